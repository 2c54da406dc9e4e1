/*
 * Passes any click it receives to the holder's check view through callOnClick, so the check view's
 * own click handling runs as if it had been tapped directly.
 */
package app.debug.listeners;

import android.view.View;

import com.lightcone.googleanalysis.debug.adapter.VersionFilterAdapter;

public class FilterClickForwarder implements View.OnClickListener {

    public final VersionFilterAdapter.ViewHolder holder;

    public FilterClickForwarder(VersionFilterAdapter.ViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        this.holder.checkView.callOnClick();
    }
}
