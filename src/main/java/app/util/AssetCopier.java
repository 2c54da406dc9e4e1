/*
 * Copies bundled assets to the file system, recursing through folders, and opens single assets as
 * streams. A shared instance keeps the AssetManager from the application context. copyAssets
 * treats a path with an empty listing as a file and copies its bytes; otherwise it creates the
 * destination folder and recurses into each child.
 */
package app.util;

import android.content.Context;
import android.content.res.AssetManager;

import base.utils.AppUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class AssetCopier {

    public static final Context appContext = AppUtil.appContext;
    /**
     * Declared after appContext because static fields initialize in order, so the context is
     * already set when this constructor runs during class loading.
     */
    public final static AssetCopier instance = new AssetCopier();

    public AssetManager assetManager;


    public AssetCopier() {
        assetManager = appContext.getAssets();
    }

    public static boolean canOpenAsset(Context context, String assetName) {
        try {
            // Opening and then closing the stream is the existence test; a missing asset throws
            // IOException and gives false.
            context.getResources().getAssets().open(assetName).close();
            return true;
        } catch (IOException e) {
            return false;
        }
    }

    public boolean copyAssets(String assetPath, String destPath, boolean overwrite) {
        try {
            String[] list = assetManager.list(assetPath);
            int length = list.length;
            // AssetManager.list returns an empty array for a plain file. A path that doesn't exist
            // also lists as empty; open then throws and the outer catch returns false.
            if (length <= 0) {
                File file = new File(destPath);
                if (!file.exists()) {
                    try (InputStream input = appContext.getAssets().open(assetPath);
                         FileOutputStream output = new FileOutputStream(AppUtil.toFile(destPath))) {
                    byte[] buffer = new byte[1024];
                    while (true) {
                        int read = input.read(buffer);
                        if (read != -1) {
                            output.write(buffer, 0, read);
                        } else {
                            output.flush();
                            input.close();
                            output.close();
                            return true;
                        }
                    }
                    }
                } else if (!overwrite) {
                    // An existing destination counts as success and stays as it is unless
                    // overwrite is set.
                    return true;
                } else {
                    file.delete();
                    try (InputStream input = appContext.getAssets().open(assetPath);
                         FileOutputStream output = new FileOutputStream(AppUtil.toFile(destPath))) {
                    byte[] buffer = new byte[1024];
                    while (true) {
                        int read = input.read(buffer);
                        if (read != -1) {
                            output.write(buffer, 0, read);
                        } else {
                            output.flush();
                            input.close();
                            output.close();
                            return true;
                        }
                    }
                    }
                }
            } else {
                new File(destPath).mkdirs();
                boolean copied = false;
                for (int i = 0; i < length; i++) {
                    // Each child adds a slash and its name to both paths, so entry a.ttf under
                    // fonts is read from fonts/a.ttf and written to destPath/a.ttf.
                    copied = copyAssets(assetPath + "/" + list[i], destPath + "/" + list[i], overwrite);
                }
                // Each pass overwrites copied, so the folder's result is the last child's value
                // alone.
                return copied;
            }
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    public InputStream openAsset(String fileName) {
        try {
            return assetManager.open(fileName);
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }
}
