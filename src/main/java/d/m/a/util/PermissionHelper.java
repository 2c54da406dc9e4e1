/*
 * Checks and requests runtime permissions for an activity. A permission counts as missing when the
 * normal grant check fails or, for storage and camera on M and later, when the matching app-op is
 * set to ignored. hasPermissions only checks. requestPermissions either reports success through
 * the callback or hands the whole array to the system with request code 10, whose answer arrives
 * at the activity and not here.
 */
package d.m.a.util;

import android.Manifest;
import android.app.Activity;
import android.app.AppOpsManager;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Process;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import java.util.HashMap;
import java.util.Map;

/**
 * 权限工具类
 */
public class PermissionHelper {
    public PermissionCallback callback;
    public Activity activity;
    public Context context;
    /**
     * Maps a permission to its app-op; permissions not in the map are checked only through the
     * normal grant.
     */
    public static final Map<String, String> opsByPermission = new HashMap<>();

    static {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            opsByPermission.put(Manifest.permission.READ_EXTERNAL_STORAGE, AppOpsManager.OPSTR_READ_EXTERNAL_STORAGE);
            opsByPermission.put(Manifest.permission.WRITE_EXTERNAL_STORAGE, AppOpsManager.OPSTR_WRITE_EXTERNAL_STORAGE);
            opsByPermission.put(Manifest.permission.CAMERA, AppOpsManager.OPSTR_CAMERA);
        }
    }

    public PermissionHelper(Activity activity) {
        this.activity = activity;
        this.context = activity;
        this.callback = null;
    }

    public PermissionHelper(Activity activity, PermissionCallback callback) {
        this.activity = activity;
        this.context = activity;
        this.callback = callback;
    }

    /**
     * An empty array returns true. The callback hears false only when an app-op is ignored and
     * callFail is set; a plain missing grant returns false without calling it.
     */
    public boolean hasPermissions(String[] permissions, boolean callFail) {
        for (String permission : permissions) {
            AppOpsManager appOpsManager = (AppOpsManager) context.getSystemService(Context.APP_OPS_SERVICE);
            String op = opsByPermission.get(permission);
            if (appOpsManager != null && op != null && appOpsManager.checkOp(op, Process.myUid(), context.getPackageName()) == AppOpsManager.MODE_IGNORED) {
                if (callback != null && callFail) {
                    callback.onResult(false);
                }
                return false;
            }

            if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    /**
     * Stops checking at the first missing permission but still requests the whole array; with
     * everything granted, or an empty array, the callback gets true.
     */
    public void requestPermissions(String[] permissions) {
        boolean hasAllPermissions = true;
        for (String permission : permissions) {
            AppOpsManager appOpsManager = (AppOpsManager) context.getSystemService(Context.APP_OPS_SERVICE);
            String op = opsByPermission.get(permission);
            if (appOpsManager != null && op != null && appOpsManager.checkOp(op, Process.myUid(), context.getPackageName()) == AppOpsManager.MODE_IGNORED) {
                hasAllPermissions = false;
                break;
            }

            hasAllPermissions &= ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED;
            if (!hasAllPermissions) {
                break;
            }
        }

        if (!hasAllPermissions) {
            // Without an activity nothing is requested and the callback is not called.
            if (activity != null) {
                ActivityCompat.requestPermissions(activity, permissions, 10);
            }
        } else {
            if (callback != null) {
                callback.onResult(true);
            }
        }
    }

    public interface PermissionCallback {
        void onResult(boolean result);
    }
}
