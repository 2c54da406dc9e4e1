package app.util;

import android.os.Environment;

import java.io.File;

/**
 * Computed once at class initialization; later app-name changes are not picked up.
 */
public class StoragePaths {
    public static final String dcimDirectory = Environment.getExternalStorageDirectory().getAbsolutePath()
            + File.separator + Environment.DIRECTORY_DCIM
            + File.separator + AppContextHolder.getAppName();

    /**
     * Root for app data: the external files dir while external storage is mounted, else the
     * internal files dir.
     */
    public static final File rootDir = pickRootDir();
    /** Project id list on external storage and on internal storage. */
    public static final String projectIdsPath = externalRoot() + File.separator + "project" + File.separator + "project_ids.json";
    public static final String internalProjectIdsPath = AppContextHolder.context.getFilesDir().getAbsolutePath()
            + File.separator + "project" + File.separator + "project_ids.json";

    private static final StoragePaths instance = new StoragePaths();

    public static StoragePaths getInstance() {
        return instance;
    }

    private static String externalRoot() {
        File external = AppContextHolder.context.getExternalFilesDir(null);
        return (external != null ? external : AppContextHolder.context.getFilesDir()).getAbsolutePath();
    }

    private static File pickRootDir() {
        File external = AppContextHolder.context.getExternalFilesDir(null);
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState()) && external != null) {
            return external;
        }
        return AppContextHolder.context.getFilesDir();
    }

    /** Folder holding one sub-folder per project id. */
    public static String getBaseDir() {
        return rootDir.getAbsolutePath() + File.separator + "project";
    }

    /** Ids of recently used projects, newest first. */
    public static String getRecentIdsPath() {
        return getBaseDir() + File.separator + "recent_ids.json";
    }

    /** Downloaded template resources, e.g. animate/<template>/ frames: the external cache dir, else the internal one. */
    public String getResourceDir() {
        File dir = AppContextHolder.context.getExternalCacheDir();
        if (dir == null) {
            dir = AppContextHolder.context.getCacheDir();
        }
        return dir.getAbsolutePath();
    }
}
