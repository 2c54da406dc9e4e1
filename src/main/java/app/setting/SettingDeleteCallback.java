/*
 * Callback for each server delete request sent by SettingDeleteTask. Both the result code and the
 * error case are ignored, and no activity reference is kept.
 */
package app.setting;

import com.calvinia.cartoon.feature.setting.SettingActivity;
import com.calvinia.cartoon.server.ServerManager;

public class SettingDeleteCallback implements ServerManager.DeleteUserDataCallback {
    public SettingDeleteCallback(SettingActivity settingActivity) {
    }

    @Override // com.calvinia.cartoon.server.ServerManager.DeleteUserDataCallback
    public void onDeleteCallback(int code) {
    }

    @Override // com.calvinia.cartoon.server.ServerManager.DeleteUserDataCallback
    public void onError() {
    }
}
