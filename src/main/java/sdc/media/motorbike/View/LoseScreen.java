/*
 * Shows the game-over screen: a scaled "GAME OVER" caption over the menu background, and a dialog
 * that offers to save the current Setting.score under a typed name. show builds the background and
 * then the dialog through inputName. The Yes button stores and saves the score, restarts Setting
 * and opens the high-score screen. The No button only restarts and returns to the menu. Both paths
 * go through ManagerScreen.createScreen, which disposes this screen and, with it, the skin loaded
 * here.
 */
package sdc.media.motorbike.View;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Event;
import com.badlogic.gdx.scenes.scene2d.EventListener;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Dialog;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.scenes.scene2d.ui.TextField;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

import sdc.media.motorbike.Controller.Assets;
import sdc.media.motorbike.Controller.Setting;
import sdc.media.motorbike.MotorBike;

public class LoseScreen extends BaseScreen {
    private TextButton btnCancel;
    private TextButton btnYes;
    private Image imgBack;
    private Dialog dialog;
    private String label;
    /**
     * Scale factors against a 480 by 800 layout, read once when the screen is constructed. On a
     * 960 by 1600 display both are 2, so the caption at (165, 700) lands at (330, 1400).
     */
    private float sizeX = Gdx.graphics.getWidth() / 480f;
    private float sizeY = Gdx.graphics.getHeight() / 800f;
    private TextField nameField;
    /**
     * The skin supplies the dialog, text field and button styles; this screen loads its own copy
     * and releases it in dispose.
     */
    private Skin skin = new Skin(Gdx.files.internal("data/uiskin/uiskin.json"));

    @Override
    public void render(float delta) {
        super.render(delta);
        batch.begin();
        // The scale is set again on every frame, so the caption follows sizeX and sizeY whatever
        // scale the shared font was last left with.
        Assets.font_1.getData().setScale(sizeX, sizeY);
        Assets.font_1.draw(batch, "GAME OVER", 165 * sizeX, 700 * sizeY);
        batch.end();
    }

    @Override
    public void resize(int width, int height) {
        super.resize(width, height);
    }

    @Override
    public void show() {
        super.show();

        imgBack = new Image(Assets.backgroundMenu);
        imgBack.setSize(Gdx.graphics.getWidth(), Gdx.graphics.getHeight());
        stage.addActor(imgBack);

        //check and run music
        if (Setting.soundEnabled) {
            Assets.backgroundPlayMusic.play();
        } else {
            Assets.backgroundPlayMusic.pause();
        }
        inputName("Lưu điểm số");
    }

    private void inputName(String title) {
        // The trailing blank lines make the dialog's text area tall enough to leave room for the
        // name field and buttons, which are placed by absolute position below it.
        label = "  Your : " + Setting.score + "\n  Do you want to save?  \n\n\n\n\n\n";
        dialog = new Dialog(title, skin);

        nameField = new TextField("", skin);
        nameField.setColor(Color.LIGHT_GRAY);
        nameField.setWidth(245);
        nameField.addListener(new EventListener() {
            @Override
            public boolean handle(Event event) {
                return false;
            }
        });

        // The position is in the dialog's own coordinates and puts the field above the two buttons
        // at y 20.
        nameField.setPosition(15, 85);
        nameField.setTextFieldListener(new TextField.TextFieldListener() {
            @Override
            public void keyTyped(TextField textField, char key) {
                // Pressing Enter only hides the on-screen keyboard; it does not save the score.
                if (key == '\n')
                    textField.getOnscreenKeyboard().show(false);
            }
        });
        dialog.addActor(nameField);

        dialog.text(label).show(stage);
        //buttons
        btnYes = new TextButton("Yes", skin);
        btnYes.setPosition(55, 20);
        btnYes.setSize(75, 45);
        dialog.addActor(btnYes);
        btnCancel = new TextButton("No", skin);
        btnCancel.setPosition(145, 20);
        btnCancel.setSize(75, 45);
        dialog.addActor(btnCancel);
        //add events
        btnYes.addListener(new ClickListener() {
            @Override
            public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                super.touchUp(event, x, y, pointer, button);
                Assets.playSound(Assets.buttonClick);
                // The name is read before the dialog hides and is passed on exactly as typed.
                String name = nameField.getText();
                nameField.getOnscreenKeyboard().show(false);
                dialog.hide();

                //save
                Setting.addValue(name, Setting.score);
                Setting.save();
                Setting.restart();
                MotorBike.getManagerScreen().createScreen(ManagerScreen.SCREEN_HIGH_SCORE);
            }
        });
        btnCancel.addListener(new ClickListener() {
            @Override
            public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                super.touchUp(event, x, y, pointer, button);
                Assets.playSound(Assets.buttonClick);
                dialog.hide();
                //back main
                Setting.restart();
                MotorBike.getManagerScreen().createScreen(ManagerScreen.SCREEN_MENU);
            }
        });
        dialog.show(stage);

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
        // The skin belongs to this screen, so it is released here after the base dispose.
        skin.dispose();
    }
}
