/*
 * Sets up the test preview once the render view has a size. It decodes the image to fit that view
 * and applies the animate item. It then wires the renderer, the dispersion list, the tabs, the
 * seek bar and the touch layer, and finally starts a timer that drives playback.
 */
package app.privivia;

import android.graphics.BitmapFactory;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.calvinia.cartoon.databinding.ActivityPriviViaBinding;
import com.calvinia.cartoon.feature.privivia.TestPriviViaActivity;
import com.calvinia.cartoon.feature.privivia.dispersion.adapter.DispersionListAdapter;
import com.calvinia.cartoon.feature.privivia.dispersion.bean.Dispersion;
import com.calvinia.cartoon.feature.privivia.dispersion.view.TouchEventTranView;

import java.util.List;
import java.util.Timer;

import app.edit.util.ImageUtils;
import app.manager.DispersionManager;

public final class PreviewInitRunnable implements Runnable {
    public final TestPriviViaActivity activity;

    public PreviewInitRunnable(TestPriviViaActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {

        // With inJustDecodeBounds set, only the image size is read and no pixels are allocated;
        // the outWidth and outHeight values feed the aspect ratio.
        BitmapFactory.Options opts = new BitmapFactory.Options();
        opts.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(activity.imagePath, opts);
        float ratio = (float) opts.outWidth / opts.outHeight;
        // This reads the view's measured size, so it must run after layout; before layout, both
        // values are 0.
        int surfaceWidth = activity.binding.renderView.getWidth();
        int surfaceHeight = activity.binding.renderView.getHeight();
        activity.canvasRect = ImageUtils.computeCanvasRect(
                surfaceWidth, surfaceHeight, ratio);

        // The real decode targets the canvas size, truncated to ints, computed from the view and
        // the image ratio.
        activity.bitmap = ImageUtils.decodeScaledBitmap(activity.imagePath,
                (int) activity.canvasRect.width,
                (int) activity.canvasRect.height);
        // The animate item is applied before the render listener is attached, so the renderer sees
        // the new bitmap and item.
        activity.applyAnimateItem(activity.animateItem);

        activity.binding.renderView.setRenderListener(new PriviViaRenderer(activity));
        // A separate copy of the starting dispersion is kept, so later edits to dispersion leave
        // it unchanged.
        activity.dispersionCopy = new Dispersion(activity.dispersion);
        activity.binding.emptyLayout.setVisibility(View.INVISIBLE);

        activity.binding.toolbarLayout.setVisibility(View.VISIBLE);

        LinearLayoutManager layoutManager = new LinearLayoutManager(activity,
                LinearLayoutManager.HORIZONTAL, false);
        activity.binding.effectRecycler.setLayoutManager(layoutManager);
        activity.dispersionAdapter = new DispersionListAdapter(activity);

        // The adapter's list is assigned and refreshed before it is attached to the recycler.
        List<Dispersion> templates=DispersionManager.getInstance().getDispersions();

        DispersionListAdapter adapter = activity.dispersionAdapter;
        adapter.dispersions = templates;
        adapter.notifyDataSetChanged();
        activity.binding.effectRecycler.setAdapter(activity.dispersionAdapter);
        // Selecting an item in the list goes to DispersionSelectListener2.
        activity.dispersionAdapter.onSelectListener = new DispersionSelectListener2(activity);

        activity.binding.titleText.setOnClickListener(new ViewModeClickListener(activity));
        activity.binding.backImage.setOnClickListener(new TestDispersionClickListener(activity));
        activity.binding.emptyLayout.setOnClickListener(
                TestPriviViaClickListener.instance);
        // pointFactor is shown on a 0 to 100 scale, e.g. 0.35 sets progress to 35.
        activity.binding.progressSeekBar.setProgress(
                (int) (activity.dispersion.pointFactor * 100.0f));
        // Posting to the seek bar delays TestPriviViaStartRunnable until the view's queue runs,
        // after this setup is done.
        activity.binding.progressSeekBar.post(new TestPriviViaStartRunnable(activity));
        activity.binding.progressSeekBar.setOnSeekBarChangeListener(new TestPriviViaSeekListener(activity));
        activity.binding.tabFiveText.setOnClickListener(new ShowPreviewClickListener(activity));
        activity.binding.tabTwoText.setOnClickListener(new TestPriviViaResetClickListener(activity));
        activity.binding.tabSixText.setOnClickListener(new ModeResetClickListener(activity));
        activity.binding.tabThreeText.setOnClickListener(new ShowPanelClickListener(activity));
        activity.binding.saveImage.setOnClickListener(new TestSelectModeOneClick(activity));
        activity.binding.modeImage.setOnClickListener(new TestSelectModeZeroClick(activity));
        ActivityPriviViaBinding binding = activity.binding;
        TouchEventTranView touchView = binding.touchView;
        // The touch layer reports touches and translations through two separate listeners, and
        // each holds this activity.
        touchView.touchListener = new TestPriviViaTouchListener(activity);
        touchView.translateListener = new TouchTranslateListener(activity);
        // The first tab's label is set here as a literal string, and its click copies through
        // CopyClickListener.
        binding.tabOneText.setText("导出参数");
        activity.binding.tabOneText.setOnClickListener(new CopyClickListener(activity));
        activity.binding.headerText.setOnClickListener(new TestPriviViaClickListener2(activity));

        // A new Timer starts PlaybackTimerTask right away and repeats it every activity.period
        // milliseconds.
        activity.timer = new Timer();
        activity.timer.schedule(new PlaybackTimerTask(activity),
                        0, activity.period);
    }

}
