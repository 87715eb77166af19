/*
 * Draws the main menu and routes its five buttons to play, motorbike selection, high scores, the
 * guide, or quitting. show lays invisible Image actors on the stage as touch areas and attaches
 * listeners to them. render draws the matching button textures by hand at the same scaled
 * positions. Each listener's touchDown sets a pressed flag that render reads to swap in the _click
 * texture; touchUp clears the flag and acts only if the pointer is released over the button.
 * Navigation goes through ManagerScreen.createScreen, which disposes this menu.
 */
package sdc.media.motorbike.View;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

import sdc.media.motorbike.Controller.Assets;
import sdc.media.motorbike.Controller.Setting;
import sdc.media.motorbike.MotorBike;

public class MenuScreen extends BaseScreen {
    private Image buttonPlay;
    private Image buttonSelectMotor;
    private Image buttonHighScore;
    private Image buttonGuide;
    private Image buttonExit;
    private Image imgBack;
    /**
     * Scale factors from the 480 by 800 reference layout, set in show. They stay 0 until show
     * runs, so a render before show would draw everything at size zero.
     */
    private float sizeX;
    private float sizeY;
    /**
     * Pressed flags, one per button: each is true between touchDown and touchUp, and render reads
     * it to pick the pressed texture.
     */
    private boolean isPlayClick;
    private boolean isSelectMotorClick;
    private boolean isHighScoreClick;
    private boolean isGuideClick;
    private boolean isExitClick;

    @Override
    public void render(float delta) {
        // The batch drawing comes after super.render, so the logo and buttons are painted after
        // whatever that call draws.
        super.render(delta);
        batch.begin();

        // The logo sits at reference (5, 600). On a 720 by 1200 display sizeX and sizeY are 1.5,
        // which gives (7.5, 900) and a region size multiplied by 1.5.
        batch.draw(Assets.logo, 5 * sizeX, 600 * sizeY, Assets.logo.getRegionWidth() * sizeX, Assets.logo.getRegionHeight() * sizeY);

        // Each button is drawn at the same scaled spot as its touch actor from show, so both
        // coordinate pairs must change together when a button is moved.
        if (isPlayClick) {
            batch.draw(Assets.buttonPlay_click, sizeX * 150, sizeY * 500, Assets.buttonPlay_click.getRegionWidth() * sizeX, Assets.buttonPlay_click.getRegionHeight() * sizeY);
        } else {
            batch.draw(Assets.buttonPlay, sizeX * 150, sizeY * 500, Assets.buttonPlay.getRegionWidth() * sizeX, Assets.buttonPlay.getRegionHeight() * sizeY);
        }
        if (isSelectMotorClick) {
            batch.draw(Assets.buttonSelectMotor_click, sizeX * 100, sizeY * 400, Assets.buttonSelectMotor_click.getRegionWidth() * sizeX, Assets.buttonSelectMotor_click.getRegionHeight() * sizeY);
        } else {
            batch.draw(Assets.buttonSelectMotor, sizeX * 100, sizeY * 400, Assets.buttonSelectMotor.getRegionWidth() * sizeX, Assets.buttonSelectMotor.getRegionHeight() * sizeY);
        }
        if (isHighScoreClick) {
            batch.draw(Assets.buttonHighScore_click, sizeX * 150, sizeY * 300, Assets.buttonHighScore_click.getRegionWidth() * sizeX, Assets.buttonHighScore_click.getRegionHeight() * sizeY);
        } else {
            batch.draw(Assets.buttonHighScore, sizeX * 150, sizeY * 300, Assets.buttonHighScore.getRegionWidth() * sizeX, Assets.buttonHighScore.getRegionHeight() * sizeY);
        }
        if (isGuideClick) {
            batch.draw(Assets.buttonGuide_click, sizeX * 150, sizeY * 200, Assets.buttonGuide_click.getRegionWidth() * sizeX, Assets.buttonGuide_click.getRegionHeight() * sizeY);
        } else {
            batch.draw(Assets.buttonGuide, sizeX * 150, sizeY * 200, Assets.buttonGuide.getRegionWidth() * sizeX, Assets.buttonGuide.getRegionHeight() * sizeY);
        }
        if (isExitClick) {
            batch.draw(Assets.buttonExit_click, sizeX * 150, sizeY * 100, Assets.buttonExit_click.getRegionWidth() * sizeX, Assets.buttonExit_click.getRegionHeight() * sizeY);
        } else {
            batch.draw(Assets.buttonExit, sizeX * 150, sizeY * 100, Assets.buttonExit.getRegionWidth() * sizeX, Assets.buttonExit.getRegionHeight() * sizeY);
        }
        batch.end();
    }

    @Override
    public void resize(int width, int height) {
        super.resize(width, height);
    }

    @Override
    public void show() {
        super.show();
        //fit the background and par
        sizeX = Gdx.graphics.getWidth() / 480.0f;
        sizeY = Gdx.graphics.getHeight() / 800.0f;

        // The background actor is added first, so the invisible button actors added later stack
        // above it and are hit before it.
        imgBack = new Image(Assets.backgroundMenu);
        imgBack.setSize(Gdx.graphics.getWidth(), Gdx.graphics.getHeight());
        stage.addActor(imgBack);
        //adding button
        buttonPlay = new Image();
        buttonPlay.setSize(Assets.buttonPlay.getRegionWidth() * sizeX, Assets.buttonPlay.getRegionHeight() * sizeY);
        buttonPlay.setPosition(sizeX * 150, 500 * sizeY);
        stage.addActor(buttonPlay);

        buttonSelectMotor = new Image();
        buttonSelectMotor.setSize(Assets.buttonSelectMotor.getRegionWidth() * sizeX, Assets.buttonSelectMotor.getRegionHeight() * sizeY);
        // The select-motor button is offset to x 100 rather than 150, matching its draw position
        // in render.
        buttonSelectMotor.setPosition(sizeX * 100, 400 * sizeY);
        stage.addActor(buttonSelectMotor);

        buttonHighScore = new Image();
        buttonHighScore.setSize(Assets.buttonHighScore.getRegionWidth() * sizeX, Assets.buttonHighScore.getRegionHeight() * sizeY);
        buttonHighScore.setPosition(sizeX * 150, 300 * sizeY);
        stage.addActor(buttonHighScore);

        buttonGuide = new Image();
        buttonGuide.setSize(Assets.buttonGuide.getRegionWidth() * sizeX, Assets.buttonGuide.getRegionHeight() * sizeY);
        buttonGuide.setPosition(sizeX * 150, 200 * sizeY);
        stage.addActor(buttonGuide);

        buttonExit = new Image();
        buttonExit.setSize(Assets.buttonExit.getRegionWidth() * sizeX, Assets.buttonExit.getRegionHeight() * sizeY);
        buttonExit.setPosition(sizeX * 150, 100 * sizeY);
        stage.addActor(buttonExit);

        //check and run music
        if (Setting.soundEnabled) {
            Assets.backgroundPlayMusic.play();
        } else {
            Assets.backgroundPlayMusic.pause();
        }

        buttonPlay.addListener(new ClickListener() {
            @Override
            public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                isPlayClick = false;
                // isOver checks the release point against the listener's actor, so dragging off
                // the button before lifting cancels the navigation.
                if (isOver(event.getListenerActor(), x, y))
                    MotorBike.getManagerScreen().createScreen(ManagerScreen.SCREEN_PLAY);
                super.touchUp(event, x, y, pointer, button);
            }

            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                // The click sound plays on press, before it is known whether the press will
                // complete.
                Assets.playSound(Assets.buttonClick);
                isPlayClick = true;
                // Returning super.touchDown's result lets ClickListener claim the touch, so the
                // matching touchUp is delivered to this listener.
                return super.touchDown(event, x, y, pointer, button);
            }
        });
        buttonSelectMotor.addListener(new ClickListener() {
            @Override
            public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                isSelectMotorClick = false;
                if (isOver(event.getListenerActor(), x, y))
                    MotorBike.getManagerScreen().createScreen(ManagerScreen.SCREEN_SELECT_MOTOR);
                super.touchUp(event, x, y, pointer, button);
            }

            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                Assets.playSound(Assets.buttonClick);
                isSelectMotorClick = true;
                return super.touchDown(event, x, y, pointer, button);
            }
        });
        buttonHighScore.addListener(new ClickListener() {
            @Override
            public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                isHighScoreClick = false;
                if (isOver(event.getListenerActor(), x, y))
                    MotorBike.getManagerScreen().createScreen(ManagerScreen.SCREEN_HIGH_SCORE);
                super.touchUp(event, x, y, pointer, button);
            }

            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                Assets.playSound(Assets.buttonClick);
                isHighScoreClick = true;
                return super.touchDown(event, x, y, pointer, button);
            }
        });
        buttonGuide.addListener(new ClickListener() {
            @Override
            public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                isGuideClick = false;
                if (isOver(event.getListenerActor(), x, y))
                    MotorBike.getManagerScreen().createScreen(ManagerScreen.SCREEN_GUIDE);
                super.touchUp(event, x, y, pointer, button);
            }

            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                Assets.playSound(Assets.buttonClick);
                isGuideClick = true;
                return super.touchDown(event, x, y, pointer, button);
            }
        });
        buttonExit.addListener(new ClickListener() {
            @Override
            public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                isExitClick = false;
                // Exit releases the shared Assets before asking the application to close.
                if (isOver(event.getListenerActor(), x, y)) {
                    Assets.dispose();
                    Gdx.app.exit();
                }
                super.touchUp(event, x, y, pointer, button);
            }

            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                Assets.playSound(Assets.buttonClick);
                isExitClick = true;
                return super.touchDown(event, x, y, pointer, button);
            }
        });

    }

    @Override
    public void hide() {
        super.hide();
    }


    @Override
    public void pause() {
        super.pause();
    }

    @Override
    public void resume() {
        super.resume();
    }

    @Override
    public void dispose() {
        super.dispose();
    }
}
