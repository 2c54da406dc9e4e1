/*
 * Installs on-demand resource packs by copying each pack's files from the bundled assets into the
 * app's files directory, and reports the outcome only through EventBus events. packDir fixes where
 * a pack lives, and isInstalled treats a non-empty folder there as installed. isAvailable,
 * isDownloaded and download only route to isInstalled and request. request works on
 * ThreadUtil.executor, so callers learn the result only from the ProgressEvent, DoneEvent or
 * FailedEvent it posts, never from a return value.
 */
package app.common.assetpack.manager;

import android.content.Context;

import com.calvinia.cartoon.App;

import org.greenrobot.eventbus.EventBus;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import app.common.assetpack.event.DoneEvent;
import app.common.assetpack.event.FailedEvent;
import app.common.assetpack.event.ProgressEvent;
import app.util.ThreadUtil;

/**
 * 按需安装的资源包（如增强模型）。包装在 files/assetpacks/NAME/ 下；request 从随包的 assets/assetpacks/NAME/
 * 复制安装，进度和结果以 ProgressEvent / DoneEvent / FailedEvent 发到 EventBus。
 */
public class AssetPackManager {

    /**
     * Only computes the path and creates nothing on disk; it reads App.context, so it must not run
     * before that is set.
     */
    public static File packDir(String packName) {
        Context context = App.context;
        return new File(context.getFilesDir(), "assetpacks" + File.separator + packName);
    }

    /**
     * The pack is installed (its folder has files).
     */
    public static boolean isInstalled(String packName) {
        File dir = packDir(packName);
        // list() returns null when the folder is missing or is not a directory, and the null check
        // covers that case.
        String[] names = dir.list();
        return dir.isDirectory() && names != null && names.length > 0;
    }

    public static boolean isAvailable(String packName) {
        return isInstalled(packName);
    }

    public static boolean isDownloaded(String packName) {
        return isInstalled(packName);
    }

    public static void download(String packName) {
        request(packName);
    }

    /**
     * Installs the pack in the background; does nothing but post DoneEvent when it is there.
     */
    public static void request(final String packName) {
        ThreadUtil.executor.execute(new Runnable() {
            @Override
            public void run() {
                // An installed pack posts DoneEvent at once and copies nothing, so calling request
                // again for it still ends in DoneEvent.
                if (isInstalled(packName)) {
                    EventBus.getDefault().post(new DoneEvent(packName));
                    return;
                }
                try {
                    String assetDir = "assetpacks/" + packName;
                    String[] files = App.context.getAssets().list(assetDir);
                    if (files == null || files.length == 0) {
                        EventBus.getDefault().post(new FailedEvent(packName, "not bundled"));
                        return;
                    }
                    File dir = packDir(packName);
                    // Files go first into a sibling NAME.tmp folder, and only a finished copy is
                    // renamed into place, so isInstalled never sees a half-copied pack; the
                    // deleteAll before it wipes leftovers of an interrupted attempt.
                    File tmp = new File(dir.getParentFile(), packName + ".tmp");
                    deleteAll(tmp);
                    tmp.mkdirs();
                    for (int i = 0; i < files.length; i++) {
                        copy(App.context.getAssets().open(assetDir + "/" + files[i]), new File(tmp, files[i]));
                        // Progress counts files, not bytes: with 3 files the events carry 33, 66
                        // and 100 by integer division.
                        EventBus.getDefault().post(new ProgressEvent(packName, (i + 1) * 100 / files.length));
                    }
                    // Any old folder at the target is removed so the rename has a free target; a
                    // failed rename becomes an IOException and so ends in a FailedEvent.
                    deleteAll(dir);
                    if (!tmp.renameTo(dir)) {
                        throw new IOException("rename failed");
                    }
                    EventBus.getDefault().post(new DoneEvent(packName));
                } catch (IOException e) {
                    // An IOException from listing, opening, copying or renaming ends here, with
                    // the exception message as the reason, which may be null.
                    EventBus.getDefault().post(new FailedEvent(packName, e.getMessage()));
                }
            }
        });
    }

    /**
     * try-with-resources closes both streams, including the one passed in, so the caller hands
     * ownership of in to this method.
     */
    private static void copy(InputStream in, File to) throws IOException {
        try (InputStream input = in; OutputStream out = new FileOutputStream(to)) {
            byte[] buffer = new byte[8192];
            int n;
            while ((n = input.read(buffer)) > 0) {
                out.write(buffer, 0, n);
            }
        }
    }

    /**
     * Children are deleted depth-first before their folder because a non-empty directory cannot be
     * deleted; on a missing path listFiles returns null and delete returns false, so nothing
     * happens.
     */
    private static void deleteAll(File file) {
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                deleteAll(child);
            }
        }
        file.delete();
    }
}
