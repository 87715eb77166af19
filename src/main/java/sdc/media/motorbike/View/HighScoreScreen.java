/*
 * Each frame the title and table text are drawn over the stage. Positions are laid out for a 480
 * by 800 screen and scaled to the real one. show computes the scale factors before the first
 * frame. render reads Setting.names and Setting.scores anew each frame, so any change shows at
 * once.
 */
package sdc.media.motorbike.View;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

import sdc.media.motorbike.Controller.Assets;
import sdc.media.motorbike.Controller.Setting;
import sdc.media.motorbike.MotorBike;

/**
 * The high-score table: the five best names and scores of Setting, best first; a tap brings back
 * the menu.
 */
public class HighScoreScreen extends BaseScreen {
    private Image imgBack;
    private float sizeX;
    private float sizeY;

    @Override
    public void render(float delta) {
        // The parent render clears the screen and draws the stage, which holds the background
        // image, so the title and text must be drawn after it to stay on top.
        super.render(delta);
        batch.begin();
        batch.draw(Assets.highScore, 90 * sizeX, 620 * sizeY, Assets.highScore.getRegionWidth() * sizeX, Assets.highScore.getRegionHeight() * sizeY);
        // The scale stays on the shared font_1 after this screen, since it is set on the font's
        // own data.
        Assets.font_1.getData().setScale(sizeX, sizeY);
        for (int i = 0; i < Setting.scores.length; i++) {
            // Rows are 70 units apart, going down from 540. Row 0 is at 540 and row 4 is at 260;
            // on a 960-pixel-high screen sizeY is 1.2, so row 4 lands at 312.
            Assets.font_1.draw(batch, (i + 1) + ". " + Setting.names[i], 80 * sizeX, (540 - 70 * i) * sizeY);
            Assets.font_1.draw(batch, "" + Setting.scores[i], 340 * sizeX, (540 - 70 * i) * sizeY);
        }
        batch.end();
    }

    @Override
    public void show() {
        super.show();
        // On a 720 by 1280 screen this gives sizeX 1.5 and sizeY 1.6.
        sizeX = Gdx.graphics.getWidth() / 480.0f;
        sizeY = Gdx.graphics.getHeight() / 800.0f;

        imgBack = new Image(Assets.backgroundMenu);
        imgBack.setSize(Gdx.graphics.getWidth(), Gdx.graphics.getHeight());
        stage.addActor(imgBack);

        //check and run music
        if (Setting.soundEnabled) {
            Assets.backgroundPlayMusic.play();
        } else {
            Assets.backgroundPlayMusic.pause();
        }

        imgBack.addListener(new ClickListener() {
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
