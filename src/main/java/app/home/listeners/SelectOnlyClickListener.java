/*
 * Click handler for a work row that only forwards. The adapter's select listener, when present,
 * gets the row's position and work, and neither the click set nor stats logging is touched.
 */
package app.home.listeners;

import android.view.View;

import com.calvinia.cartoon.feature.renmetia.bean.FBWork;
import com.calvinia.cartoon.feature.home.adapter.RenmeTiaItemAdapter;

public final class SelectOnlyClickListener implements View.OnClickListener {
        public final RenmeTiaItemAdapter.HomeToonViewHolder holder;
        public final int position;
        public final FBWork work;

public SelectOnlyClickListener(RenmeTiaItemAdapter.HomeToonViewHolder holder, int position, FBWork work) {
                this.holder = holder;
                this.position = position;
                this.work = work;
                }

@Override
public final void onClick(View it) {
        // The adapter comes from the holder's outer reference and is cast to the work-row adapter
        // type.
        RenmeTiaItemAdapter adapter = ((RenmeTiaItemAdapter) holder.outer);
        if (adapter.onSelectListener != null) {
        adapter.onSelectListener.onSelect(position, work);
                    }
            }
        }
