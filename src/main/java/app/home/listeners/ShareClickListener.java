/*
 * Click handler for sharing a work. It passes the work and the share URL given at construction to
 * the adapter's share listener, and does nothing when no listener is set.
 */
package app.home.listeners;

import android.view.View;

import com.calvinia.cartoon.feature.renmetia.bean.FBWork;
import com.calvinia.cartoon.feature.home.adapter.RenmeTiaItemAdapter;

public final class ShareClickListener implements View.OnClickListener {
        public final RenmeTiaItemAdapter.HomeToonViewHolder holder;
        public final FBWork work;
        /**
         * Fixed when the listener is built, so this instance never sees a later change to the
         * link.
         */
        public final String shareUrl;

public ShareClickListener(RenmeTiaItemAdapter.HomeToonViewHolder holder, FBWork work, String shareUrl) {
                this.holder = holder;
                this.work = work;
                this.shareUrl = shareUrl;
                }

@Override
public final void onClick(View it) {
        RenmeTiaItemAdapter adapter = ((RenmeTiaItemAdapter) holder.outer);
        if (adapter.onShareListener != null) {
        adapter.onShareListener.onShare(work, shareUrl);
                    }
            }
        }
