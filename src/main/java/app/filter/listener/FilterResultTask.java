/*
 * Main-thread step of applying a filter. It shows the produced bitmap in the result view and
 * toasts a message naming the filter's tag.
 */
package app.filter.listener;

import android.graphics.Bitmap;

import app.util.ToastUtil;
import lightcone.com.pack.bean.Filter;

public final class FilterResultTask implements Runnable {
    
    public final FilterApplyCallback owner;
    public final Bitmap bitmap;
    public final Filter filter;
    
    @Override
    public final void run() {
        this.owner.activity.binding.ivResult.setImageBitmap(this.bitmap);
        // The toast text is a fixed message string with the filter's tag appended.
        ToastUtil.showToast("\u5904\u7406\u5b8c\u6bd5" + this.filter.tag);
    }
    
    public FilterResultTask(final FilterApplyCallback owner, final Bitmap bitmap, final Filter filter) {
        this.owner = owner;
        this.bitmap = bitmap;
        this.filter = filter;
    }
}
