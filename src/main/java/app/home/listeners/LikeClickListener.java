/*
 * Click handler for the like control on a work row. It passes the work and the row's binding to
 * the adapter's like listener, and does nothing when no listener is set.
 */
package app.home.listeners;

import android.view.View;

import com.calvinia.cartoon.feature.renmetia.bean.FBWork;
import com.calvinia.cartoon.feature.home.adapter.RenmeTiaItemAdapter;

public final class LikeClickListener implements View.OnClickListener {
        public final RenmeTiaItemAdapter.HomeToonViewHolder holder;
        public final FBWork work;

public LikeClickListener(RenmeTiaItemAdapter.HomeToonViewHolder holder, FBWork work) {
                this.holder = holder;
                this.work = work;
                }

@Override
public final void onClick(View it) {
        FBWork clickedWork = this.work;
        // The adapter is reached through the holder's outer reference, which is read when the
        // click happens.
        RenmeTiaItemAdapter adapter = ((RenmeTiaItemAdapter) holder.outer);
        if (adapter.onLikeListener != null) {
        adapter.onLikeListener.onLike(clickedWork, holder.binding);
                    }
            }
        }
