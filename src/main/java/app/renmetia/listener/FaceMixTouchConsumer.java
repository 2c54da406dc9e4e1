package app.renmetia.listener;

import android.view.MotionEvent;
import android.view.View;

import com.calvinia.cartoon.feature.renmetia.view.FaceMixAlbumView;

public final class FaceMixTouchConsumer implements View.OnTouchListener {
    public static final FaceMixTouchConsumer INSTANCE = new FaceMixTouchConsumer();

    @Override // android.view.View.OnTouchListener
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        int i2 = FaceMixAlbumView.spacing;
        return true;
    }
}
