/*
 * Reports whether anything exists at the path; a null path gives false.
 */
package support.outline;

import java.io.File;

/**
 * File checks.
 */
public class OutlineHelper {

    public static boolean fileExists(String path) {
        return path != null && new File(path).exists();
    }
}
