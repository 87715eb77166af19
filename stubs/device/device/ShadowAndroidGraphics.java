/*
 * Stand-in for the phone's GPU check: Robolectric has no EGL, so AndroidGraphics is told that
 * OpenGL ES 2.0 is there.
 */
package device;

import com.badlogic.gdx.backends.android.AndroidGraphics;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(AndroidGraphics.class)
public class ShadowAndroidGraphics {

    @Implementation
    protected boolean checkGL20() {
        return true;
    }
}
