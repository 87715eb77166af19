/*
 * Base for pooled Box2D entities: init fills a BodyDef and FixtureDef (a dynamic body at the given
 * position, density 1, restitution 0.1) and marks the object EXIST. A subclass then creates the
 * body from getBodyDef, sets image and sprite, and calls loadSpriteToBody. Sizes come from the
 * image scaled to the screen, and reset puts the object back to DIE with fresh defs for reuse.
 */
package sdc.media.motorbike.Model;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.badlogic.gdx.physics.box2d.World;
import com.badlogic.gdx.utils.Pool;

import sdc.media.motorbike.Controller.Constant;

public class Object implements Pool.Poolable{
    private Body body;
    private BodyDef bodyDef;
    private FixtureDef fixtureDef;
    private String name;
    private TextureRegion image;
    private Sprite sprite;
    private Vector2 position;

    /**
     * New objects count as dead until init runs.
     */
    protected STATE state = STATE.DIE;

    public enum STATE {
        EXIST, DIE
    }

    public float distance = 0;
    public Vector2 originalPosition = new Vector2();

    public Object() {
        this.position = new Vector2();
        this.bodyDef = new BodyDef();
        this.fixtureDef = new FixtureDef();
    }

    public void init(World world, String name, Vector2 position) {
        this.name = name;

        // The values are copied, so later changes to the caller's vector do not move this object.
        this.position.set(position);
        //body start position
        originalPosition.set(position);
        bodyDef.type = BodyDef.BodyType.DynamicBody;
        bodyDef.position.set(position);

        //body parameters
        fixtureDef.density = 1.0f;
        fixtureDef.restitution = 0.1f;
        state = STATE.EXIST;

    }

    public STATE getState() {
        return state;
    }

    public void setState(STATE state) {
        this.state = state;
    }

    public Body getBody() {
        return body;
    }

    public BodyDef getBodyDef() { return bodyDef; }

    public FixtureDef getFixtureDef() {
        return fixtureDef;
    }

    public String getName() {
        return name;
    }

    public void setBody(Body body) {
        this.body = body;
    }

    public void setBodyDef(BodyDef bodyDef) {
        this.bodyDef = bodyDef;
    }

    public void setFixtureDef(FixtureDef fixtureDef) {
        this.fixtureDef = fixtureDef;
    }

    public TextureRegion getImage() {
        return image;
    }

    public void setImage(TextureRegion image) {
        this.image = image;
    }

    public Sprite getSprite() {
        return sprite;
    }

    public void setSprite(Sprite sprite) {
        this.sprite = sprite;
    }

    public Vector2 getPosition() {
        return position;
    }

    public void setPosition(Vector2 position) {
        this.position = position;
    }

    public float getWidth() {
        // Region width is scaled as if the art were made for a 480 px wide screen: a 100 px region
        // on a 960 px screen gives 200.
        return getImage().getRegionWidth() * Gdx.graphics.getWidth() / 480.0f;
    }

    public float getHeight() {
        // Height is scaled the same way, against an 800 px design height.
        return getImage().getRegionHeight() * Gdx.graphics.getHeight() / 800.0f;
    }

    public void loadSpriteToBody() {
        // Sprite size is in world metres, and the origin sits at the centre so the sprite rotates
        // about the body's centre.
        this.getSprite().setSize(getWidth() / Constant.PIXEL_PER_METER, getHeight() / Constant.PIXEL_PER_METER);
        this.getSprite().setOrigin(this.getSprite().getWidth() / 2f, this.getSprite().getHeight() / 2f);
        // The body's user data carries the name and sprite, so code that holds only the body can
        // reach them.
        this.getBody().setUserData(new UserData(getName(), getSprite()));
    }

    @Override
    public void reset() {
        state = STATE.DIE;
        // Fresh defs replace the old ones so the next init starts from defaults.
        position = new Vector2();
        bodyDef = new BodyDef();
        fixtureDef = new FixtureDef();
    }
}
