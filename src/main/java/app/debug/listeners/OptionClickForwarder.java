/*
 * Passes any click it receives to the holder's check view through callOnClick, so the check view's
 * own click handling runs as if it had been tapped directly.
 */
package app.debug.listeners;

import android.view.View;

import com.lightcone.googleanalysis.debug.adapter.VersionOptionAdapter;

public class OptionClickForwarder implements View.OnClickListener {

    public final VersionOptionAdapter.ViewHolder holder;

    public OptionClickForwarder(VersionOptionAdapter.ViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        this.holder.checkView.callOnClick();
    }
}
