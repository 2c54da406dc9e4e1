/*
 * Handles a tap on a home template item. It first starts a background download of the selected
 * cartoon group's distill package if that file is not on disk yet. It then records the item in
 * SelectedTemplate and logs stats events by item type. Paid templates may divert to
 * PurchaseActivity through the page's result launcher. Animated items linked to a cached
 * double-mix item, and type 7 items that are not diverted, open DoubleImportActivity. All other
 * paths clear the page's refreshing flag and open AlbumActivity.
 */
package app.home.view;

import android.content.Intent;
import android.text.TextUtils;

import app.evvito.EvviToManager;
import app.manager.BillingManager;
import app.manager.DoubleMixCache;
import app.manager.SelectedTemplate;
import app.manager.StatsLogger;
import app.common.download.DownloadHelper;
import image.distill.BitmapScaler;
import cartoon.scale.ScaleDownloadListener;

import com.calvinia.cartoon.bean.AnimateItem;
import com.calvinia.cartoon.bean.DoubleMixItem;
import com.calvinia.cartoon.feature.album.AlbumActivity;
import com.calvinia.cartoon.feature.zendara.doubletemplate.DoubleImportActivity;
import com.calvinia.cartoon.feature.home.adapter.HomeToonItem;
import com.calvinia.cartoon.feature.purchase.PurchaseActivity;

import java.io.File;

import lightcone.com.pack.bean.CartoonCallback;
import lightcone.com.pack.bean.CartoonGroup;

/**
 * Holds the tapped item and its view holder; the holder's page supplies the activity, the result
 * launcher and the flags read below.
 */
public class HomeToonItemClickTask implements Runnable {
    public final RewardPage.Holder holder;
    public final HomeToonItem item;

    public HomeToonItemClickTask(RewardPage.Holder holder, HomeToonItem item) {
        this.holder = holder;
        this.item = item;
    }

    @Override
    public void run() {
        // 根据卡通化名提前下载压缩包，减少点进去后的等待时间。
        final CartoonGroup cartoon = SelectedTemplate.instance.getCartoonGroup();
        // This is passed to ScaleDownloadListener only because the download call needs a callback.
        CartoonCallback cartoonCallback = new CartoonCallback<String>() {
            @Override
            public void onCallback(String path, int status) {
                // 仅预下载，不处理结果。
            }
        };
        // Skipped when no cartoon group is selected or it has no distill name, since the remote
        // path is built from that name.
        if (cartoon != null && !TextUtils.isEmpty(cartoon.distill)) {
            String filePath = BitmapScaler.getDistillPath(cartoon);
            if (new File(filePath).exists()) {
                // 如果压缩包已存在。
                BitmapScaler.getDistillPath(cartoon);
            } else {
                // Downloads from the relative path cartoon_res/distill/ plus the distill name, to
                // the same local path that the exists check tested.
                DownloadHelper.getInstance()
                        .download(cartoon.distill,
                                "cartoon_res/distill/" + cartoon.distill,
                                BitmapScaler.getDistillPath(cartoon),
                                new ScaleDownloadListener(cartoonCallback, cartoon));
            }
        }

        // Selection must happen before the branches below, which read the type-specific fields of
        // SelectedTemplate.instance.
        SelectedTemplate.instance.select(item);
        // The general click event is the prefix plus the version, so with templateVer 1.0 the name
        // becomes 主页_模板_1.0, logged with version 1.0.
        String category = "主页_模板_";

        String templateVer = "1.0";
        category += templateVer;
        StatsLogger.logToonHubEvent(category, templateVer);
        // Types 0, 1 and 4 log through logToonHubEvent, and types 2 and 7 through
        // logTemplateEvent. Type 6 only logs and then falls through to the album.
        if (item.type == 0) {
            category = "主页_模板_本地模板";
            StatsLogger.logToonHubEvent(category, templateVer);

            if (SelectedTemplate.instance.feature.pro) {
                category = "主页_本地付费模板";
                StatsLogger.logToonHubEvent(category, templateVer);

                // The paywall opens only when all four conditions hold: pay mode 1, a registered
                // result launcher, the page not refreshing, and no VIP access. Otherwise the paid
                // template opens like a free one.
                if (EvviToManager.getInstance().getPayMode() == 1 && holder.page.resultLauncher != null
                    && !holder.page.isRefreshing && !BillingManager.hasVipAccess()) {
                    Intent intent = new Intent(holder.page.activity, PurchaseActivity.class);
                    // Each paid branch passes its own sourceFromType value (3, 5, 7, 18 or 30) to
                    // PurchaseActivity.
                    intent.putExtra("sourceFromType", 3);
                    holder.page.resultLauncher.launch(intent);
                    // Returning here skips the album launch and leaves isRefreshing unchanged.
                    return;
                }
            }

        } else if (item.type == 1) {
            category = "主页_模板_服务器模板";
            StatsLogger.logToonHubEvent(category, templateVer);
            // Server templates test pro as an int equal to 1, while local templates read a boolean
            // pro on the feature.
            if (SelectedTemplate.instance.cartoonItem.pro == 1) {
                category = "主页_服务器付费模板";
                StatsLogger.logToonHubEvent(category, templateVer);

                if (EvviToManager.getInstance().getPayMode() == 1 && holder.page.resultLauncher != null
                    && !holder.page.isRefreshing && !BillingManager.hasVipAccess()) {
                    Intent intent = new Intent(holder.page.activity, PurchaseActivity.class);
                    intent.putExtra("sourceFromType", 5);
                    holder.page.resultLauncher.launch(intent);
                    return;
                }
            }

        } else if (item.type == 2) {
            category = "主页_模板_组合型模板";
            // Mix templates log with version 1.2 instead of 1.0.
            templateVer = "1.2";
            StatsLogger.logTemplateEvent(category, templateVer);
            if (SelectedTemplate.instance.mixItem.pro == 1) {
                category = "主页_组合型付费模板";
                StatsLogger.logTemplateEvent(category, templateVer);

                if (EvviToManager.getInstance().getPayMode() == 1 && holder.page.resultLauncher != null
                    && !holder.page.isRefreshing && !BillingManager.hasVipAccess()) {
                    Intent intent = new Intent(holder.page.activity, PurchaseActivity.class);
                    intent.putExtra("sourceFromType", 7);
                    holder.page.resultLauncher.launch(intent);
                    return;
                }
            }

        } else if (item.type == 4) {
            category = "主页_模板_动态模板";
            templateVer = "1.7";
            StatsLogger.logToonHubEvent(category, templateVer);
            AnimateItem animateItem = SelectedTemplate.instance.animateItem;
            if (animateItem.pro == 1) {
                category = "主页_动态付费模板";
                StatsLogger.logToonHubEvent(category, templateVer);

                if (EvviToManager.getInstance().getPayMode() == 1 && holder.page.resultLauncher != null
                    && !holder.page.isRefreshing && !BillingManager.hasVipAccess()) {
                    Intent intent = new Intent(holder.page.activity, PurchaseActivity.class);
                    intent.putExtra("sourceFromType", 18);
                    holder.page.resultLauncher.launch(intent);
                    return;
                }
            }
            // An animated item linked to a double-mix id opens the double import screen only when
            // DoubleMixCache returns an item. An id of 0 or a cache miss continues to the album.
            if (animateItem.doubleMixId != 0) {
                DoubleMixItem mixItem = DoubleMixCache.instance.getById(animateItem.doubleMixId);
                if (mixItem != null) {
                    holder.page.activity.startActivity(new Intent(holder.page.activity, DoubleImportActivity.class));
                    return;
                }
            }

        } else if (item.type == 6) {
            category = "年龄渐变_入口点击_首页常驻入口";
            StatsLogger.logToonHubEvent(category, "2.1");

        } else if (item.type == 7) {
            category = "主页_模板_双人模板";
            StatsLogger.logTemplateEvent(category, "2.2");

            // Type A and type B items each log their own extra event before the shared click
            // handling.
            DoubleMixItem doubleMixItem = SelectedTemplate.instance.doubleMixItem;
            if (doubleMixItem.isTypeA()) {
                StatsLogger.logTemplateEvent("主页_模板_双人模板类型a", "2.4");
            } else {
                StatsLogger.logTemplateEvent("主页_模板_双人模板类型b", "2.4");
            }

            EvviToManager.getInstance().onDoubleTemplateClick();

            if (holder.page.binding.viewPager2.getCurrentItem() == 5) {
                // 点击的是最近使用页的双人模板图标，上传统计。
                StatsLogger.logToonHubEvent("最近使用页_点击双人模板", "2.2");
            }

            // The paid check runs after the stats calls and the click notice, so those are logged
            // even when the paywall opens.
            if (doubleMixItem.pro == 1) {
                StatsLogger.logTemplateEvent("主页_双人付费模板", "2.2");

                if (EvviToManager.getInstance().getPayMode() == 1 && holder.page.resultLauncher != null
                        && !holder.page.isRefreshing && !BillingManager.hasVipAccess()) {
                    Intent intent = new Intent(holder.page.activity, PurchaseActivity.class);
                    intent.putExtra("sourceFromType", 30);
                    holder.page.resultLauncher.launch(intent);
                    return;
                }
            }

            // Type 7 items always return here, so they never reach the album launch or the
            // isRefreshing reset.
            holder.page.activity.startActivity(new Intent(holder.page.activity, DoubleImportActivity.class));
            return;

        }

        // Cleared before leaving, so a later paid click can pass the refreshing check and reach
        // the paywall again.
        holder.page.isRefreshing = false;

        holder.page.activity.startActivity(new Intent(holder.page.activity, AlbumActivity.class));
    }
}
