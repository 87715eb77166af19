/*
 * Ends a run by crashing, then follows what comes after. A tap shows an interstitial and then a
 * dialog with the score. Yes stores the typed name and score in the table and in shared
 * preferences, then opens the high scores. Cancel clears the score and returns to the menu with
 * the table untouched.
 */
package sdc.media.motorbike.View;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.SharedPreferences;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.Dialog;
import com.badlogic.gdx.scenes.scene2d.ui.Label;

import org.junit.Test;
import org.robolectric.shadows.ShadowLog;

import device.Phone;
import sdc.media.motorbike.Controller.Setting;

public class LoseScreenTest extends GameTest {

    /**
     * Crashes, keeps the run's score, and taps the screen middle to leave game over. The score
     * must be above zero for the later table checks to mean anything.
     */
    private int loseTheRun() throws ReflectiveOperationException {
        crash();
        int score = Setting.score;
        assertTrue(score > 0);
        phone.tap(240, 400);
        return score;
    }

    @Test
    public void aTapAfterTheCrashShowsTheInterstitialThenTheScoreDialog() throws ReflectiveOperationException {
        int score = loseTheRun();
        assertTrue(ShadowLog.getLogsForTag("Ads").stream().anyMatch(log -> log.msg.startsWith("interstitial: shown")));
        assertTrue(screen() instanceof LoseScreen);
        // The score text is the first child of the dialog's content table; the dialog is read from
        // its private field.
        Label text = (Label) ((Dialog) field(screen(), "dialog")).getContentTable().getChildren().first();
        assertTrue(text.getText().toString().contains("Your : " + score));
    }

    @Test
    public void yesSavesTheNameAndScoreAndANewStartReadsThemBack() throws ReflectiveOperationException {
        int score = loseTheRun();
        tap((Actor) field(screen(), "nameField"));
        phone.type("ANN");
        tap((Actor) field(screen(), "btnYes"));
        assertEquals("ANN", Setting.names[0]);
        assertEquals(score, Setting.scores[0]);
        assertEquals(0, Setting.score);
        assertTrue(screen() instanceof HighScoreScreen);
        // The table is kept under "speed_racing" with keys counted from 1, so the top entry is
        // player_name1 and player_score1.
        SharedPreferences saved = phone.activity.getSharedPreferences("speed_racing", Context.MODE_PRIVATE);
        assertEquals("ANN", saved.getString("player_name1", null));
        assertEquals(score, saved.getInt("player_score1", -1));

        // The in-memory table is wiped and the game restarted. The values found afterwards can
        // only come from storage, through Setting.load in create.
        Setting.names = new String[]{"Player", "Player", "Player", "Player", "Player"};
        Setting.scores = new int[5];
        Phone.start();
        assertEquals("ANN", Setting.names[0]);
        assertEquals(score, Setting.scores[0]);
    }

    @Test
    public void anEmptyNameIsSavedAsItIs() throws ReflectiveOperationException {
        int score = loseTheRun();
        tap((Actor) field(screen(), "btnYes"));
        // Nothing was typed, so the empty string goes into the table as it is.
        assertEquals("", Setting.names[0]);
        assertEquals(score, Setting.scores[0]);
    }

    @Test
    public void noClearsTheScoreAndBringsBackTheMenuWithTheTableUnchanged() throws ReflectiveOperationException {
        loseTheRun();
        tap((Actor) field(screen(), "btnCancel"));
        assertEquals(0, Setting.score);
        assertTrue(screen() instanceof MenuScreen);
        // An all-zero table after a positive score shows that Cancel added nothing.
        assertArrayEquals(new int[5], Setting.scores);
    }
}
