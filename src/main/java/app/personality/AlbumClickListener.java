/*
 * Opens the album screen when the bound view is tapped. Taps that ClickFilter reports as too fast
 * are ignored, so repeated taps do not stack several album screens.
 */
package app.personality;

import android.content.Intent;
import android.view.View;

import com.calvinia.cartoon.feature.album.AlbumActivity;
import com.calvinia.cartoon.feature.personality.PersonalityToAlbumActivity;

import d.m.a.util.click.ClickFilter;

import java.util.Objects;

public final class AlbumClickListener implements View.OnClickListener {
    public final PersonalityToAlbumActivity activity;

    public AlbumClickListener(PersonalityToAlbumActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        /*
         *跳转相册页
         * */
        Objects.requireNonNull(activity);
        // Taps that the filter rejects do nothing. A null activity has already thrown at the check
        // above.
        if (!ClickFilter.isFastClick(v)) {
            activity.startActivity(new Intent(activity, AlbumActivity.class));
        }
    }
}
