/*
 * Refreshes the title and hint on the double-template upload screen. The stage comes from the
 * activity's flags, read as a ladder: not processing means uploading, otherwise not upload-done
 * means processing, otherwise not downloading means downloading, and otherwise finishing. Within
 * each stage the hint cycles through three tips by counter[0] modulo 3. The counter is read from a
 * one-element array and is not changed here.
 */
package app.zendara.doubletemplate.callbacks;

import com.calvinia.cartoon.R;
import com.calvinia.cartoon.feature.zendara.doubletemplate.DoubleUploadActivity;

public final class UploadTextRefreshTask implements Runnable {

    public final DoubleUploadActivity.UploadTimerTask holder;
    public final int[] counter;

    public UploadTextRefreshTask(DoubleUploadActivity.UploadTimerTask holder, int[] counter) {
        this.holder = holder;
        this.counter = counter;
    }

    @Override
    public final void run() {
        DoubleUploadActivity act = holder.activity;

        // 按当前阶段和计数轮换显示的提示文字
        if (!act.isProcessing) {
            act.binding.titleText.setText(R.string.stage_uploading);
            // Example: a counter of 7 gives 7 % 3 = 1, the second tip. A negative counter gives a
            // negative remainder and falls through to the third tip.
            int index = counter[0] % 3;
            if (index == 0) {
                holder.activity.binding.hintText.setText(R.string.tip_upload_1);
            } else if (index == 1) {
                holder.activity.binding.hintText.setText(R.string.tip_upload_2);
            } else {
                holder.activity.binding.hintText.setText(R.string.tip_upload_3);
            }
            // Returning here keeps the later checks from overwriting the uploading texts.
            return;
        }

        // This point is reached only when isProcessing is true, so the later flags matter only
        // once the earlier ones are set.
        if (!act.isUploadDone) {
            act.binding.titleText.setText(R.string.stage_processing);
            int index = counter[0] % 3;
            if (index == 0) {
                holder.activity.binding.hintText.setText(R.string.tip_process_1);
            } else if (index == 1) {
                holder.activity.binding.hintText.setText(R.string.tip_process_2);
            } else {
                holder.activity.binding.hintText.setText(R.string.tip_process_3);
            }
        } else if (!act.isDownloading) {
            act.binding.titleText.setText(R.string.stage_downloading);
            int index = counter[0] % 3;
            if (index == 0) {
                holder.activity.binding.hintText.setText(R.string.tip_download_1);
            } else if (index == 1) {
                holder.activity.binding.hintText.setText(R.string.tip_download_2);
            } else {
                holder.activity.binding.hintText.setText(R.string.tip_download_3);
            }
        } else {
            // All three flags are true here, as UploadProgressTask leaves them.
            act.binding.titleText.setText(R.string.stage_finishing);
            int index = counter[0] % 3;
            if (index == 0) {
                holder.activity.binding.hintText.setText(R.string.tip_finish_1);
            } else if (index == 1) {
                holder.activity.binding.hintText.setText(R.string.tip_download_1);
            } else {
                holder.activity.binding.hintText.setText(R.string.tip_finish_3);
            }
        }
    }
}
