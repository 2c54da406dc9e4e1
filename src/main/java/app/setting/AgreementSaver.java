/*
 * Saves a bundled agreement PDF from the app's assets into the public Documents folder once a
 * storage-permission request reports back. It then tells the user the saved path, or that
 * permission was refused, by toast.
 */
package app.setting;

import android.os.Environment;

import com.calvinia.cartoon.feature.setting.SettingAgreementItemActivity;

import app.edit.util.ImageUtils;
import d.m.a.util.PermissionHelper;
import app.util.AppContextHolder;
import app.util.ToastUtil;

import java.io.File;

public class AgreementSaver implements PermissionHelper.PermissionCallback{
    public final int agreementType;
    public final String documentKey;
    /**
     * @param agreementType 0: 用户协议 1: 隐私政策
     * @param documentKey 文档key
     */
    public AgreementSaver(SettingAgreementItemActivity settingAgreementItemActivity,
                          int agreementType,
                          String documentKey) {
        this.agreementType = agreementType;
        this.documentKey = documentKey;
    }

    @Override
    public void onResult(boolean granted) {
        if (granted) {
            // The path is external storage/Documents/<app name>_<label>_<millis>.pdf. Any type
            // other than 0 gets the privacy-policy label. The millisecond timestamp gives repeated
            // saves distinct names.
            String path = Environment.getExternalStorageDirectory().getPath() +
                    File.separator +
                    Environment.DIRECTORY_DOCUMENTS +
                    File.separator +
                    AppContextHolder.getAppName() + "_" +
                    (agreementType == 0 ? "用户协议" : "隐私政策") + "_" +
                    System.currentTimeMillis() + ".pdf";

            // The source is the asset doc/<documentKey>, so the key picks which document is
            // copied.
            ImageUtils.copyAssetToFile("doc/" + documentKey,path);
            ToastUtil.showToast("保存路径:" + path);
        } else {
            ToastUtil.showToast("保存失败，未获得存储权限。如需保存请前往系统设置手动授予存储权限");
        }
    }
}
