/*
 * Holds the one active Screen and swaps it by integer code. createScreen disposes the current
 * screen, builds the requested one, calls its show and keeps it as the current screen. getScreen
 * lazily starts on the menu the first time it is asked.
 */
package sdc.media.motorbike.View;

import com.badlogic.gdx.Screen;

public class ManagerScreen {
    public static final int SCREEN_MENU = 0;
    public static final int SCREEN_PLAY = 1;
    public static final int SCREEN_SELECT_MOTOR = 2;
    public static final int SCREEN_HIGH_SCORE = 3;
    public static final int SCREEN_GUIDE = 4;
    public static final int SCREEN_LOSE = 5;

    /**
     * Null until getScreen or createScreen first runs.
     */
    private Screen nowScreen;

    public Screen getScreen() {
        if (nowScreen == null) {
            nowScreen = new MenuScreen();
            nowScreen.show();
        }
        return nowScreen;
    }

    /**
     * For example, createScreen(SCREEN_LOSE) disposes whatever screen was current and returns a
     * shown LoseScreen.
     */
    public Screen createScreen(int select) {
        switch (select) {
            case SCREEN_MENU: {
                clearNowScreen();
                nowScreen = new MenuScreen();
                nowScreen.show();
                return nowScreen;
            }
            case SCREEN_PLAY: {
                    clearNowScreen();
                    nowScreen = new PlayScreen();
                    nowScreen.show();
                    return nowScreen;
            }
            case SCREEN_SELECT_MOTOR: {
                clearNowScreen();
                nowScreen = new SelectMotorScreen();
                nowScreen.show();
                return nowScreen;
            }
            case SCREEN_HIGH_SCORE: {
                clearNowScreen();
                nowScreen = new HighScoreScreen();
                nowScreen.show();
                return nowScreen;
            }
            case SCREEN_GUIDE: {
                clearNowScreen();
                nowScreen = new GuideScreen();
                nowScreen.show();
                return nowScreen;
            }
            case SCREEN_LOSE:
            {
                clearNowScreen();
                nowScreen = new LoseScreen();
                nowScreen.show();
                return nowScreen;
            }
        }

        // A code outside 0 to 5 falls through to here: a new MenuScreen is returned without
        // calling show and without replacing nowScreen.
        return new MenuScreen();
    }

    private void clearNowScreen() {
        // The outgoing screen is only disposed; its hide is not called here.
        if (nowScreen != null) {
            nowScreen.dispose();
        }
    }

}
