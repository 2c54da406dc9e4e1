package app.util;

/**
 * Told whether the permission needed by a save or share was granted.
 */
public interface PermissionResultListener {
    void onResultPermissionResult(boolean granted);
}
