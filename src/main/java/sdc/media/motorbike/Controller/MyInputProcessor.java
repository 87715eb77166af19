package sdc.media.motorbike.Controller;

import com.badlogic.gdx.InputAdapter;

/**
 * Base input processor for the play screen; every event it does not override answers false.
 */
public class MyInputProcessor extends InputAdapter {
}
