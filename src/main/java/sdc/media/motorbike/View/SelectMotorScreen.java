/*
 * Lets the player page through three motorbikes and start a game with an unlocked one. select
 * holds the bike on show, from 1 to 3. The left and right arrow listeners step it within that
 * range, render draws the matching picture and arrows, and Setting.cars[select - 1] decides
 * whether a lock image or the select button appears. Touch handling uses invisible Image actors
 * placed in show, with pressed flags set on touchDown and read by render. Choosing an unlocked
 * bike writes select into Setting.carType and opens the play screen.
 */
package sdc.media.motorbike.View;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

import sdc.media.motorbike.Controller.Assets;
import sdc.media.motorbike.Controller.Setting;
import sdc.media.motorbike.MotorBike;

public class SelectMotorScreen extends BaseScreen {
    private Image buttonLeft;
    private Image buttonRight;
    private Image buttonSelectMotor;
    private Image imgBack;
    private float sizeX;
    private float sizeY;
    private boolean isLeftClick;
    private boolean isRightClick;
    private boolean isSelectMotorClick;
    /**
     * A 1-based index of the bike on show. It starts at 1, and the arrow guards keep it between 1
     * and 3, which keeps Setting.cars[select - 1] inside indices 0 to 2.
     */
    private int select = 1;

    @Override
    public void render(float delta) {
        super.render(delta);
        batch.begin();

        // The left arrow is hidden on the first bike and the right arrow on the third. Their touch
        // actors stay on the stage, so the guards in the listeners are what keep select in range.
        if (select > 1) {
            if (isLeftClick) {
                batch.draw(Assets.left_click, sizeX * 30, sizeY * 305, Assets.left_click.getRegionWidth() * sizeX, Assets.left_click.getRegionHeight() * sizeY);
            } else {
                batch.draw(Assets.left, sizeX * 30, sizeY * 305, Assets.left.getRegionWidth() * sizeX, Assets.left.getRegionHeight() * sizeY);
            }
        }
        if (select < 3) {
            if (isRightClick && select < 3) {
                batch.draw(Assets.right_click, 420 * sizeX, sizeY * 305, Assets.right_click.getRegionWidth() * sizeX, Assets.right_click.getRegionHeight() * sizeY);
            } else {
                batch.draw(Assets.right, 420 * sizeX, sizeY * 305, Assets.right.getRegionWidth() * sizeX, Assets.right.getRegionHeight() * sizeY);
            }
        }

        // Any value other than 1 or 2 shows the third picture; the first picture is drawn at x 80
        // and the other two at x 50.
        if(select == 1){
            batch.draw(Assets.select_1, sizeX * 80, sizeY * 350, Assets.select_1.getRegionWidth() * sizeX, Assets.select_1.getRegionHeight() * sizeY);
        }else if(select == 2){
            batch.draw(Assets.select_2, sizeX * 50, sizeY * 350, Assets.select_2.getRegionWidth() * sizeX, Assets.select_2.getRegionHeight() * sizeY);
        }else{
            batch.draw(Assets.select_3, sizeX * 50, sizeY * 350, Assets.select_3.getRegionWidth() * sizeX, Assets.select_3.getRegionHeight() * sizeY);
        }

        // A locked bike gets the lock image in place of the select button; for example, with
        // select 2 the flag read is Setting.cars[1].
        if(!Setting.cars[select - 1])
        {
            batch.draw(Assets.locked, 100 * sizeX, 450 * sizeY, Assets.locked.getRegionWidth() * sizeX, Assets.locked.getRegionHeight() * sizeY);
        }else if (isSelectMotorClick) {
            batch.draw(Assets.buttonSelectMotor_click, sizeX * 80, 300 * sizeY, Assets.buttonSelectMotor_click.getRegionWidth() * sizeX, Assets.buttonSelectMotor_click.getRegionHeight() * sizeY);
        } else {
            batch.draw(Assets.buttonSelectMotor, sizeX * 80, 300 * sizeY, Assets.buttonSelectMotor.getRegionWidth() * sizeX, Assets.buttonSelectMotor.getRegionHeight() * sizeY);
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

        imgBack = new Image(Assets.selectBackground);
        imgBack.setSize(Gdx.graphics.getWidth(), Gdx.graphics.getHeight());
        stage.addActor(imgBack);
        //adding button

        buttonLeft = new Image();
        // The arrow hit boxes are twice the texture size and grow right and up from the draw
        // position, so touches a little right of or above the drawn arrow still register.
        buttonLeft.setSize(Assets.left.getRegionWidth() * 2 * sizeX, Assets.left.getRegionHeight() * 2 * sizeY);
        buttonLeft.setPosition(30 * sizeX, sizeY * 305);
        stage.addActor(buttonLeft);

        buttonRight = new Image();
        buttonRight.setSize(Assets.right.getRegionWidth() * 2 * sizeX, Assets.right.getRegionHeight() * 2 * sizeY);
        buttonRight.setPosition(420 * sizeX, sizeY * 305);
        stage.addActor(buttonRight);

        buttonSelectMotor = new Image();
        // This hit box stays active even while the lock image is drawn; the unlock check in its
        // touchUp is what blocks a locked bike.
        buttonSelectMotor.setSize(Assets.buttonSelectMotor.getRegionWidth() * sizeX, Assets.buttonSelectMotor.getRegionHeight() * sizeY);
        buttonSelectMotor.setPosition(80 * sizeX, 300 * sizeY);
        stage.addActor(buttonSelectMotor);


        //check and run music
        if (Setting.soundEnabled) {
            Assets.backgroundPlayMusic.play();
        } else {
            Assets.backgroundPlayMusic.pause();
        }

        buttonLeft.addListener(new ClickListener() {
            @Override
            public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                isLeftClick = false;
                // Example: at select 2, a release over the left arrow makes it 1 and plays the
                // click. At select 1 the same release changes nothing and is silent.
                if (select > 1 && isOver(event.getListenerActor(), x, y)) {
                    select--;
                    Assets.playSound(Assets.buttonClick);
                }
                super.touchUp(event, x, y, pointer, button);
            }

            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                // Unlike the menu, the arrows play no sound on press; the sound comes on touchUp,
                // and only when select changes.
                isLeftClick = true;
                return super.touchDown(event, x, y, pointer, button);
            }
        });
        buttonRight.addListener(new ClickListener() {
            @Override
            public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                isRightClick = false;
                if (select < 3 && isOver(event.getListenerActor(), x, y)) {
                    select++;
                    Assets.playSound(Assets.buttonClick);
                }
                super.touchUp(event, x, y, pointer, button);
            }

            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                isRightClick = true;
                return super.touchDown(event, x, y, pointer, button);
            }
        });
        buttonSelectMotor.addListener(new ClickListener() {
            @Override
            public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                isSelectMotorClick = false;
                // The bike must be unlocked and the release must be over the button.
                // Setting.carType receives the 1-based select value before the play screen is
                // created.
                if(Setting.cars[select-1] && isOver(event.getListenerActor(), x, y))
                {
                    Assets.playSound(Assets.buttonClick);
                    Setting.carType = select;
                    MotorBike.getManagerScreen().createScreen(ManagerScreen.SCREEN_PLAY);
                }
                super.touchUp(event, x, y, pointer, button);
            }

            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                isSelectMotorClick = true;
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
