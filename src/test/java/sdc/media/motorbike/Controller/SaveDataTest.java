/*
 * Writes each stored value through one SaveData and reads it back through another. It also checks
 * what reads return when nothing is stored. It extends GameTest, so the game is started and the
 * settings are reset before each test.
 */
package sdc.media.motorbike.Controller;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import sdc.media.motorbike.View.GameTest;

public class SaveDataTest extends GameTest {

    @Test
    public void storedSettingsComeBackAsStored() {
        // Reading through a second instance shows that the values live in storage, not in the
        // writer's fields.
        SaveData saved = new SaveData();
        saved.setSoundEnable(false);
        saved.setMusicEnable(false);
        saved.setVolume(0.2f);
        saved.setPlayerName(new String[]{"a", "b", "c", "d", "e"});
        saved.setPlayerScore(new int[]{9, 7, 5, 3, 1});
        SaveData read = new SaveData();
        assertFalse(read.isSoundEnable());
        assertFalse(read.isMusicEnable());
        assertEquals(0.2f, read.getVolume(), 0f);
        assertArrayEquals(new String[]{"a", "b", "c", "d", "e"}, read.getPlayerName());
        assertArrayEquals(new int[]{9, 7, 5, 3, 1}, read.getPlayerScore());
    }

    @Test
    public void defaultsHoldWhenNothingIsStored() {
        SaveData read = new SaveData();
        assertTrue(read.isSoundEnable());
        assertTrue(read.isMusicEnable());
        assertEquals(0.5f, read.getVolume(), 0f);
        // Compared with Setting's arrays, which GameTest resets to five "Player" names and five
        // zeros.
        assertArrayEquals(Setting.names, read.getPlayerName());
        assertArrayEquals(Setting.scores, read.getPlayerScore());
    }
}
