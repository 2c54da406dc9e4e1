/*
 * Downloads each listed config JSON from versioned remote URLs into the cache config folder. Once
 * all have succeeded, it copies that folder over files/config, where the managers look first. The
 * callback runs after the last success, or at the first failure, and a failure leaves files/config
 * as it was.
 */
package app.manager;

import app.util.FileUtils;
import app.util.RemoteUrls;
import app.common.download.DownloadHelper;
import app.common.download.DownloadState;
import com.calvinia.cartoon.App;

import java.io.File;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;

public class ConfigLoader {
    public static final ConfigLoader INSTANCE = new ConfigLoader();

    static {
        App.instance.getFilesDir().getAbsolutePath();
    }

    public static final String CONFIG_DIR = "config" + File.separator;
    /**
     * Downloads land in the cache folder first, so a partial set never replaces the working copies
     * in files/config.
     */
    public static final String CACHE_CONFIG_PATH = App.instance.getCacheDir().getAbsolutePath() + File.separator + "config";
    public static final String FILES_CONFIG_PATH = App.instance.getFilesDir().getAbsolutePath() + File.separator + "config";

    public static final List<String> CONFIG_FILES = Arrays.asList(
            "home_toon_config_cn.json",
            "home_toon_config.json",
            "animate_plate.json",
            "cartoon_resource.json",
            "mixplate.json",
            "animate_template_layers.json",
            "double_mixplate.json"
    );

    public synchronized void downloadConfigs(Runnable callback) {
        // count is the number of downloads still open and total the number started. Early
        // downloads can bring count to 0 before the loop ends, and the total check stops the copy
        // until all seven have been queued.
        AtomicInteger count = new AtomicInteger(0);
        AtomicInteger total = new AtomicInteger(0);
        // Lets only the first FAIL run the callback; later failures are ignored.
        AtomicBoolean failed = new AtomicBoolean(false);
        for (String file : CONFIG_FILES) {
            count.getAndIncrement();
            total.getAndIncrement();
            String url = RemoteUrls.buildVersionedUrl(CONFIG_DIR + file);
            String savePath = CACHE_CONFIG_PATH + File.separator + file;
            DownloadHelper.getInstance().download("dlConfig", url, savePath, new DownloadHelper.ProgressCallback() {
                @Override
                public void update(String task, long downloaded, long totalSize, DownloadState state) {
                    if (state == DownloadState.SUCCESS) {
                        // After a failure, the failed file never decrements count, so the copy and
                        // the success callback do not run.
                        if (count.decrementAndGet() == 0 && total.get() == CONFIG_FILES.size()) {
                            FileUtils.copyDirectory(CACHE_CONFIG_PATH, FILES_CONFIG_PATH);
                            callback.run();
                        }
                    } else if (state == DownloadState.FAIL && failed.compareAndSet(false, true)) {
                        callback.run();
                    }
                }
            });
        }
    }

}
