package sdc.media.motorbike.View;

import com.badlogic.gdx.Screen;

public class ManagerScreen {
    public static int SCREEN_MENU = 0;
    public static int SCREEN_PLAY = 1;
    public static int SCREEN_SELECT_MOTOR = 2;
    public static int SCREEN_HIGH_SCORE = 3;
    public static int SCREEN_GUIDE = 4;
    public static int SCREEN_LOSE = 5;

    private Screen nowScreen;

    public Screen getScreen() {
        if (nowScreen == null) {
            nowScreen = new MenuScreen();
            nowScreen.show();
        }
        return nowScreen;
    }

    public Screen createScreen(int select) {
        switch (select) {
            case 0: {
                clearNowScreen();
                nowScreen = new MenuScreen();
                nowScreen.show();
                return nowScreen;
            }
            case 1: {
                    clearNowScreen();
                    nowScreen = new PlayScreen();
                    nowScreen.show();
                    return nowScreen;
            }
            case 2: {
                clearNowScreen();
                nowScreen = new SelectMotorScreen();
                nowScreen.show();
                return nowScreen;
            }
            case 3: {
                clearNowScreen();
                nowScreen = new HighScoreScreen();
                nowScreen.show();
                return nowScreen;
            }
            case 4: {
                clearNowScreen();
                nowScreen = new GuideScreen();
                nowScreen.show();
                return nowScreen;
            }
            case 5:
            {
                clearNowScreen();
                nowScreen = new LoseScreen();
                nowScreen.show();
                return nowScreen;
            }
        }

        return new MenuScreen();
    }

    private void clearNowScreen() {
        if (nowScreen != null) {
            nowScreen.dispose();
        }
    }

}
