/*
 * Click handler that forwards the project bound to a row to the adapter's menu listener when one
 * is set, and otherwise does nothing.
 */
package app.home.listeners;

import android.view.View;

import com.calvinia.cartoon.bean.HistoryProject;
import com.calvinia.cartoon.feature.home.adapter.HomeProjectsAdapter;

public final class ProjectMenuClickListener implements View.OnClickListener {
        public final HomeProjectsAdapter.HomeProjectsViewHolder holder;
        public final HistoryProject project;

public ProjectMenuClickListener(HomeProjectsAdapter.HomeProjectsViewHolder holder, HistoryProject project) {
                this.holder = holder;
                this.project = project;
                }

@Override
public final void onClick(View view) {
            // The listener is read from the adapter at click time, so a listener set after binding
            // still receives the click.
            if(((HomeProjectsAdapter) holder.outer).onMenuListener!=null) {
        ((HomeProjectsAdapter) holder.outer).onMenuListener.onCallback(project);
        }

            }
        }
