/*
 * Drives the menu with taps at screen coordinates. Play, bike choice, high score, guide and exit
 * sit at y 260, 360, 460, 560 and 660. Each test checks the screen a button leads to, along with
 * sounds, drawn regions, music or bike selection. Sounds are counted by swapping in countingSound.
 * Text is recorded by swapping in a font that logs each string it draws.
 */
package sdc.media.motorbike.View;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.backends.android.AndroidMusic;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.GlyphLayout;

import org.junit.Test;

import java.util.ArrayList;
import java.util.List;

import sdc.media.motorbike.Controller.Assets;
import sdc.media.motorbike.Controller.Setting;
import sdc.media.motorbike.Model.Motor;
import sdc.media.motorbike.MotorBike;

public class MenuScreenTest extends GameTest {

    @Test
    public void playOpensThePlayScreenWithTheClickSound() {
        int[] clicks = {0};
        // Swapped in after the game has started, so only this tap's click is counted.
        Assets.buttonClick = countingSound(clicks);
        phone.tap(240, 260);
        assertTrue(screen() instanceof PlayScreen);
        assertEquals(1, clicks[0]);
    }

    @Test
    public void selectMotorHighScoreAndGuideOpenTheirScreens() {
        phone.tap(240, 360);
        assertTrue(screen() instanceof SelectMotorScreen);
        // Returns to the menu through ManagerScreen rather than by a tap, so each button is tried
        // on a new menu.
        MotorBike.getManagerScreen().createScreen(ManagerScreen.SCREEN_MENU);
        phone.tap(240, 460);
        assertTrue(screen() instanceof HighScoreScreen);
        MotorBike.getManagerScreen().createScreen(ManagerScreen.SCREEN_MENU);
        phone.tap(240, 560);
        assertTrue(screen() instanceof GuideScreen);
    }

    @Test
    public void theHighScoreButtonShowsAndOpensTheTableBestFirst() {
        // The table becomes BOB 50, ANN 30, then three rows of Player 0.
        Setting.addValue("ANN", 30);
        Setting.addValue("BOB", 50);
        List<String> texts = new ArrayList<>();
        Assets.font_1 = new BitmapFont(Gdx.files.internal("data/uiskin/arial.fnt")) {
            @Override
            public GlyphLayout draw(Batch batch, CharSequence str, float x, float y) {
                texts.add(str.toString());
                return super.draw(batch, str, x, y);
            }
        };
        // The button shows its plain region while up and its _click region while held; the screen
        // changes only on the release.
        drawn.clear();
        phone.frame();
        assertTrue(drawn.contains(Assets.buttonHighScore));
        phone.down(240, 460);
        phone.frame();
        assertTrue(drawn.contains(Assets.buttonHighScore_click));
        phone.up(240, 460);
        phone.frame();
        assertTrue(screen() instanceof HighScoreScreen);
        assertTrue(drawn.contains(Assets.highScore));
        // Each row draws its name and then its score, so the first six strings are the first three
        // rows.
        assertEquals(List.of("1. BOB", "50", "2. ANN", "30", "3. Player", "0"), texts.subList(0, 6));
        phone.tap(240, 400);
        assertTrue(screen() instanceof MenuScreen);
    }

    @Test
    public void backgroundMusicFollowsTheSoundSetting() {
        assertTrue(((AndroidMusic) Assets.backgroundPlayMusic).isPlaying());
        Setting.soundEnabled = false;
        MotorBike.getManagerScreen().createScreen(ManagerScreen.SCREEN_MENU);
        assertFalse(((AndroidMusic) Assets.backgroundPlayMusic).isPlaying());
    }

    @Test
    public void exitReleasesTheAssetsAndFinishesTheActivity() {
        phone.tap(240, 660);
        // A texture handle of 0 shows that the logo texture was disposed.
        assertEquals(0, Assets.logo.getTexture().getTextureObjectHandle());
        assertTrue(phone.activity.isFinishing());
    }

    @Test
    public void arrowsStepThroughTheBikesAndStopAtTheEnds() throws ReflectiveOperationException {
        phone.tap(240, 360);
        Object select = screen();
        // From bike 1 the right arrow steps to 2, then 3, and a further tap stays at 3. The left
        // arrow then steps to 2, then 1, and stays at 1.
        for (int bike : new int[]{2, 3, 3}) {
            phone.tap(450, 400);
            assertEquals(bike, field(select, "select"));
        }
        for (int bike : new int[]{2, 1, 1}) {
            phone.tap(50, 400);
            assertEquals(bike, field(select, "select"));
        }
    }

    @Test
    public void aLockedBikeShowsTheLockAndCannotBeSelected() {
        phone.tap(240, 360);
        phone.tap(450, 400);
        drawn.clear();
        // Only the first entry of Setting.cars is true on a fresh start, so bike 2 draws
        // Assets.locked, the screen stays, and carType remains 1.
        phone.tap(220, 460);
        assertTrue(drawn.contains(Assets.locked));
        assertTrue(screen() instanceof SelectMotorScreen);
        assertEquals(1, Setting.carType);
    }

    @Test
    public void anUnlockedBikeIsTheOneThePlayScreenRides() throws ReflectiveOperationException {
        // With bike 2 unlocked, the same taps select it, and the play screen builds its motor with
        // type 2 and Assets.car2.
        Setting.cars[1] = true;
        phone.tap(240, 360);
        phone.tap(450, 400);
        phone.tap(220, 460);
        assertEquals(2, Setting.carType);
        Motor motor = play().worldGame.motorbike;
        assertEquals(2, motor.getType());
        assertSame(Assets.car2, motor.getImage());
    }

    @Test
    public void theGuideShowsItsImageAndATapBringsBackTheMenu() {
        phone.tap(240, 560);
        drawn.clear();
        phone.frame();
        assertTrue(drawn.contains(Assets.guide));
        phone.tap(240, 400);
        assertTrue(screen() instanceof MenuScreen);
    }
}
