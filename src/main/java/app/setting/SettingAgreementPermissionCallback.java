package app.setting;

import com.calvinia.cartoon.feature.setting.SettingAgreementItemActivity;

import d.m.a.util.PermissionHelper;

/**
 * Storage permission result for the agreement save button: hands it to AgreementSaver, which
 * copies assets/doc/{documentKey} when granted and shows a toast either way.
 */
public final class SettingAgreementPermissionCallback implements PermissionHelper.PermissionCallback {
    public final SettingAgreementItemActivity activity;
    /** 0: 用户协议 1: 隐私政策 */
    public final int position;
    public final String documentKey;

    public SettingAgreementPermissionCallback(SettingAgreementItemActivity activity, int position, String documentKey) {
        this.activity = activity;
        this.position = position;
        this.documentKey = documentKey;
    }

    @Override
    public void onResult(boolean granted) {
        new AgreementSaver(activity, position, documentKey).onResult(granted);
    }
}
