/*
 * Long-press handler for a history project row. It hands the project to the adapter's long-press
 * listener, but only when that listener is set and the adapter is not in select state.
 */
package app.home.listeners;

import android.view.View;

import com.calvinia.cartoon.bean.HistoryProject;
import com.calvinia.cartoon.feature.home.adapter.HomeProjectsAdapter;

public final class ProjectLongPressListener implements View.OnLongClickListener {
        public final HomeProjectsAdapter.HomeProjectsViewHolder holder;
        public final HistoryProject project;

public ProjectLongPressListener(HomeProjectsAdapter.HomeProjectsViewHolder holder, HistoryProject project) {
                this.holder = holder;
                this.project = project;
                }

@Override
public final boolean onLongClick(View view) {
            if (((HomeProjectsAdapter) holder.outer).onLongPressListener != null) {
                HomeProjectsAdapter adapter = (HomeProjectsAdapter) holder.outer;
                if (!adapter.isInSelectState) {
                    adapter.onLongPressListener.onLongPressListener(project);

                }

            }
                // It returns true even when no listener was called, so the view treats every long
                // press here as handled.
                return true;
            }
        }
