package app.util;

/**
 * Paths of project bookkeeping files.
 */
public class ProjectPaths {

    /** Ids of recently used projects; the same file RecentProjectCallback writes (StoragePaths.getRecentIdsPath). */
    public static String getProjectIdsPath() {
        return StoragePaths.getRecentIdsPath();
    }
}
