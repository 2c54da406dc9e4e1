package core.common.system;

import android.os.Build;

/**
 * 系统版本判断。
 */
public class SdkUtil {

    /**
     * Android 10 (API 29) and later write shared media through MediaStore (scoped storage) instead
     * of file paths on external storage.
     */
    public static boolean useScopedStorage() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q;
    }
}
