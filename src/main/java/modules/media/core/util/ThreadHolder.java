package modules.media.core.util;

import android.os.Handler;
import android.os.Looper;

/**
 * Handler of the main thread, shared by the players.
 */
public class ThreadHolder {
    public static final Handler mainHandler = new Handler(Looper.getMainLooper());
}
