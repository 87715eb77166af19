/*
 * Pooled moving point: init places it and records its start, each update moves it diagonally plus
 * a fixed 10 to the right, and it marks itself dead once x reaches 400; reset clears it for reuse.
 */
package sdc.media.motorbike.Model;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.utils.Pool;

public class Ball implements Pool.Poolable {

    public Vector2 position = new Vector2();

    public Vector2 oriPosition = new Vector2();

    public boolean alive = false;

    public void init(float x, float y) {
        position.set(x, y);
        oriPosition.set(x, y);
        alive = true;
    }

    @Override
    public void reset() {
        position.set(0, 0);
        alive = false;
    }

    public void update(float deltaTime) {
        position.add(60 * deltaTime, 60 * deltaTime);
        position.x +=10;
        if (position.x >= 400) {
            alive = false;
        }
    }
}
