// Stand-in for the device's GL context (no renderer can be had here): a Robolectric shadow of
// libGDX's AndroidGraphics that skips the EGL check and does not wait for a GL frame on destroy.
package stubs;

import com.badlogic.gdx.backends.android.AndroidGraphics;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(value = AndroidGraphics.class, isInAndroidSdk = false)
public class ShadowAndroidGraphics {
    @Implementation
    protected boolean checkGL20() {
        return true;
    }

    @Implementation
    protected void destroy() {
    }
}
