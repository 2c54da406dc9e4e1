/*
 * Click listener that opens PurchaseActivity from the album activity, with source code 11 and a
 * null third argument.
 */
package app.evvito.callback;

import android.view.View;

import com.calvinia.cartoon.feature.evvito.EvviToAlbumActivity;
import com.calvinia.cartoon.feature.purchase.PurchaseActivity;

/**
 * 相册页的会员横幅：进付费页（来源 11，和“获取更多”相同）
 */
public final class BannerClickListener implements View.OnClickListener {
    public final EvviToAlbumActivity activity;

    public BannerClickListener(EvviToAlbumActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        // The clicked view is ignored, so the same listener can be attached to any view.
        PurchaseActivity.start(activity, 11, null);
    }
}
