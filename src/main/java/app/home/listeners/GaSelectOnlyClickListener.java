/*
 * Click handler for a work row. When the adapter has a select listener, that listener gets the
 * row's position and work. Then, for adapter kinds 2 and 3, it logs a stats event the first time
 * each work id is clicked.
 */
package app.home.listeners;

import android.view.View;

import com.calvinia.cartoon.feature.renmetia.bean.FBWork;
import com.calvinia.cartoon.feature.home.adapter.RenmeTiaItemAdapter;

import app.manager.StatsLogger;

/**
 * another {@link View.OnClickListener} for the face breeder items with ga events
 */
public final class GaSelectOnlyClickListener implements View.OnClickListener {
        public final RenmeTiaItemAdapter.HomeToonViewHolder holder;
        public final int position;
        public final FBWork work;

public GaSelectOnlyClickListener(RenmeTiaItemAdapter.HomeToonViewHolder holder, int position, FBWork work) {
                this.holder = holder;
                this.position = position;
                this.work = work;
                }

@Override
public final void onClick(View it) {
        FBWork clickedWork = this.work;
        RenmeTiaItemAdapter adapter = ((RenmeTiaItemAdapter) holder.outer);
        if (adapter.onSelectListener != null) {
        adapter.onSelectListener.onSelect(position, clickedWork);
                    }

        if (adapter.kind == 2 || adapter.kind == 3) {
        // A work id that is already in the adapter's click set makes add return false, which skips
        // the log.
        if (adapter.gaClickSet.add(clickedWork.workId)) {
        StatsLogger.logToonHubEvent("Evvito_捏脸_社区图_点击", "2.3");
                        }
                    }
                }
            }
