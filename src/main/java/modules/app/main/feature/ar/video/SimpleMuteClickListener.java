/*
 * Flips the view's mute state on each click and tells muteChangedCallback, if one is set, the new
 * value.
 */
package modules.app.main.feature.ar.video;

import android.view.View;

import com.calvinia.cartoon.feature.ar.video.SimpleVideoView;

/**
 * The mute button toggles the sound and reports the new state.
 */
public class SimpleMuteClickListener implements View.OnClickListener {
    public final SimpleVideoView view;

    public SimpleMuteClickListener(SimpleVideoView view) {
        this.view = view;
    }

    @Override
    public void onClick(View v) {
        view.setMuteState(!view.getMuteState());
        if (view.muteChangedCallback != null) {
            // Reads muted after setMuteState has run, so the callback gets whatever state
            // setMuteState left there.
            view.muteChangedCallback.onCallback(view.muted);
        }
    }
}
