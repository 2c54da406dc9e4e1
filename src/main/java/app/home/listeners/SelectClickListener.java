/*
 * Click handler that passes a work row's position and work to the adapter's select listener, if
 * one is set. Unlike the logging variants, it records no stats event.
 */
package app.home.listeners;

import android.view.View;

import com.calvinia.cartoon.feature.renmetia.bean.FBWork;
import com.calvinia.cartoon.feature.home.adapter.RenmeTiaItemAdapter;

public final class SelectClickListener implements View.OnClickListener {
        public final RenmeTiaItemAdapter.HomeToonViewHolder holder;
        /**
         * This is the position captured at bind time. The listener receives this value, not the
         * holder's current adapter position.
         */
        public final int position;
        public final FBWork work;

public SelectClickListener(RenmeTiaItemAdapter.HomeToonViewHolder holder, int position, FBWork work) {
                this.holder = holder;
                this.position = position;
                this.work = work;
                }

@Override
public final void onClick(View it) {
        RenmeTiaItemAdapter adapter = ((RenmeTiaItemAdapter) holder.outer);
        if (adapter.onSelectListener != null) {
        adapter.onSelectListener.onSelect(position, work);
                    }
            }
        }
