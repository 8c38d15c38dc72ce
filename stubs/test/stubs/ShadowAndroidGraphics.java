// Stand-in for the device's GPU under Robolectric, which has no EGL: libGDX's check for
// OpenGL ES 2.0 answers yes, so AndroidGraphics can be built and the activity starts.
package stubs;

import com.badlogic.gdx.backends.android.AndroidGraphics;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(AndroidGraphics.class)
public class ShadowAndroidGraphics {

	@Implementation
	protected boolean checkGL20() {
		// Always true; libGDX queries EGL instead.
		return true;
	}
}
