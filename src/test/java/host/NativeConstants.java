package host;

import android.graphics.Bitmap;

import org.robolectric.nativeruntime.DefaultNativeRuntimeLoader;
import org.robolectric.pluginapi.TestEnvironmentLifecyclePlugin;

import java.nio.ByteBuffer;

/**
 * Robolectric's native graphics fill libnativehelper's JniConstants on first use, on whichever thread
 * comes first, through one JNIEnv kept in a global; two threads that come at once (the app's executor
 * and Glide decoding pictures, as on the EvviTo result screen) leave one running on the other's
 * JNIEnv, and the JVM aborts ("JniConstants: Class not found: java/nio/FloatBuffer") or hangs. Before
 * each test's application, this loads the native runtime (as Robolectric would next) and copies a
 * bitmap to a buffer on the main thread, which fills them there first. Named in META-INF/services.
 */
public final class NativeConstants implements TestEnvironmentLifecyclePlugin {
    @Override
    public void onSetupApplicationState() {
        DefaultNativeRuntimeLoader.injectAndLoad();
        Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888).copyPixelsToBuffer(ByteBuffer.allocate(4));
    }
}
