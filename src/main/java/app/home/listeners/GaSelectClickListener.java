/*
 * Click handler for a work row. It forwards the position and work to the adapter's select
 * listener, if one is set. For adapter kinds 2 and 3 it also logs one stats event per work id.
 */
package app.home.listeners;

import android.view.View;

import com.calvinia.cartoon.feature.renmetia.bean.FBWork;
import com.calvinia.cartoon.feature.home.adapter.RenmeTiaItemAdapter;

import app.manager.StatsLogger;

public final class GaSelectClickListener implements View.OnClickListener {
        public final RenmeTiaItemAdapter.HomeToonViewHolder holder;
        public final int position;
        public final FBWork work;

public GaSelectClickListener(RenmeTiaItemAdapter.HomeToonViewHolder holder, int position, FBWork work) {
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

        if (adapter.kind == 2 || adapter.kind == 3) {
        // The event is logged only when add reports the id as newly added, so repeated taps on the
        // same work in this adapter log a single event.
        if (adapter.gaClickSet.add(work.workId)) {
        StatsLogger.logToonHubEvent("Evvito_捏脸_社区图_点击", "2.3");
                        }
                    }
                }
            }
