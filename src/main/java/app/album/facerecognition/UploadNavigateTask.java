/*
 * Final step after face processing. If the page is still alive, it hides the loading indicator,
 * builds an Intent carrying the source, image and user paths, and chooses where to go. A selected
 * template of type 8 always goes to the hair screen and closes this page. Otherwise the activity's
 * fromType picks an upload screen; types 1, 2 and 4 also log click events, while types 3 and 7
 * return the intent as a cancelled result and finish. For the single- or multiple-face events it
 * reads act.faces, which FaceDetectionUpdate stores.
 */
package app.album.facerecognition;

import android.app.Activity;
import android.content.Intent;

import com.calvinia.cartoon.feature.cyvavo.CyvaVoUploadActivity;
import com.calvinia.cartoon.feature.album.facerecgnition.FaceRecognitionActivity;
import com.calvinia.cartoon.feature.privivia.PriviViaUploadActivity;
import com.calvinia.cartoon.feature.editlocal.EditLocalUploadActivity;
import com.calvinia.cartoon.feature.zendara.ZendaRaUploadActivity;
import com.calvinia.cartoon.feature.editserve.EditServerUploadActivity;
import com.calvinia.cartoon.feature.renmetia.RenmeTiaUploadActivity;
import com.calvinia.cartoon.feature.haircut.HairLoadingActivity;
import com.calvinia.cartoon.feature.personality.EditPersonalityUploadActivity;

import app.manager.SelectedTemplate;
import app.manager.StatsLogger;
import common.helper.BitmapToRawWriter;

// 人脸处理完成后，进入各模块
public final class UploadNavigateTask implements Runnable {

    public final FaceRecognitionActivity activity;
    public final String sourcePath;
    public final String imagePath;

    public UploadNavigateTask(FaceRecognitionActivity activity, String sourcePath, String imagePath) {
        this.activity = activity;
        this.sourcePath = sourcePath;
        this.imagePath = imagePath;
    }

    @Override
    public final void run() {
        FaceRecognitionActivity act = activity;
        String src = sourcePath;
        String img = imagePath;
        // Navigation from a closing page is skipped, and the loading indicator is left as it is.
        if (act.isFinishing() || act.isDestroyed()) {
            return;
        }
        act.dismissLoading();
        Intent intent = new Intent();
        intent.putExtra("sourcePath", src);
        intent.putExtra("imagePath", img);
        intent.putExtra("userSrcPath", act.userSrcPath);
        intent.putExtra("scaledUserSrcPath", act.scaledUserSrcPath);

        // This is checked before fromType, so template type 8 wins whatever fromType holds.
        if (SelectedTemplate.instance.getType() == 8) {   //发型
            intent.setClass(act, HairLoadingActivity.class);
            // A gender of 1 gives isFemale true, and any other value gives false.
            boolean boolE = act.gender == 1;//是否为女性
            intent.putExtra("isFemale", boolE);
            act.startActivity(intent);
            // Unlike the upload cases below, this page is finished after navigating.
            act.finish();
            return;
        }
        switch (act.fromType) {
            case 1:  // 服务器模板
                // The event is begun and ended at once with the same version string, and the end
                // call receives the value that beginEvent returns.
                BitmapToRawWriter.endEvent(BitmapToRawWriter.beginEvent("服务器模板预处理页_点击动漫化人脸", "1.0",
                        "服务器模板预处理页_点击动漫化人脸_"), "1.0");
                // Exactly one face logs the single-face event; any other size logs the
                // multiple-face event.
                if (act.faces.size() == 1) {
                    StatsLogger.logTemplateEvent("服务器模板预处理页_点击动漫化人脸_单人脸", "1.0");
                } else {
                    StatsLogger.logTemplateEvent("服务器模板预处理页_点击动漫化人脸_多人脸", "1.0");
                }
                intent.setClass(act, EditServerUploadActivity.class);
                break;
            case 2:// 组合模板
                BitmapToRawWriter.endEvent(BitmapToRawWriter.beginEvent("组合型模板预处理页_点击动漫化人脸", "1.2",
                        "组合型模板预处理页_点击动漫化人脸_"), "1.2");
                if (act.faces.size() == 1) {
                    StatsLogger.logTemplateEvent("组合型模板预处理页_点击动漫化人脸_单人脸", "1.2");
                } else {
                    StatsLogger.logTemplateEvent("组合型模板预处理页_点击动漫化人脸_多人脸", "1.2");
                }
                intent.setClass(act, ZendaRaUploadActivity.class);
                break;
            case 4: // 动态模板
                BitmapToRawWriter.endEvent(BitmapToRawWriter.beginEvent("动态模板预处理页_点击动漫化人脸", "1.7",
                        "动态模板预处理页_点击动漫化人脸_"), "1.7");
                if (act.faces.size() == 1) {
                    StatsLogger.logTemplateEvent("动态模板预处理页_点击动漫化人脸_单人脸", "1.7");
                } else {
                    StatsLogger.logTemplateEvent("动态模板预处理页_点击动漫化人脸_多人脸", "1.7");
                }
                intent.setClass(act, PriviViaUploadActivity.class);
                break;
            case 5: // 个性化模板
                intent.setClass(act, EditPersonalityUploadActivity.class);
                break;
            case 6: // 年龄变换
                intent.setClass(act, CyvaVoUploadActivity.class);
                intent.putExtra("isFromAlbum", true);
                break;
            case 0: // 本地
                intent.setClass(act, EditLocalUploadActivity.class);
                // This overwrites the imagePath put earlier, so the local editor receives the
                // scaled user image instead.
                intent.putExtra("imagePath", act.scaledUserSrcPath);
                break;
            case 3:
                // Passes the caller's isUseTime flag back, or false if the caller did not send it.
                boolean useTime = act.getIntent().getBooleanExtra("isUseTime", false);
                intent.putExtra("isUseTime", useTime);
                // No target class is set here; the intent only carries the paths back to the
                // caller as result data with RESULT_CANCELED.
                act.setResult(Activity.RESULT_CANCELED, intent);
                act.finish();
                return;
            case 7:
                act.setResult(Activity.RESULT_CANCELED, intent);
                act.finish();
                return;
            case 9: // 换脸合成
                intent.setClass(act, RenmeTiaUploadActivity.class);
                break;
        }
        // In the upload cases finish is not called, so this page stays in the back stack under the
        // started screen.
        act.startActivity(intent);
    }
}
