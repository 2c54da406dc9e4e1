/*
 * Click handler that serializes the test activity's dispersion to JSON and puts it on the system
 * clipboard as plain text. It then shows a toast containing the copied JSON.
 */
package app.privivia;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.view.View;

import com.calvinia.cartoon.feature.privivia.TestPriviViaActivity;
import app.util.ToastUtil;
import app.json.JsonUtil;

public final class CopyClickListener implements View.OnClickListener {
    public final TestPriviViaActivity activity;

    @Override
    public final void onClick(View v) {
        // The dispersion is read at click time, so the clipboard gets the values as they are when
        // the button is pressed.
        String json = JsonUtil.toJson(activity.dispersion);
        //获取剪贴板管理器：
        ClipboardManager cm = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        // 创建普通字符型ClipData
        ClipData mClipData = ClipData.newPlainText("Label", json);
        // 将ClipData内容放到系统剪贴板里。
        cm.setPrimaryClip(mClipData);
        ToastUtil.showToast("复制成功" + json);
    }

    public CopyClickListener(TestPriviViaActivity activity) {
        this.activity = activity;
    }
}
