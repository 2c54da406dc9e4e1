package shared.io;

import java.io.File;

/**
 * Path joining.
 */
public class PathUtil {

    /** dir + separator + name */
    public static String join(String dir, String name) {
        return dir + File.separator + name;
    }
}
