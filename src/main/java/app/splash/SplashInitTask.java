/*
 * Runs startup initialization step by step on the calling thread. It loads remote config and seeds
 * home recommendations from a bundled JSON asset when none are held. It then loads the
 * editing-resource managers and restores recent celebrity configs from disk. Finally it hands a
 * SplashFinishTask, wrapping the caller's continuation, to the config downloader. Each shared
 * singleton whose fields are read and written here is updated while holding that object's monitor,
 * so other code synchronizing on it never sees it half-filled.
 */
package app.splash;

import com.alibaba.fastjson.JSON;
import com.calvinia.cartoon.App;
import com.calvinia.cartoon.feature.album.celebs.CelebsImageConfig;
import com.calvinia.cartoon.feature.home.adapter.HomeToonItem;
import com.calvinia.cartoon.server.ServerFileManager;

import app.album.celebs.cache.CelebsRepository;
import app.evvito.callback.EvviToConfigManager;
import d.m.a.o.j.renmetia.RenmeTiaParamManager;
import app.home.refresh.HomeToonRecommender;
import app.manager.ConfigLoader;
import app.manager.ConfigManager;
import app.manager.CpuInfoManager;
import app.manager.PopularSearchManager;
import app.manager.ProjectManager;
import app.manager.SaberConfigManager;
import app.util.AssetCopier;
import app.util.FileUtils;
import core.data.ArtStyleManager;
import core.data.BackgroundPaths;
import core.data.BlendManager;
import core.data.FilterManager;
import core.data.GlitchManager;
import core.data.PreviewController;
import core.data.ShaderManager;
import core.res.ResourceManager;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * 初始化配置项，加载配置文件
 */
public final class SplashInitTask implements Runnable {
    public final Runnable runnable;

    @Override
    public final void run() {
        // The continuation given at construction is carried to the finish task built at the end.
        Runnable next = this.runnable;

        ConfigManager.getInstance().loadRemoteConfig();
        HomeToonRecommender recommender = HomeToonRecommender.instance;
        synchronized (recommender) {
            List<HomeToonItem> items = recommender.items;
            // The asset fallback applies only when the recommender has no items; a list that is
            // already filled is left untouched.
            if (items == null || items.size() == 0) {
                try {
                    InputStream stream = AssetCopier.instance.openAsset("config/home_toon_config.json");
                    String json = FileUtils.readStream(stream);
                    stream.close();
                    // The asset holds a JSON array. Only the first element's "items" array is
                    // mapped to HomeToonItem objects. Any read or parse failure is printed, and
                    // items keeps its previous value.
                    recommender.items = JSON.parseArray(json).getJSONObject(0).getJSONArray("items").toJavaList(HomeToonItem.class);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            // Records are loaded and pruned even when the fallback failed, still under the same
            // lock.
            recommender.loadRecords();
            recommender.pruneRecords();
        }
        BlendManager.instance.load();
        ArtStyleManager.instance.load();
        FilterManager.instance.load();
        PreviewController.instance.load();
        ShaderManager.instance.load();
        GlitchManager.instance.load();
        ResourceManager.getInstance().preload();
        ServerFileManager.getInstance().loadDataSync();
        BackgroundPaths.instance.init();

        EvviToConfigManager evviTo = EvviToConfigManager.instance;
        synchronized (evviTo) {
            evviTo.loadConfig();
            evviTo.loadStyles();
            evviTo.fetchBasePhotos1();
            evviTo.fetchBasePhotos2();
            // When no file is set yet, the app's external cache directory is used.
            if (evviTo.file == null) {
                evviTo.file = App.context.getExternalCacheDir();
            }
            evviTo.file.getAbsolutePath();
        }
        ProjectManager.getInstance().getHistoryProjects();

        CelebsRepository celebs = CelebsRepository.INSTANCE;
        synchronized (celebs) {
            celebs.loadLocalKeywords();
            // The recent list is replaced on every run, so a missing or unreadable file leaves it
            // empty rather than stale.
            celebs.recentConfigs = new ArrayList<>();
            if (celebs.getRecentDir().exists()) {
                try {
                    List<CelebsImageConfig> configs = JSON.parseArray(FileUtils.readFile(celebs.getRecentDir().getPath()), CelebsImageConfig.class);
                    // A null parse result is skipped, leaving the list empty.
                    if (configs != null) {
                        celebs.recentConfigs.addAll(configs);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }

        SaberConfigManager.getInstance().loadConfig();
        RenmeTiaParamManager renmeTia = RenmeTiaParamManager.getInstance();
        synchronized (renmeTia) {
            renmeTia.loadPanelGroups();
            renmeTia.loadFirstPanelGroups();
        }

        PopularSearchManager.instance.fetchConfig();
        CpuInfoManager.instance.downloadConfig();
        // This is the last step. Both the remaining manager loads and the caller's continuation
        // run only when the downloader invokes this finish task.
        ConfigLoader.INSTANCE.downloadConfigs(new SplashFinishTask(next));
    }

    public SplashInitTask(Runnable runnable) {
        this.runnable = runnable;
    }
}
