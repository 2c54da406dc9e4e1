/*
 * Static helpers: network checks go through a context's ConnectivityManager, isConnected and
 * isOnline use App.context, and two small checks cover whether a path exists and which platform
 * version is running.
 */
package base.net;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;

import com.calvinia.cartoon.App;

import java.io.File;

/**
 * 网络状态判断，以及几个与媒体路径有关的小判断
 */
public class NetworkUtil {

    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A missing connectivity service counts as offline.
        if (cm == null) {
            return false;
        }
        NetworkInfo info = cm.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    /** 用 App.context 判断当前是否有可用网络 */
    public static boolean isConnected() {
        return isNetworkAvailable(App.context);
    }

    public static boolean isOnline() {
        return isConnected();
    }

    public static boolean exists(String path) {
        // A null path gives false instead of throwing.
        return path != null && new File(path).exists();
    }

    /**
     * Android 10 之前可以通过 MediaStore 的 DATA 列把 content URI 换成文件路径，之后该列不再可靠。
     */
    public static boolean needsRealPath() {
        return Build.VERSION.SDK_INT < Build.VERSION_CODES.Q;
    }
}
