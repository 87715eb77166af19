package sdc.media.motorbike;

import com.badlogic.gdx.ApplicationAdapter;
import com.badlogic.gdx.Gdx;

import sdc.media.motorbike.Controller.Assets;
import sdc.media.motorbike.Controller.Setting;
import sdc.media.motorbike.View.ManagerScreen;

/**
 * The game: loads the assets and settings, then hands every frame and lifecycle event to the
 * screen that ManagerScreen holds.
 */
public class MotorBike extends ApplicationAdapter {
    /**
     * Static so that showIntAd and getManagerScreen work without a reference to the game; a new
     * MotorBike replaces the controller for all callers.
     */
    private static AdsController adsController;
    private static ManagerScreen managerScreen;

    public MotorBike(AdsController adsController) {
        MotorBike.adsController = adsController;
    }

    public static ManagerScreen getManagerScreen() {
        return managerScreen;
    }

    /**
     * Shows an interstitial with no callback; the caller moves on by itself.
     */
    public static void showIntAd() {
        adsController.showInterstitialAd(null);
    }

    @Override
    public void create() {
        // Assets and saved settings come first, because screens read both in show, for example the
        // sound switch for the music.
        Assets.load();
        Setting.load();
        managerScreen = new ManagerScreen();
    }

    @Override
    public void render() {
        // Each frame goes to the screen current at that moment, so a screen change takes effect
        // from the next frame.
        managerScreen.getScreen().render(Gdx.graphics.getDeltaTime());
    }

    @Override
    public void resize(int width, int height) {
        managerScreen.getScreen().resize(width, height);
    }

    @Override
    public void pause() {
        managerScreen.getScreen().pause();
    }

    @Override
    public void resume() {
        managerScreen.getScreen().resume();
    }
}
