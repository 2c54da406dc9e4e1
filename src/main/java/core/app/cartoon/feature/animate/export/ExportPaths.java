package core.app.cartoon.feature.animate.export;

import android.os.Environment;

import java.io.File;

/**
 * 动画导出的保存位置：相册 DCIM/ToonHub。Android 10 起写媒体库（名字 + 相对路径），之前写外部存储上的文件。
 */
public class ExportPaths {

    public static final String FOLDER = "ToonHub";

    /**
     * MediaStore display name of a new video, e.g. "ToonHub_1700000000000.mp4".
     */
    public static String getMediaName() {
        return FOLDER + "_" + System.currentTimeMillis() + ".mp4";
    }

    /**
     * MediaStore relative path, "DCIM/ToonHub".
     */
    public static String getMediaRelativePath() {
        return Environment.DIRECTORY_DCIM + "/" + FOLDER;
    }

    /**
     * Folder on external storage, e.g. /storage/emulated/0/DCIM/ToonHub.
     */
    public static String getExportDir() {
        return Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator
                + Environment.DIRECTORY_DCIM + File.separator + FOLDER;
    }

    /**
     * New file path in the export folder named by the current time: .gif when gif, else .mp4.
     */
    public static String getExportPath(boolean gif) {
        return getExportDir() + File.separator + System.currentTimeMillis() + (gif ? ".gif" : ".mp4");
    }
}
