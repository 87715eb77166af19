/*
 * Enemy vehicle backed by a Box2D body: init picks a texture by type, builds the body at a tiny
 * sprite scale, and update steers it each frame against the motorbike's position in the WorldGame.
 * Types 0 to 3 move down while far ahead of the motorbike, then swing sideways for a limited time;
 * type 4 drifts outward from the centre line. Each update also rebuilds the fixture from the
 * sprite scale and kills the car near the bottom of the world.
 */
package sdc.media.motorbike.Model;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.PolygonShape;
import com.badlogic.gdx.physics.box2d.World;

import sdc.media.motorbike.Controller.Assets;
import sdc.media.motorbike.Controller.Constant;
import sdc.media.motorbike.Controller.WorldGame;

public class Car extends Object {

    public boolean isMove = false;

    public int direction = -1;

    public int type;

    public float scaleInit;

    public float time_to_turn;

    private float sizeX, sizeY;

    public void init(World world, String name, Vector2 position, int type) {
        super.init(world, name, position);
        this.type = type;
        // The sprite starts at 1% size, and scaleBody reads this scale, so the first collision box
        // is just as small.
        this.scaleInit = 0.01f;
        this.time_to_turn = 0;
        switch (type) {
            case 0:
                setImage(Assets.enemy1);
                break;
            case 1:
                setImage(Assets.enemy1);
                break;
            case 2:
                setImage(Assets.enemy2);
                break;
            case 3:
                setImage(Assets.enemy3);
                break;
            case 4:
                setImage(Assets.enemy3);
                break;
        }
        setSprite(new Sprite(getImage()));
        this.getSprite().setScale(scaleInit, scaleInit);
        setBody(world.createBody(getBodyDef()));
        scaleBody();
        getBody().setFixedRotation(true);
        loadSpriteToBody();
    }

    public void update(final WorldGame world, float deltaTime) {
        // Speeds scale with screen size and game speed, and the pixel products are divided as ints
        // before the float factors. On a 480x800 screen ti_le is 0.2, Vx is 48*0.2*1.5 = 14.4
        // times speed, and Vy is -300*0.2*1.5 = -90 times speed.
        float ti_le = (float)Gdx.graphics.getWidth()/3/Gdx.graphics.getHeight();
        float Vx = Gdx.graphics.getWidth() * 80 / 800 * ti_le * world.speed * 1.5f;
        float Vy = Gdx.graphics.getHeight() * -180 / 480 * ti_le * world.speed * 1.5f;
        if (type == 0) {
            // While the car is more than 0.6 world heights above the motorbike it keeps falling;
            // otherwise it turns sideways.
            if(getBody().getPosition().y - world.motorbike.getBody().getPosition().y > world.HEIGHT * 0.6f) {
                getBody().setLinearVelocity(0, Vy);
                direction = 1;
            } else {
                direction = -1;
                // time_to_turn grows with speed, so the sideways push lasts until speed times
                // elapsed time passes 2; after that, the last velocity set stays on the body.
                time_to_turn += world.speed * deltaTime;
                if (time_to_turn <= 2) {
                    getBody().setLinearVelocity(-world.WIDTH / 2.0f, Vy);
                }
            }
        } else if (type == 1) {
            if(getBody().getPosition().y - world.motorbike.getBody().getPosition().y > world.HEIGHT * 0.6f) {
                getBody().setLinearVelocity(0, Vy);
                direction = 2;
            } else {
                direction = -1;
                time_to_turn += world.speed * deltaTime;
                if (time_to_turn <= 2) {
                    getBody().setLinearVelocity(world.WIDTH / 2.0f, Vy);
                }
            }
        } else if (type == 2) {
            if(getBody().getPosition().y - world.motorbike.getBody().getPosition().y > world.HEIGHT * 0.6f) {
                getBody().setLinearVelocity(-Vx, Vy);
                direction = 2;
            } else {
                direction = -1;
                time_to_turn += world.speed * deltaTime;
                if (time_to_turn <= 2) {
                    getBody().setLinearVelocity(world.WIDTH/4.0f, Vy);
                }
            }
        } else if (type == 3) {
            if(getBody().getPosition().y - world.motorbike.getBody().getPosition().y > world.HEIGHT * 0.6f) {
                getBody().setLinearVelocity(Vx, Vy);
                direction = 1;
            } else {
                direction = -1;
                time_to_turn += world.speed * deltaTime;
                if (time_to_turn <= 2) {
                    getBody().setLinearVelocity(-world.WIDTH/4.0f, Vy);
                }
            }
        } else {
            // Type 4 pushes outward: left of x 0 it goes further left, right of it further right,
            // and at exactly 0 it goes straight down.
            if (getBody().getPosition().x < 0) {
                getBody().setLinearVelocity(-Vx, Vy);
            } else if (getBody().getPosition().x > 0) {
                getBody().setLinearVelocity(Vx, Vy);
            } else {
                getBody().setLinearVelocity(0, Vy);
            }
            direction = -1;
        }

        // The bottom edge is the body centre minus half the height in metres; once it is at or
        // below 2 units above the world's bottom edge, the car dies and its body stops simulating.
        if (getBody().getPosition().y - getHeight()/Constant.PIXEL_PER_METER/2 <= -world.HEIGHT/2.0f + 2) {
            setState(STATE.DIE);
            getBody().setActive(false);
        }

        for(int i = 0; i<getBody().getFixtureList().size; i++) {
            getBody().destroyFixture(getBody().getFixtureList().get(i));
        }
        scaleBody();
    }

    @Override
    public void reset() {
        super.reset();
    }

    public void scaleBody() {
        sizeX = getSprite().getScaleX();
        sizeY = getSprite().getScaleY();
        PolygonShape newShape = new PolygonShape();
        // Half-extents take the pixel size minus 10, divide by 20, then apply the scale: a 100 px
        // wide car at scale 0.01 gets a half-width of 90/20*0.01 = 0.045.
        newShape.setAsBox((getWidth()-10)/ 20.0f*sizeX, (getHeight()-10)/ 20.0f*sizeY);
        getFixtureDef().shape = newShape;
        getBody().createFixture(getFixtureDef());
        // The fixture holds its own copy of the shape, so the temporary shape can be disposed
        // here.
        newShape.dispose();
    }
}
