/*
 * Stand-in for the phone under Robolectric: its GPU (a GL that draws nothing), its screen of
 * 480x800 pixels, the GL thread's part (one frame per call, 16 ms apart), the touchscreen, the
 * keys and the accelerometer. It starts MainActivity as the launcher would.
 */
package device;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.Looper;
import android.os.SystemClock;
import android.view.InputDevice;
import android.view.KeyEvent;
import android.view.MotionEvent;

import com.badlogic.gdx.backends.android.AndroidGraphics;
import com.badlogic.gdx.graphics.GL20;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowSensor;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.nio.FloatBuffer;
import java.nio.IntBuffer;
import java.util.concurrent.atomic.AtomicBoolean;

import javax.microedition.khronos.opengles.GL10;

import mega.speed.racing.MainActivity;

public class Phone {
    public static final int WIDTH = 480;
    public static final int HEIGHT = 800;

    private static int lastGlId;
    private static final GL20 GL = (GL20) noOpGl(GL20.class);
    private static final GL10 GL_10 = (GL10) noOpGl(GL10.class);

    public final ActivityController<MainActivity> controller;
    public final MainActivity activity;
    public final AndroidGraphics graphics;
    private final Sensor accelerometer;
    private long downTime;

    private Phone() {
        // MediaPlayer has no media here; every track is taken as a valid one.
        ShadowMediaPlayer.setMediaInfoProvider(dataSource -> new ShadowMediaPlayer.MediaInfo());
        controller = Robolectric.buildActivity(MainActivity.class).create();
        activity = controller.get();
        // libGDX registers its accelerometer listener when the activity resumes.
        accelerometer = ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER);
        shadowOf(sensors()).addSensor(accelerometer);
        controller.start().postCreate(null).resume().visible();
        graphics = (AndroidGraphics) activity.getGraphics();
        graphics.setGL20(GL);
        // The surface comes up: this creates the game and sizes it.
        graphics.onSurfaceChanged(GL_10, WIDTH, HEIGHT);
    }

    /**
     * Starts MainActivity with its game, as the launcher and the GL thread would.
     */
    public static Phone start() {
        return new Phone();
    }

    /**
     * One frame of the GL thread, 16 ms after the last one, then what the UI thread was handed.
     */
    public void frame() {
        // Frames advance only through these calls; a real GL thread keeps drawing by itself.
        SystemClock.sleep(16);
        graphics.onDrawFrame(GL_10);
        shadowOf(Looper.getMainLooper()).idle();
    }

    public void frames(int count) {
        for (int i = 0; i < count; i++) {
            frame();
        }
    }

    /**
     * A finger goes down at (x, y), in pixels with y down, as the game sees it in the next frame.
     */
    public void down(float x, float y) {
        downTime = SystemClock.uptimeMillis();
        touch(MotionEvent.ACTION_DOWN, x, y);
    }

    public void up(float x, float y) {
        touch(MotionEvent.ACTION_UP, x, y);
    }

    /**
     * A tap: down, one frame, up, one frame.
     */
    public void tap(float x, float y) {
        down(x, y);
        frame();
        up(x, y);
        frame();
    }

    private void touch(int action, float x, float y) {
        MotionEvent event = MotionEvent.obtain(downTime, SystemClock.uptimeMillis(), action, x, y, 0);
        graphics.getView().dispatchTouchEvent(event);
        event.recycle();
    }

    /**
     * A key pressed and released, by its Android name (A, D, S, P, BACK).
     */
    public void key(String name) {
        int keyCode;
        try {
            keyCode = KeyEvent.class.getField("KEYCODE_" + name).getInt(null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalArgumentException("no such key: " + name);
        }
        graphics.getView().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, keyCode));
        graphics.getView().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, keyCode));
    }

    /**
     * Text from the on-screen keyboard, as one event of characters.
     */
    public void type(String text) {
        graphics.getView().dispatchKeyEvent(new KeyEvent(SystemClock.uptimeMillis(), text, 0, 0));
    }

    /**
     * A mouse wheel turned by the given number of notches (positive is away from the user).
     */
    public void scroll(float notches) {
        MotionEvent.PointerProperties properties = new MotionEvent.PointerProperties();
        properties.toolType = MotionEvent.TOOL_TYPE_MOUSE;
        MotionEvent.PointerCoords coords = new MotionEvent.PointerCoords();
        coords.setAxisValue(MotionEvent.AXIS_VSCROLL, notches);
        long now = SystemClock.uptimeMillis();
        MotionEvent event = MotionEvent.obtain(now, now, MotionEvent.ACTION_SCROLL, 1,
                new MotionEvent.PointerProperties[]{properties}, new MotionEvent.PointerCoords[]{coords},
                0, 0, 1f, 1f, 0, 0, InputDevice.SOURCE_MOUSE, 0);
        graphics.getView().dispatchGenericMotionEvent(event);
        event.recycle();
    }

    /**
     * The phone held tilted: ax is the accelerometer's x reading in m/s^2.
     */
    public void tilt(float ax) {
        // Only x varies: z stays 9.81 whatever ax is, while a real tilted phone's three readings
        // keep a combined size of about 9.81.
        shadowOf(sensors()).sendSensorEventToListeners(SensorEventBuilder.newBuilder()
                .setSensor(accelerometer).setValues(new float[]{ax, 0, 9.81f}).setTimestamp(SystemClock.elapsedRealtimeNanos()).build());
    }

    /**
     * The app loses the screen; libGDX waits for the GL thread to pause the game.
     */
    public void pause() {
        whileGlThreadRuns(controller::pause);
    }

    public void resume() {
        controller.resume();
    }

    private SensorManager sensors() {
        return (SensorManager) activity.getSystemService(Context.SENSOR_SERVICE);
    }

    /**
     * Runs a lifecycle step while a helper thread plays the GL thread, drawing a frame whenever
     * AndroidGraphics asks for a pause, or for a dispose when a finishing activity pauses.
     */
    private void whileGlThreadRuns(Runnable step) {
        AtomicBoolean done = new AtomicBoolean();
        Thread glThread = new Thread(() -> {
            while (!done.get()) {
                if (flag("pause") || flag("destroy")) {
                    graphics.onDrawFrame(GL_10);
                }
                Thread.yield();
            }
        });
        glThread.start();
        try {
            step.run();
        } finally {
            done.set(true);
        }
        try {
            glThread.join();
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }

    private boolean flag(String name) {
        try {
            Field field = AndroidGraphics.class.getDeclaredField(name);
            field.setAccessible(true);
            return field.getBoolean(graphics);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * A GL that draws nothing: new names for created objects, shaders that compile and link, 0 for
     * every other query and "" for strings.
     */
    private static Object noOpGl(Class<?> type) {
        return Proxy.newProxyInstance(Phone.class.getClassLoader(), new Class<?>[]{type}, (proxy, method, args) -> answer(method, args));
    }

    private static Object answer(Method method, Object[] args) {
        String name = method.getName();
        if (name.startsWith("glGet") && args != null) {
            int value = args.length > 1 && args[1] instanceof Integer
                    && ((Integer) args[1] == GL20.GL_COMPILE_STATUS || (Integer) args[1] == GL20.GL_LINK_STATUS) ? 1 : 0;
            for (Object arg : args) {
                if (arg instanceof IntBuffer) {
                    ((IntBuffer) arg).put(0, value);
                } else if (arg instanceof FloatBuffer) {
                    ((FloatBuffer) arg).put(0, 0);
                }
            }
        }
        Class<?> type = method.getReturnType();
        if (type == int.class) {
            // One counter serves every kind of object in both GLs; a real GL numbers textures,
            // buffers and framebuffers separately.
            return name.startsWith("glCreate") || name.startsWith("glGen") ? ++lastGlId : 0;
        } else if (type == String.class) {
            return "";
        } else if (type == boolean.class) {
            return false;
        } else if (type == float.class) {
            return 0f;
        }
        return null;
    }
}
