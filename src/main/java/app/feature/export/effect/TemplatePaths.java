/*
 * Builds paths for template files and exported videos: a template folder under the app's files
 * directory, and a video file in a DCIM subfolder named after the app, with a random UUID in its
 * file name.
 */
package app.feature.export.effect;

import android.os.Environment;

import androidx.annotation.NonNull;

import app.util.AppContextHolder;

import app.util.FileUtils;

import java.io.File;
import java.util.UUID;

public class TemplatePaths {

    private static final String rootFolder = "ToonHub";
    /**
     * Built once when the class loads, so FileUtils.context must be set before this class is first
     * used.
     */
    public static final String templateDir = FileUtils.context.getFilesDir() + File.separator + "template3d" + File.separator;

    private static final String VIDEO_EXT = ".mp4";
    private static final String SEPARATOR = "_";

    static {
        // The cache path is built here but not kept
        String tempDir = FileUtils.context.getCacheDir() + File.separator + "template3d" + File.separator;
    }

    @NonNull
    public static String getExportFilePath(boolean isHighDef) {
        // Joins the external storage root, the DCIM subfolder and a new file name; the isHighDef
        // flag does not change the result.
        return new StringBuilder()
                .append(Environment.getExternalStorageDirectory())
                .append(File.separator)
                .append(getDcimSubdir())
                .append(File.separator)
                .append(createVideoFileName())
                .toString();
    }

    @NonNull
    public static String createVideoFileName() {
        // The name is the root folder constant, an underscore, a random UUID and .mp4, so each
        // call gives a new name.
        return new StringBuilder()
                .append(rootFolder)
                .append(SEPARATOR)
                .append(UUID.randomUUID().toString())
                .append(VIDEO_EXT)
                .toString();
    }

    @NonNull
    public static String getDcimSubdir() {
        return Environment.DIRECTORY_DCIM + File.separator + AppContextHolder.getAppName();
    }
}
