/*
 * Shows the guide image over the whole screen and starts or pauses the background music to match
 * Setting.soundEnabled. A tap plays the click sound on the press and goes back to the menu on the
 * release.
 */
package sdc.media.motorbike.View;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

import sdc.media.motorbike.Controller.Assets;
import sdc.media.motorbike.Controller.Setting;
import sdc.media.motorbike.MotorBike;

public class GuideScreen extends BaseScreen {
    private Image imgGuide;

    @Override
    public void show() {
        // This must run first, because it creates the stage and makes it the input processor;
        // without it, addActor would have no stage.
        super.show();
        imgGuide = new Image(Assets.guide);
        imgGuide.setSize(Gdx.graphics.getWidth(), Gdx.graphics.getHeight());
        stage.addActor(imgGuide);

        //check and run music
        if (Setting.soundEnabled) {
            Assets.backgroundPlayMusic.play();
        } else {
            Assets.backgroundPlayMusic.pause();
        }

        // The listener is on the full-screen image, so a tap anywhere on the screen reaches it.
        imgGuide.addListener(new ClickListener() {
            @Override
            public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                MotorBike.getManagerScreen().createScreen(ManagerScreen.SCREEN_MENU);
                super.touchUp(event, x, y, pointer, button);
            }

            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                Assets.playSound(Assets.buttonClick);
                return super.touchDown(event, x, y, pointer, button);
            }
        });
    }
}
