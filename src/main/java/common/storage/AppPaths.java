package common.storage;

import app.util.StoragePaths;

/**
 * Where downloaded template resources live.
 */
public class AppPaths {

    private static final AppPaths instance = new AppPaths();

    public static AppPaths getInstance() {
        return instance;
    }

    /** Root of downloaded template resources, e.g. animate/<template>/ frames; same as StoragePaths.getResourceDir. */
    public String getBaseDir() {
        return StoragePaths.getInstance().getResourceDir();
    }
}
