/*
 * Lists accepted video and image suffixes and extracts the last path segment.
 */
package d.m.a.util;

import java.util.Arrays;
import java.util.List;

public class FileTypes {

    public static final List<String> videoSuffixes = Arrays.asList(
            "mp4", "avi", "x-msvideo", "3gpp", "webm", "quicktime"
    );

    public static final List<String> imageSuffixes = Arrays.asList(
            "jpg", "jpeg", "png", "webp", "bmp"
    );

    /**
     * Returns the text after the last '/', e.g. "image/png" gives "png"; text without a slash or
     * ending in one is returned whole.
     */
    public static String getFileName(String fullPath) {
        int index = fullPath.lastIndexOf("/");
        if (index == -1 || index == fullPath.length() - 1) {
            return fullPath;
        }
        return fullPath.substring(index + 1);
    }
}
