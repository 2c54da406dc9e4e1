/*
 * Checkbox listener for the blend screen. A change in either direction calls the activity's static
 * render and ignores the new checked value itself.
 */
package app.filter.listener;

import android.widget.CompoundButton;

import com.garviria.filterset.activity.TestBlendActivity;

public class BlendCheckListener implements CompoundButton.OnCheckedChangeListener {
    
    public final TestBlendActivity activity;
    
    public BlendCheckListener(final TestBlendActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public void onCheckedChanged(final CompoundButton compoundButton, final boolean b) {
        // render is static and takes the activity explicitly, so this listener passes the one it
        // was built with.
        TestBlendActivity.render(this.activity);
    }
}
