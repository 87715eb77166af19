/*
 * Player vehicle: init picks one of three textures by type and builds a full-size dynamic body
 * with fixed rotation, starting IDLE. update turns the accelerometer's X reading into angular and
 * horizontal velocity, using moveState only to size the rotation, then rebuilds the fixture at
 * density 50. startTime and endTime are plain timestamps that restartTime clears.
 */
package sdc.media.motorbike.Model;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.PolygonShape;
import com.badlogic.gdx.physics.box2d.World;

import sdc.media.motorbike.Controller.Assets;
import sdc.media.motorbike.Controller.WorldGame;

public class Motor extends Object {

    private float speed;

    private int type;

    private float sizeX, sizeY;

    public enum MoveState {
        MOVE_LEFT, MOVE_RIGHT, IDLE
    }

    public MoveState moveState;

    public long startTime, endTime;

    public void init(World world, String name, Vector2 position, int type) {
        super.init(world, name, position);
        this.type = type;
        switch (type) {
            case 1:
                setImage(Assets.car1);
                break;
            case 2:
                setImage(Assets.car2);
                break;
            case 3:
                setImage(Assets.car3);
                break;
        }
        setSprite(new Sprite(getImage()));
        setBody(world.createBody(getBodyDef()));
        this.getSprite().setScale(1f, 1f);
        scaleBody();
        getBody().setFixedRotation(true);
        loadSpriteToBody();
        moveState = MoveState.IDLE;
    }

    public void update(WorldGame world) {
        Vector2 vel = getBody().getLinearVelocity();
        switch (moveState) {
            case MOVE_LEFT:
                // Steering speed scales with the world's sizeX factor.
                vel.x = -25.0f * world.sizeX;
                break;

            case MOVE_RIGHT:
                vel.x = 25.0f * world.sizeX;
                break;

            case IDLE:
                vel.x = 0;
                break;
        }

        if (vel.y < 0) {
            vel.y = 0;
        }

        // The rotation rate is vel.x/3 times the tilt, read as degrees and converted. MOVE_RIGHT
        // at sizeX 1 with tilt 2 gives 25/3*2 = 16.7 deg/s, about 0.29 rad/s; IDLE gives zero.
        getBody().setAngularVelocity(vel.x/3.0f * Gdx.input.getAccelerometerX() * MathUtils.degreesToRadians);
        // Horizontal speed comes straight from tilt at 20 per unit and vertical speed is set to
        // zero, so a tilt of 2 gives (40, 0).
        getBody().setLinearVelocity(20 *  Gdx.input.getAccelerometerX(), 0);


        // Fixtures are rebuilt every frame so the box follows the current sprite scale.
        for(int i = 0; i<getBody().getFixtureList().size; i++) {
            getBody().destroyFixture(getBody().getFixtureList().get(i));
        }

        scaleBody();
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public float getSpeed() {
        return speed;
    }

    public void setSpeed(float speed) {
        this.speed = speed;
    }

    public void restartTime() {
        endTime = 0;
        startTime = 0;
    }

    public float min(float a, float b) {
        return (a < b ? a : b);
    }

    public float max(float a, float b) {
        return (a > b ? a : b);
    }

    public void scaleBody() {
        //điều chỉnh kích thước của shape trong chiều x và chiều y khi thu hẹp, phóng to, kéo hình
        sizeX = getSprite().getScaleX();
        sizeY = getSprite().getScaleY();
        PolygonShape newShape = new PolygonShape();
        newShape.setAsBox((getWidth()-10)/ 20.0f*sizeX, (getHeight()-10)/ 20.0f*sizeY);
        getFixtureDef().shape = newShape;
        getFixtureDef().restitution = 0.1f;
        getBody().createFixture(getFixtureDef());
        // The new fixture's density is raised to 50, and resetMassData recomputes the body's mass
        // from it.
        getBody().getFixtureList().get(0).setDensity(50f);
        getBody().resetMassData();
        newShape.dispose();
    }
}
