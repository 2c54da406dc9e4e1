/*
 * Shows the exported path in the progress text, makes the export tip hide on click, and opens
 * AnimateResultActivity with the path and a state of 1.
 */
package app.privivia;

import android.content.Intent;

import com.calvinia.cartoon.feature.result.AnimateResultActivity;

public final class ShowExportPathRunnable implements Runnable {
    public final GifExportListener holder;
    public final String path;

    public ShowExportPathRunnable(GifExportListener holder, String path) {
        this.holder = holder;
        this.path = path;
    }

    @Override
    public final void run() {
        holder.owner.activity.binding.progressText.setText("导出路径:" + path);
        holder.owner.activity.binding.exportTipView.setOnClickListener(new HideViewClickListener(holder));
        // The path is passed under the key path, so the result screen receives the same string
        // shown in the text.
        Intent intent = new Intent(holder.owner.activity, AnimateResultActivity.class);
        intent.putExtra("path", path);
        intent.putExtra("state", 1);
        holder.owner.activity.startActivity(intent);
    }
}
