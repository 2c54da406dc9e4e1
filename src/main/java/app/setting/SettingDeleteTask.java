/*
 * Background job that asks ServerManager to delete each listed server file in list order, each
 * request with a fresh SettingDeleteCallback. An empty list sends nothing, and an interrupted
 * sleep is logged while the loop goes on.
 */
package app.setting;

import com.calvinia.cartoon.feature.setting.SettingActivity;
import com.calvinia.cartoon.server.ServerManager;

import java.util.ArrayList;

public final class SettingDeleteTask implements Runnable {
    public final SettingActivity activity;
    /**
     * Raw list; each element is cast to String when read.
     */
    public final ArrayList serverFiles;

    @Override // java.lang.Runnable
    public final void run() {
        for (int i = 0; i < serverFiles.size(); i++) {
            ServerManager.getInstance().deleteServerFile((String) serverFiles.get(i), new SettingDeleteCallback(activity));
            // Space out the delete requests
            try {
                Thread.sleep(1000L);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public SettingDeleteTask(SettingActivity settingActivity, ArrayList arrayList) {
        this.activity = settingActivity;
        this.serverFiles = arrayList;
    }
}
