/*
 * Shared tuning values for physics stepping, angle conversion and the enemy count and length of
 * each street.
 */
package sdc.media.motorbike.Controller;

public class Constant {
    //physic
    public static final int PIXEL_PER_METER = 10;
    /**
     * Iteration counts for each physics step. Higher values trade speed for accuracy.
     */
    public static final int WORLD_VELOCITY_ITERATION = 8;
    public static final int WORLD_POSITION_ITERATION = 3;
    /**
     * A fixed step of 1/60 s, or one step per frame at 60 fps.
     */
    public static final float WORLD_STEP = 1f / 60f;

    public static final float SPEED = 1f;

    /**
     * Equals 180/π. For example, 1 rad × 57.29578 ≈ 57.3°.
     */
    public static final float RADTODEG = 57.29578f;
    /**
     * Equals π/180. For example, 90° × 0.017453292 ≈ 1.5708 rad.
     */
    public static final float DEGTORAD = 0.017453292f;

    /**
     * Lower and upper bounds for the enemy count on each street.
     */
    final public static int STREET_1_MIN_ENEMY = 30;
    final public static int STREET_1_MAX_ENEMY = 50;

    final public static int STREET_2_MIN_ENEMY = 50;
    final public static int STREET_2_MAX_ENEMY = 80;

    final public static int STREET_3_MIN_ENEMY = 100;
    final public static int STREET_3_MAX_ENEMY = 120;

    final public static float STREET_1_LENGTH = 40000;
    final public static float STREET_2_LENGTH = 60000;
    final public static float STREET_3_LENGTH = 80000;
}
