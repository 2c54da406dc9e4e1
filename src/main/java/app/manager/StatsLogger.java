/*
 * Sends named analytics events through StatsReporter. Most events go to the toonhub behaviour
 * group via logToonHubEvent, some go to a templates group via logTemplateEvent, and the rest pass
 * through BitmapToRawWriter helpers. The instance fields mirror the current template choice that
 * SelectedTemplate sets. getSelectedType and getSelectedName turn that choice into text. The two
 * report methods catch and print any exception, so a failed report does not reach their caller.
 */
package app.manager;

import android.content.Context;

import com.garviria.picsfeature.bean.feature.Feature;
import com.calvinia.cartoon.bean.AnimateItem;
import com.calvinia.cartoon.bean.DoubleMixItem;
import com.calvinia.cartoon.bean.MixItem;

import app.util.AppContextHolder;

import common.helper.BitmapToRawWriter;
import lib.kit.stats.StatsReporter;

import lightcone.com.pack.bean.CartoonGroup;

public class StatsLogger {

    public static boolean firstFlag;
    public static boolean secondFlag;
    public static boolean thirdFlag;
    public static boolean fourthFlag;
    public static boolean fifthFlag;
    public static boolean sixthFlag;

    /**
     * Static methods reach the mirrored selection and suffix through this shared instance.
     */
    public static final StatsLogger instance = new StatsLogger();

    public Feature selectedFeature;
    public CartoonGroup.CartoonItem selectedCartoonItem;
    public MixItem selectedMixItem;
    public DoubleMixItem selectedDoubleMixItem;
    public AnimateItem selectedAnimateItem;
    public boolean evviToSelected;

    /**
     * Read only by logPurchaseEvvitoFaceUnlock; string concatenation turns a null value into the
     * text null in the event name.
     */
    public String suffix;

    public static void logImportEntry() {
        // Each fixed-name method passes one event name and a version string; the version is
        // forwarded unchanged as the last StatsReporter argument.
        logToonHubEvent("导入页_总进入", "1.8");
    }

    public static void logImportCelebrity() {
        logToonHubEvent("导入页_名人", "1.8");
    }

    public static void logImportCelebrityQuestionnaire() {
        logToonHubEvent("导入页_名人_问卷弹窗", "1.8");
    }

    public static void logImportFace() {
        logToonHubEvent("导入页_face", "1.0");
    }

    public static void logPassivePopup() {
        logToonHubEvent("内购页_被动弹出", "1.0");
    }

    public static void logPurchasePageHistory() {
        logToonHubEvent("内购页_历史工程页", "1.8");
    }

    public static void logEvvitoCelebrity() {
        logToonHubEvent("artbreeder模板导入页_名人", "1.8");
    }

    public static void logYearSubscribePurchaseSuccess() {
        logToonHubEvent("内购页_年订阅购买成功_历史工程页", "1.8");
    }

    public static void logMonthSubscribePurchaseSuccess() {
        logToonHubEvent("内购页_月订阅购买成功_历史工程页", "1.8");
    }

    public static void logOneTimePurchaseSuccess() {
        logToonHubEvent("内购页_一次性买断购买成功_历史工程页", "1.8");
    }

    public static void logAbTestGroupA(String name) {
        // logJoined receives a prefix, the caller's value and a version; the A and B methods
        // differ only in their prefix.
        BitmapToRawWriter.logJoined("ABtest_内购页实验_A组_内购解锁_模板_", name, "2.1");
    }

    public static void logAbTestGroupB(String name) {
        BitmapToRawWriter.logJoined("ABtest_内购页实验_B组_内购解锁_模板_", name, "2.1");
    }

    public static void logEditSave() {
        logToonHubEvent("编辑页_保存", "1.8");
    }

    public static void logEditEnter() {
        logToonHubEvent("编辑页_进入", "1.8");
    }

    public static void logEditSaveUseCelebrity() {
        logToonHubEvent("编辑页_保存_使用名人图片", "1.8");
    }

    public static void logEditEnterUseCelebrity() {
        logToonHubEvent("编辑页_进入_使用名人图片", "1.8");
    }

    public static void logCombinedTemplateResultSave() {
        // Only a prefix is supplied here; logBuilt receives the StringBuilder from startBuilder,
        // not a finished string.
        BitmapToRawWriter.logBuilt(BitmapToRawWriter.startBuilder("组合型模板结果页_保存_"), "1.2");
    }

    public static void logLocalTemplateEditSave() {
        BitmapToRawWriter.logBuilt(BitmapToRawWriter.startBuilder("本地模板编辑页_保存_"), "1.0");
    }

    public static void logServerTemplateResultEnter() {
        BitmapToRawWriter.logBuilt(BitmapToRawWriter.startBuilder("服务器模板结果页_进入_"), "1.1");
    }

    public static void logServerTemplateResultSaveClick() {
        BitmapToRawWriter.logBuilt(BitmapToRawWriter.startBuilder("服务器模板结果页_保存_"), "1.0");
    }

    public static void logServerTemplateResultSave() {
        // Routed to the templates group rather than the toonhub group.
        logTemplateEvent("服务器模板结果页_保存", "1.0");
    }

    public static void logServerPaidTemplateSave() {
        logTemplateEvent("服务器付费模板_保存", "1.0");
    }

    public static void logEmptyImage(int magicBrushCount) {
        // The count becomes part of the event name, so a count of 3 gives a name ending in _3 and
        // each count is reported as a separate event.
        logToonHubEvent("开发记录_图像为空_" + magicBrushCount, "1.0");
    }

    public static void logDynamicTemplateSaveClick() {
        // Uses trackBuilt instead of logBuilt, with the same builder-from-prefix pattern.
        BitmapToRawWriter.trackBuilt(BitmapToRawWriter.startBuilder("历史工程页_点击模板保存_"), "1.8");
    }

    public static void logDynamicTemplateSaveSuccess() {
        logToonHubEvent("历史工程页_保存成功_动态模板", "1.8");
    }

    public static void logDynamicTemplateEditSave() {
        BitmapToRawWriter.logBuilt(BitmapToRawWriter.startBuilder("动态模板编辑页_保存_"), "1.7");
    }

    public static void logFaceMixCount(String pageName) {
        // The page name is placed in the middle of the event name, so each page reports as its own
        // event.
        logToonHubEvent("内购页_" + pageName + "_Evvito_捏脸_混合脸次数", "2.4");
    }

    public static void logFacePaidParam(String pageName) {
        logToonHubEvent("内购页_" + pageName + "_Evvito_捏脸_付费参数", "2.3");
    }

    public static void logFaceMorph(String pageName) {
        logToonHubEvent("内购页_" + pageName + "_Evvito_捏脸_facemorph", "2.4");
    }

    public static void logFaceBaseCount(String pageName) {
        logToonHubEvent("内购页_" + pageName + "_Evvito_捏脸_baseface次数", "2.4");
    }

    public static void logPurchaseEvvitoFaceUnlock() {
        logToonHubEvent("内购页_Evvito_捏脸_付费参数_内购解锁_" + instance.suffix, "2.4");
    }

    public static void logEvvitoFaceHomeEnter() {
        logToonHubEvent("Evvito_捏脸_facemix_捏脸首页进入", "2.4");
    }

    public static void logEvvitoFaceCommunityClick(String category) {
        // The category string is handed to logJoined as the part after the fixed prefix.
        BitmapToRawWriter.logJoined("Evvito_捏脸_首页_社区图点击_分类_", category, "2.4");
    }

    public static void logFacePreprocessFaceDetected() {
        // All five face-detection events go to the templates group; the caller picks which count
        // event applies.
        logTemplateEvent("双人模板预处理页_识别到人脸", "2.2");
    }

    public static void logFacePreprocessMultipleFaces() {
        logTemplateEvent("双人模板预处理页_识别到多人脸", "2.2");
    }

    public static void logFacePreprocessNoFace() {
        logTemplateEvent("双人模板预处理页_未识别到人脸", "2.2");
    }

    public static void logFacePreprocessOneFace() {
        logTemplateEvent("双人模板预处理页_识别到1人脸", "2.2");
    }

    public static void logFacePreprocessTwoFaces() {
        logTemplateEvent("双人模板预处理页_识别到2人脸", "2.2");
    }


    public static void logEvvitoWaitTime(int seconds) {
        // Sorts the wait into the ranges 0 to 3, 4 to 7, 8 to 10, 11 to 15, 16 to 20 and over 20.
        // For example, 9 seconds logs the 8_10 event, while a negative value logs nothing.
        if (0 <= seconds && seconds <= 3) {
            logToonHubEvent("Evvito_上传页_等待时间_0_3", "1.7");
        } else if (4 <= seconds && seconds <= 7) {
            logToonHubEvent("Evvito_上传页_等待时间_4_7", "1.7");
        } else if (8 <= seconds && seconds <= 10) {
            logToonHubEvent("Evvito_上传页_等待时间_8_10", "1.7");
        } else if (11 <= seconds && seconds <= 15) {
            logToonHubEvent("Evvito_上传页_等待时间_11_15", "1.7");
        } else if (16 <= seconds && seconds <= 20) {
            logToonHubEvent("Evvito_上传页_等待时间_16_20", "1.7");
        } else if (seconds > 20) {
            logToonHubEvent("Evvito_上传页_等待时间_>20", "1.7");
        }
    }

    public static void logEvvitoUploadCancelClick() {
        logToonHubEvent("Evvito_上传页_取消点击", "1.7");
    }

    public static void logEvvitoUploadCancelSuccess() {
        logToonHubEvent("Evvito_上传页_取消成功", "1.7");
    }

    public static void logHolidayPopupTemplateClick() {
        BitmapToRawWriter.trackBuilt(BitmapToRawWriter.startBuilder("节日弹窗_点击模板_"), "2.0");
    }

    public static void logAgeGradient(String pageName) {
        // Same pattern as the face events: the page name is placed inside the event name.
        logToonHubEvent("内购页_" + pageName + "_年龄渐变", "2.1");
    }

    public static void logDispersion(String pageName) {
        logToonHubEvent("内购页_" + pageName + "_分散", "2.1");
    }

    public static void logSaber(String pageName) {
        logToonHubEvent("内购页_" + pageName + "_saber", "2.1");
    }

    public static void logEvvitoUploadError(String msg) {
        BitmapToRawWriter.logJoined("Evvito_上传页_错误_", msg, "1.7");
    }

    public static void logTiktokShareClick() {
        // Appends the current template type; with nothing selected, getSelectedType returns "" and
        // the name is just the prefix.
        logToonHubEvent(BitmapToRawWriter.startBuilder("tiktok分享点击_").append(getSelectedType()).toString(), "1.9");
    }

    public static void logSnapchatShareClick() {
        logToonHubEvent(BitmapToRawWriter.startBuilder("snapchat分享点击_").append(getSelectedType()).toString(), "1.9");
    }

    public static void logVnnFilterStop() {
        logToonHubEvent("vnn滤镜编辑页_录制_停止", "2.5");
    }

    public static void logNineTypePersonalityBannerClick() {
        logToonHubEvent("九型人格_banner点击", "1.9");
    }


    /**
     * Priority is feature, cartoon, mix, double mix, animate, then EvviTo. Here double mix
     * comes before animate, while getCartoonGroup checks animate first. Returns "" when nothing is
     * selected.
     */
    public static String getSelectedType() {
        if (instance.selectedFeature != null) {
            return "本地模板";
        }
        if (instance.selectedCartoonItem != null) {
            return "服务器模板";
        }
        if (instance.selectedMixItem != null) {
            return "组合模板";
        }
        if (instance.selectedDoubleMixItem != null) {
            return "双人组合模板";
        }
        if (instance.selectedAnimateItem != null) {
            return "动态模板";
        }
        if (instance.evviToSelected) {
            return "EvviTo";
        }
        return "";
    }

    public static void logToonHubEvent(String taName, String version) {
        try {
            Context context = AppContextHolder.context;
            // The first two arguments fix the target group; only the event name and version vary
            // from call to call.
            StatsReporter.report(
                    "toonhub_android",
                    "行为模型_android",
                    taName,
                    version
            );
        } catch (Exception e) {
            // A failed report is printed and dropped, so logging cannot interrupt the calling
            // flow.
            e.printStackTrace();
        }
    }

    /**
     * The callers' other names for logToonHubEvent.
     */
    public static void logEvent(String taName, String version) {
        logToonHubEvent(taName, version);
    }

    public static void log(String taName, String version) {
        logToonHubEvent(taName, version);
    }

    public static void sendEvent(String taName, String version) {
        logToonHubEvent(taName, version);
    }

    public static void logFeatureEvent(String taName, String version) {
        logToonHubEvent(taName, version);
    }

    public static void logTemplateEvent(String eventName, String version) {
        try {
            Context context = AppContextHolder.context;
            // Same call shape as logToonHubEvent, with the templates group's fixed first two
            // arguments.
            StatsReporter.report(
                    "templates_android",
                    "模板统计_android",
                    eventName,
                    version
            );
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Follows the same order as getSelectedType, so both describe the same selection. A null name
     * becomes "", and the EvviTo flag yields the fixed text EvviTo.
     */
    public static String getSelectedName() {
        if (instance.selectedFeature != null) {
            return instance.selectedFeature.name == null ? "" : instance.selectedFeature.name;
        }
        if (instance.selectedCartoonItem != null) {
            return instance.selectedCartoonItem.name == null ? "" : instance.selectedCartoonItem.name;
        }
        if (instance.selectedMixItem != null) {
            return instance.selectedMixItem.name == null ? "" : instance.selectedMixItem.name;
        }
        if (instance.selectedDoubleMixItem != null) {
            return instance.selectedDoubleMixItem.name == null ? "" : instance.selectedDoubleMixItem.name;
        }
        if (instance.selectedAnimateItem != null) {
            return instance.selectedAnimateItem.name == null ? "" : instance.selectedAnimateItem.name;
        }
        if (instance.evviToSelected) {
            return "EvviTo";
        }

        return "";
    }
}
