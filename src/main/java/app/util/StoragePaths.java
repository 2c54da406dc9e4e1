package app.util;

import android.os.Environment;

import java.io.File;

/**
 * Computed once at class initialization; later app-name changes are not picked up.
 */
public class StoragePaths {
    public static final String dcimDirectory = Environment.getExternalStorageDirectory().getAbsolutePath()
            + File.separator + Environment.DIRECTORY_DCIM
            + File.separator + ApplicationHolder.getAppName();
}
