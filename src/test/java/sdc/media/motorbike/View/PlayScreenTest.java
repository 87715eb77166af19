/*
 * Plays runs through taps, tilts, keys, scrolls and frames. It checks the ready, running, pause
 * and game-over states, car lanes and scoring, map changes with distance, the boost and its music,
 * pausing, the quit prompt, both ways a run ends, and camera zoom. Private fields such as state,
 * lastScore and isQuit are read by reflection through GameTest.
 */
package sdc.media.motorbike.View;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.backends.android.AndroidMusic;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;

import org.junit.Test;

import java.util.HashSet;
import java.util.Set;

import sdc.media.motorbike.Controller.Assets;
import sdc.media.motorbike.Controller.Setting;
import sdc.media.motorbike.Controller.WorldGame;
import sdc.media.motorbike.Model.Car;
import sdc.media.motorbike.Model.Motor.MoveState;

public class PlayScreenTest extends GameTest {

    @Test
    public void opensReadyWithTheReadyImageAndATapStartsTheRun() throws ReflectiveOperationException {
        phone.tap(240, 260);
        assertEquals(PlayScreen.STATE.GAME_READY, state());
        assertTrue(drawn.contains(Assets.readyImage));
        phone.tap(240, 400);
        assertEquals(PlayScreen.STATE.GAME_RUNNING, state());
    }

    @Test
    public void carsSpawnInTheirLanesAndEachOneThatPassesTheBottomScores() throws ReflectiveOperationException {
        startRun();
        WorldGame world = play().worldGame;
        Set<Car> seen = new HashSet<>();
        for (int i = 0; i < 200; i++) {
            seen.addAll(world.activeCars);
            phone.frame();
        }
        int passed = 0;
        for (Car car : seen) {
            // Each car starts in one of three lanes, at x 0 or at x plus or minus WIDTH / 10, and
            // at y HEIGHT / 2 * 1.25.
            assertTrue(car.originalPosition.x == 0 || Math.abs(car.originalPosition.x) == world.WIDTH / 10);
            assertEquals(world.HEIGHT / 2 * 1.25f, car.originalPosition.y, 1e-4f);
            if (car.getState() == Car.STATE.DIE) {
                passed++;
            }
        }
        assertTrue(seen.size() >= 2);
        assertTrue(passed > 0);
        // Each car that reached DIE counted one point, so the world's score equals the number
        // passed and the screen's lastScore follows it.
        assertEquals(passed, world.score);
        assertEquals(world.score, field(play(), "lastScore"));
    }

    @Test
    public void theMapChangesWithTheDistance() {
        startRun();
        WorldGame world = play().worldGame;
        // The distance is set directly. One frame later the map is 2 when set to 39999, and 3 when
        // set to 99999.
        world.distance = 39999;
        phone.frame();
        assertEquals(2, world.map);
        world.distance = 99999;
        phone.frame();
        assertEquals(3, world.map);
    }

    @Test
    public void tiltingMovesTheBikeAndKeysSetItsMoveState() {
        startRun();
        Body bike = play().worldGame.motorbike.getBody();
        phone.tilt(-3);
        phone.frames(10);
        assertTrue(bike.getPosition().x < -1);
        phone.key("D");
        phone.frame();
        assertEquals(MoveState.MOVE_RIGHT, play().worldGame.motorbike.moveState);
        phone.key("A");
        phone.frame();
        assertEquals(MoveState.MOVE_LEFT, play().worldGame.motorbike.moveState);
        phone.key("S");
        phone.frame();
        assertEquals(MoveState.IDLE, play().worldGame.motorbike.moveState);
    }

    @Test
    public void holdingATouchBoostsUpToFiveAndReleasingEndsIt() {
        startRun();
        phone.down(240, 400);
        // After 60 held frames the speed is about 2. Moving startTime back by 10_000_000_000 makes
        // the hold look that much longer, and the speed reaches 5. Releasing the touch returns it
        // to 1 and stops tangtoc.
        phone.frames(60);
        WorldGame world = play().worldGame;
        assertEquals(2f, world.speed, 0.1f);
        assertTrue(((AndroidMusic) Assets.tangtoc).isPlaying());
        world.motorbike.startTime -= 10_000_000_000L;
        phone.frame();
        assertEquals(5f, world.speed, 0f);
        phone.up(240, 400);
        phone.frame();
        assertEquals(1f, world.speed, 0f);
        assertFalse(((AndroidMusic) Assets.tangtoc).isPlaying());
    }

    @Test
    public void aHoldJustAboveThePauseButtonBoostsAndItsReleaseOnlyEndsTheBoost() throws ReflectiveOperationException {
        startRun();
        // (100, 675) lies above the pause button at (100, 750), so this touch boosts; its release
        // only ends the boost and the run keeps going.
        phone.down(100, 675);
        phone.frames(30);
        assertTrue(play().worldGame.speed > 1);
        phone.up(100, 675);
        phone.frame();
        assertEquals(PlayScreen.STATE.GAME_RUNNING, state());
        assertEquals(1f, play().worldGame.speed, 0f);
        assertFalse(((AndroidMusic) Assets.tangtoc).isPlaying());
    }

    @Test
    public void thePauseButtonAndPTogglePauseAndPausedBodiesStandStill() throws ReflectiveOperationException {
        startRun();
        phone.frames(30);
        phone.tap(100, 750);
        assertEquals(PlayScreen.STATE.GAME_PAUSE, state());
        Car car = play().worldGame.activeCars.get(0);
        // A copy, because getPosition hands back a vector the body reuses; twenty paused frames
        // must leave the body where it was.
        Vector2 where = car.getBody().getPosition().cpy();
        phone.frames(20);
        assertEquals(where, car.getBody().getPosition());
        phone.tap(100, 750);
        assertEquals(PlayScreen.STATE.GAME_RUNNING, state());
        phone.key("P");
        phone.frame();
        assertEquals(PlayScreen.STATE.GAME_PAUSE, state());
        phone.key("P");
        phone.frame();
        assertEquals(PlayScreen.STATE.GAME_RUNNING, state());
    }

    @Test
    public void losingTheScreenDuringARunPausesIt() throws ReflectiveOperationException {
        startRun();
        // After a resume the run stays paused until the player unpauses it.
        phone.pause();
        assertEquals(PlayScreen.STATE.GAME_PAUSE, state());
        phone.resume();
        phone.frame();
        assertEquals(PlayScreen.STATE.GAME_PAUSE, state());
    }

    @Test
    public void quitAsksFirstThenYesLeavesForTheMenuAndNoResumes() throws ReflectiveOperationException {
        startRun();
        phone.tap(100, 750);
        // While paused, (380, 750) asks to quit and draws checkQuit. (360, 450) answers no and
        // resumes; (135, 450) answers yes and opens the menu.
        phone.tap(380, 750);
        assertTrue((Boolean) field(play(), "isQuit"));
        drawn.clear();
        phone.frame();
        assertTrue(drawn.contains(Assets.checkQuit));
        phone.tap(360, 450);
        assertEquals(PlayScreen.STATE.GAME_RUNNING, state());
        phone.tap(100, 750);
        phone.tap(380, 750);
        phone.tap(135, 450);
        assertTrue(screen() instanceof MenuScreen);
    }

    @Test
    public void hittingTheStreetEdgeEndsTheRunWithTheCrashAndTheExplosion() throws ReflectiveOperationException {
        int[] crashes = {0};
        // Swapped in before the crash so that its single play is counted; the crash also draws
        // explore[0] and copies the run's score to Setting.score.
        Assets.vacham = countingSound(crashes);
        drawn.clear();
        crash();
        assertEquals(PlayScreen.STATE.GAME_OVER, state());
        assertEquals(1, crashes[0]);
        assertTrue(drawn.contains(Assets.explore[0]));
        assertEquals(play().worldGame.score, Setting.score);
    }

    @Test
    public void touchingACarEndsTheRun() throws ReflectiveOperationException {
        startRun();
        phone.frames(30);
        WorldGame world = play().worldGame;
        Car car = world.activeCars.get(0);
        // Putting the bike at a car's position makes their bodies overlap; two frames let the
        // contact end the run.
        world.motorbike.getBody().setTransform(car.getBody().getPosition(), 0);
        phone.frames(2);
        assertEquals(PlayScreen.STATE.GAME_OVER, state());
    }

    @Test
    public void theMouseWheelZoomsBothCameras() {
        startRun();
        phone.scroll(-1);
        phone.frame();
        // One wheel step of -1 takes both camera and camera2 from zoom 1 to 1.04.
        assertEquals(1.04f, play().camera.zoom, 1e-6f);
        assertEquals(1.04f, play().camera2.zoom, 1e-6f);
    }
}
