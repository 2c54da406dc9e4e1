/*
 * Final startup step that initializes the bitmap processor and then loads mix, double-mix,
 * animation, category and template data in a fixed order. After that it runs the optional
 * follow-up task. SplashInitTask passes an instance of it to the config downloader.
 */
package app.splash;

import app.manager.AnimateItemManager;
import app.manager.AnimateTemplateManager;
import app.manager.DoubleMixCache;
import app.manager.MixConfigManager;
import app.manager.ToonCategoryManager;
import core.data.BitmapProcessor;

public final class SplashFinishTask implements Runnable {
    public final Runnable next;

    @Override
    public void run() {
        BitmapProcessor.instance.init();

        MixConfigManager.instance.loadMixItems();

        DoubleMixCache.instance.loadItems();

        AnimateItemManager.instance.loadAnimateItems();

        ToonCategoryManager.getInstance().load();

        AnimateTemplateManager.instance.loadTemplates();

        Runnable runnable = this.next;
        // A null follow-up is allowed and is simply skipped.
        if (runnable != null) {
            runnable.run();
        }

    }

    public SplashFinishTask(Runnable runnable) {
        this.next = runnable;
    }
}
