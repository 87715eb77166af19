/*
 * Checks addValue on a full table. A middle score pushes the lower entries down and drops the last
 * one, a new best goes to the top, and a score equal to or below the fifth changes nothing.
 */
package sdc.media.motorbike.Controller;

import static org.junit.Assert.assertArrayEquals;

import org.junit.Test;

public class SettingTest {

    @Test
    public void addValueKeepsTheFiveBestBestFirst() {
        Setting.names = new String[]{"a", "b", "c", "d", "e"};
        Setting.scores = new int[]{50, 40, 30, 20, 10};
        Setting.addValue("x", 35);
        assertArrayEquals(new String[]{"a", "b", "x", "c", "d"}, Setting.names);
        assertArrayEquals(new int[]{50, 40, 35, 30, 20}, Setting.scores);
        Setting.addValue("top", 90);
        assertArrayEquals(new String[]{"top", "a", "b", "x", "c"}, Setting.names);
        assertArrayEquals(new int[]{90, 50, 40, 35, 30}, Setting.scores);
        // 30 only ties the fifth score; addValue needs a strictly greater score, so this one is
        // left out.
        Setting.addValue("low", 30);
        Setting.addValue("lower", 5);
        assertArrayEquals(new String[]{"top", "a", "b", "x", "c"}, Setting.names);
        assertArrayEquals(new int[]{90, 50, 40, 35, 30}, Setting.scores);
    }
}
