/*
 * Builds and advances the Box2D world of a riding game: a zero-gravity world with a static
 * boundary box, two slanted street edges, one pooled motorbike, and cars spawned above the top
 * edge. update runs each frame in a fixed order. refreshWorld advances counters, spawns and
 * updates cars and scrolls scenery offsets, then checkGameOver reads the flag that
 * MyContactListener sets. On game over it stops the cars and calls dispose, which clears the pools
 * and lists and nulls the listener.
 */
package sdc.media.motorbike.Controller;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.Box2DDebugRenderer;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.badlogic.gdx.physics.box2d.PolygonShape;
import com.badlogic.gdx.physics.box2d.World;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.Pool;

import java.util.ArrayList;
import java.util.Random;

import sdc.media.motorbike.Model.Car;
import sdc.media.motorbike.Model.Motor;
import sdc.media.motorbike.Model.UserData;

public class WorldGame {

    public enum STATE {WORLD_RUNNING, WORLD_NEXT_LEVEL, WORLD_GAME_OVER}

    public float timePlay = 0;
    public float timeOver = 0;

    public int timeRemaining;
    public float x_tree = 0;
    public float y_tree = 0;
    public float x_den_ham = 0;
    public float y_den_ham = 0;
    public float x_den_duong = 0;
    public float y_den_duong = 0;

    public int score = 0;
    public int slot;
    public boolean slot1,slot2,slot3;

    public int map = 1;
    public float timeSpeed = 0;
    public float sizeX = (float) Gdx.graphics.getWidth() / 480;
    public float sizeY = (float) Gdx.graphics.getHeight() / 800;

    public World worldBox2D;
    public Box2DDebugRenderer debugRenderer;
    public BodyDef myBodyDef;
    public FixtureDef myFixtureDef;
    public PolygonShape polygonShape;

    public MyContactListener contactListener;

    public STATE state;

    public UserData worldboxUserdata;
    public UserData streetUserdata;
    public UserData motorbikeUserdata;

    public final Pool<Motor> motorPool = new Pool<Motor>(){
        @Override
        protected Motor newObject(){
            return new Motor();
        }
    };

    public final ArrayList<Car> tempCars = new ArrayList<Car>();
    public final ArrayList<Car> activeCars = new ArrayList<Car>();
    public final Pool<Car> carPool = new Pool<Car>(){
        @Override
        protected Car newObject() {
            return new Car();
        }
    };

    public Array<Body> bodies;

    public float speed = Setting.speed;
    public float distance = 0;
    public int carType = Setting.carType;

    /**
     * Spawn counters for the three car streams, each advancing 200 per second; they start halfway
     * to their map-1 thresholds, so the first cars appear after 2.5, 5 and 1.25 seconds.
     */
    public float car_1_distance = 500;
    public float car_2_distance = 1000;
    public float car_3_distance = 250;
    public float WIDTH, HEIGHT;

    public Body world_box;
    public Body street_left;
    public Body street_right;

    public final Motor motorbike;

    public WorldGame(){
        worldBox2D = new World(new Vector2(0, 0), true);
        debugRenderer = new Box2DDebugRenderer();
        myBodyDef = new BodyDef();
        myFixtureDef = new FixtureDef();
        polygonShape = new PolygonShape();
        contactListener = new MyContactListener();
        bodies = new Array<Body>();

        worldBox2D.setContactListener(contactListener);

        WIDTH = Gdx.graphics.getWidth()/Constant.PIXEL_PER_METER;
        HEIGHT = Gdx.graphics.getHeight()/Constant.PIXEL_PER_METER;

        // All fixtures share one FixtureDef and one PolygonShape, so each createFixture takes
        // whatever box was last set on the shape.
        myFixtureDef.shape = polygonShape;
        myFixtureDef.density = 1;

        myBodyDef.type = BodyDef.BodyType.StaticBody;
        myBodyDef.position.set(0f, 0f);

        world_box = worldBox2D.createBody(myBodyDef);
        // Each wall is a box 0.05 m thick, centred on one edge of a screen-sized area around the
        // origin.
        polygonShape.setAsBox(WIDTH/2, 0.025f, new Vector2(0,-HEIGHT/2), 0);
        world_box.createFixture(myFixtureDef);
        polygonShape.setAsBox(WIDTH/2, 0.025f, new Vector2(0,HEIGHT/2), 0);
        polygonShape.setAsBox(0.025f, (HEIGHT)/2, new Vector2(-WIDTH/2,0), 0);
        world_box.createFixture(myFixtureDef);
        polygonShape.setAsBox(0.025f, (HEIGHT)/2, new Vector2(WIDTH/2,0), 0);
        world_box.createFixture(myFixtureDef);

        // Each street edge leans so that over the full height it shifts sideways by WIDTH/3; w is
        // the half-length that keeps its vertical extent equal to HEIGHT. With WIDTH 4.8 and
        // HEIGHT 8, alpha is atan(0.2) ≈ 0.197 rad and w ≈ 4.08.
        double alpha = Math.atan((WIDTH/3)/HEIGHT);
        float w = (float)((HEIGHT/2)/Math.cos(alpha));

        myBodyDef.type = BodyDef.BodyType.StaticBody;
        // The body sits at the top edge and the fixture is offset down by HEIGHT/2, so the edge is
        // centred at (-WIDTH/2.5, 0); the right edge mirrors this.
        myBodyDef.position.set(-WIDTH/2.5f, HEIGHT/2);
        street_left = worldBox2D.createBody(myBodyDef);
        polygonShape.setAsBox(0.05f, w, new Vector2(0,-HEIGHT/2), (float)(-alpha));
        street_left.createFixture(myFixtureDef);

        myBodyDef.position.set(WIDTH/2.5f, HEIGHT/2);
        street_right = worldBox2D.createBody(myBodyDef);
        polygonShape.setAsBox(0.05f, w, new Vector2(0,-HEIGHT/2), (float)(alpha));
        street_right.createFixture(myFixtureDef);

        motorbike = motorPool.obtain();
        motorbike.init(worldBox2D, "Motor_Bike", new Vector2(0, -HEIGHT/2+15*sizeY), carType);

        // Cars spawn at 1.25 times the half-height, above the top edge and out of view; one centre
        // car of type 0 is placed at the start.
        createCar(new Vector2(0, HEIGHT/2*1.25f), 0);

        street_left.setUserData(new UserData("Street_Left",null));
        street_right.setUserData(new UserData("Street_Right",null));
        world_box.setUserData(new UserData("World_Box", null));

        polygonShape.dispose();

        this.state = STATE.WORLD_RUNNING;

    }

    public void update(float deltaTime){
        refreshWorld(deltaTime);
        checkLevelEnd();
        checkGameOver();
    }

    private void refreshWorld(float deltaTime){
        // distance grows by speed*200 per second, while the spawn counters grow by 200 per second
        // whatever the speed.
        distance += speed*200*deltaTime;
        car_1_distance += 200*deltaTime;
        car_2_distance += 200*deltaTime;
        car_3_distance += 200*deltaTime;
        motorbike.update(this);
        // All three checks run every frame, so map is 2 from 40000, 3 from 100000, and 1 again
        // past 180000; each map step lowers every spawn threshold by 100.
        if((int)distance >= 40000) map = 2;
        if((int)distance >= 100000) map = 3;
        if((int)distance >= 180000) map = 1;

        // Side cars alternate lanes: slot starts at 0, so the first goes right as type 3, the next
        // goes left as type 2, and so on.
        if((int) car_1_distance >= 1000-(map-1)*100){
            if(slot == 3){
                createCar(new Vector2(-WIDTH/10, HEIGHT/2*1.25f), 2);
                slot = 1;
                slot1 = true; slot3 = false;
            }else{
                createCar(new Vector2(WIDTH/10, HEIGHT/2*1.25f), 3);
                slot = 3;
                slot3 = true; slot1 = false;
            }
            car_1_distance = 0;
        }

        if((int) car_2_distance >= 2000-(map-1)*100){
            int choice = new Random().nextInt(2);
            if(choice == 1)
                createCar(new Vector2(0, HEIGHT/2*1.25f), 0);
            else createCar(new Vector2(0, HEIGHT/2*1.25f), 1);
            slot2 = true;
            car_2_distance = 0;
        }
        // slot2 marks a centre car as just spawned and clears one second later, when the counter
        // passes 200.
        if((int) car_2_distance >= 200){
            slot2 = false;
        }


        // Type-4 cars go opposite the last side car or to the centre, at random, and only while
        // slot2 is false; while slot is still 0, none spawn.
        if((int) car_3_distance >= 500-(map-1)*100){
            int choice = new Random().nextInt(2);
            if(slot == 1){
                if(choice == 1 && !slot2){
                    createCar(new Vector2(WIDTH/10, HEIGHT/2*1.25f), 4);
                }else if(!slot2)createCar(new Vector2(0, HEIGHT/2*1.25f), 4);
            }else if(slot == 3 && !slot2){
                if(choice == 1){
                    createCar(new Vector2(-WIDTH/10, HEIGHT/2*1.25f), 4);
                }else if(!slot2)
                    createCar(new Vector2(0, HEIGHT/2*1.25f), 4);
            }
            car_3_distance = 0;
        }

        // Rebuilds activeCars so that it holds only cars still in the EXIST state.
        for(Car car : activeCars){
            tempCars.add(car);
        }
        activeCars.clear();

        for(Car car : tempCars){
            if(car.getState() == sdc.media.motorbike.Model.Object.STATE.EXIST)
                activeCars.add(car);
        }
        tempCars.clear();

        int len = activeCars.size();
        if(len > 0){
            for(int i = 0; i < len; i++){
                Car car = activeCars.get(i);
                car.update(this,deltaTime);
                // A car that dies has its body destroyed at once and adds the truncated speed to
                // score; the next frame's filter then drops it.
                if(car.getState() == sdc.media.motorbike.Model.Object.STATE.DIE) {
                    worldBox2D.destroyBody(car.getBody());
                    score += (int) speed;
                }
            }
        }

        // Scenery offsets step once per call, not scaled by deltaTime; trees wrap after a full
        // screen height, the other two after half.
        x_tree += speed*2 * sizeX;
        y_tree += (speed*10) * sizeY;
        if(y_tree >= Gdx.graphics.getHeight()){
            x_tree = 0;
            y_tree = 0;
        }

        x_den_ham += (3*speed) * sizeX;
        y_den_ham += (speed*10) * sizeY;
        if(y_den_ham >= Gdx.graphics.getHeight() / 2){
            x_den_ham = 0;
            y_den_ham = 0;
        }

        x_den_duong += (3*speed) * sizeX;
        y_den_duong += (speed*10) * sizeY;
        if(y_den_duong >= Gdx.graphics.getHeight() / 2){
            x_den_duong = 0;
            y_den_duong = 0;
        }

        worldBox2D.getBodies(bodies);
    }

    private void createCar(Vector2 position, int type)
    {
        Car car = carPool.obtain();
        car.init(worldBox2D, "Car", position,type);
        activeCars.add(car);
    }

    private void checkLevelEnd(){
    }

    private void checkGameOver(){
        if(contactListener.isGameOver){
            state = STATE.WORLD_GAME_OVER;
            Assets.playSound(Assets.vacham);
            for(Car car : activeCars){
                car.getBody().setLinearVelocity(0,0);
            }
            dispose();
            return;
        }
    }

    public void dispose(){
        worldboxUserdata = null;
        streetUserdata = null;
        motorbikeUserdata = null;
        myBodyDef = null;
        myFixtureDef = null;
        contactListener = null;

        motorPool.free(motorbike);
        motorPool.clear();

        carPool.clear();

        activeCars.clear();

        bodies.clear();
    }
}
