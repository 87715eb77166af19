package sdc.media.motorbike.View;

import com.badlogic.gdx.Application;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.utils.viewport.ScreenViewport;

/**
 * Base of every screen: a camera with (0,0) at the bottom left of the screen, a stage that takes
 * the input, and the batch the screens draw with.
 */
public class BaseScreen implements Screen {
    /**
     * One batch for all screens, never disposed with a screen: a screen that replaces itself from
     * its own render goes on drawing with it for the rest of that frame. A new start of the app
     * (a new GL context) makes a new one.
     */
    protected static SpriteBatch batch;
    private static Application batchApp;
    protected OrthographicCamera camera;
    protected Stage stage;

    @Override
    public void show() {
        // Compared by identity, because a new Gdx.app means a new GL context, where the old batch
        // cannot draw.
        if (batch == null || batchApp != Gdx.app) {
            batch = new SpriteBatch();
            batchApp = Gdx.app;
        }
        camera = new OrthographicCamera();
        // false keeps y pointing up, so (0,0) is the bottom left and one unit is one pixel.
        camera.setToOrtho(false, Gdx.graphics.getWidth(), Gdx.graphics.getHeight());
        // The stage is given the shared batch, so stage.dispose in dispose leaves that batch
        // alone.
        stage = new Stage(new ScreenViewport(camera), batch);
        // Each show takes the input, so only the newest screen gets touches.
        Gdx.input.setInputProcessor(stage);
    }

    @Override
    public void render(float delta) {
        Gdx.gl.glClearColor(0, 0, 0, 1);
        Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
        camera.update();
        // Subclasses that draw after super.render rely on this screen-pixel projection.
        batch.setProjectionMatrix(camera.combined);
        stage.act(delta);
        stage.draw();
    }

    @Override
    public void resize(int width, int height) {
        // true centres the camera, which keeps (0,0) at the bottom left after a size change.
        stage.getViewport().update(width, height, true);
    }

    @Override
    public void pause() {
    }

    @Override
    public void resume() {
    }

    @Override
    public void hide() {
    }

    @Override
    public void dispose() {
        stage.dispose();
    }
}
