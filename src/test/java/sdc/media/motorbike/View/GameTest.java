package sdc.media.motorbike.View;

import com.badlogic.gdx.Screen;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

import device.Phone;
import sdc.media.motorbike.Controller.Setting;
import sdc.media.motorbike.MotorBike;

/**
 * Starts the game on the phone stand-in before each test, with the settings as a fresh install
 * has them; the game's classes keep their static state from one test to the next.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class GameTest {
    protected Phone phone;
    /** The texture regions drawn in the last frames, in order. */
    protected final List<TextureRegion> drawn = new ArrayList<>();

    @Before
    public void startGame() {
        // These are the values Setting declares. They are set again because an earlier test may
        // have changed them.
        Setting.soundEnabled = true;
        Setting.names = new String[]{"Player", "Player", "Player", "Player", "Player"};
        Setting.scores = new int[]{0, 0, 0, 0, 0};
        Setting.score = 0;
        Setting.carType = 1;
        Setting.cars = new boolean[]{true, false, false};
        phone = Phone.start();
        // BaseScreen keeps this batch while Gdx.app stays the same. Only the draw that takes a
        // region and a size records into drawn.
        BaseScreen.batch = new SpriteBatch() {
            @Override
            public void draw(TextureRegion region, float x, float y, float width, float height) {
                drawn.add(region);
                super.draw(region, x, y, width, height);
            }
        };
        // One frame so the first screen is up before a test taps.
        phone.frame();
    }

    protected Screen screen() {
        return MotorBike.getManagerScreen().getScreen();
    }

    protected PlayScreen play() {
        return (PlayScreen) screen();
    }

    protected Object field(Object owner, String name) throws ReflectiveOperationException {
        // getDeclaredField looks only at the runtime class, so the field must be declared there,
        // not inherited.
        Field field = owner.getClass().getDeclaredField(name);
        field.setAccessible(true);
        return field.get(owner);
    }

    protected PlayScreen.STATE state() throws ReflectiveOperationException {
        return (PlayScreen.STATE) field(play(), "state");
    }

    /** From the menu: Play, then the tap that starts the run. */
    protected void startRun() {
        phone.tap(240, 260);
        phone.tap(240, 400);
    }

    /** Starts a run, lets the first car pass, then steers hard left into the street edge. */
    protected void crash() throws ReflectiveOperationException {
        startRun();
        phone.frames(70);
        phone.tilt(-8);
        // Capped at 120 frames so a run that never crashes cannot hang the test; callers check the
        // state afterwards.
        for (int i = 0; i < 120 && state() != PlayScreen.STATE.GAME_OVER; i++) {
            phone.frame();
        }
        // Level again so later frames do not keep steering.
        phone.tilt(0);
    }

    /** Taps the middle of an actor of the current stage. */
    protected void tap(Actor actor) {
        Vector2 middle = actor.localToStageCoordinates(new Vector2(actor.getWidth() / 2, actor.getHeight() / 2));
        // Stage y grows upward while phone taps count y from the top, hence HEIGHT minus y.
        phone.tap(middle.x, Phone.HEIGHT - middle.y);
    }

    /** A sound that counts its plays, put in place of one of the game's sounds. */
    protected static Sound countingSound(int[] plays) {
        return (Sound) Proxy.newProxyInstance(Sound.class.getClassLoader(), new Class<?>[]{Sound.class}, (proxy, method, args) -> {
            if (method.getName().equals("play")) {
                plays[0]++;
            }
            // play and loop return a long id, so those get 0; every other call gets null.
            return method.getReturnType() == long.class ? 0L : null;
        });
    }
}
