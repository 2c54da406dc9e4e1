/*
 * Loads the picture and its mask in a background step, then a PriviViaRenderer on the render view
 * draws while a Timer ticks playback every period ms. The controls all edit one working
 * Dispersion. Each change is copied and queued to the GL thread, through updateDispersion for new
 * values or changePreset for a new preset. dispersionCopy keeps the starting values for the reset
 * button. The seek bar maps its progress to the tab's value by dividing by 100, using
 * PriviViaActivity's static helpers.
 */
package com.calvinia.cartoon.feature.privivia;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.PointF;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.calvinia.cartoon.R;
import com.calvinia.cartoon.databinding.ActivityPriviViaBinding;
import com.calvinia.cartoon.feature.base.BaseActivity;
import com.calvinia.cartoon.feature.privivia.dispersion.adapter.DispersionListAdapter;
import com.calvinia.cartoon.feature.privivia.dispersion.bean.Dispersion;
import com.calvinia.cartoon.feature.privivia.dispersion.view.CircleView;
import com.calvinia.cartoon.feature.privivia.dispersion.view.TouchEventTranView;
import com.calvinia.cartoon.view.RenderSurfaceView;

import java.io.File;
import java.util.List;
import java.util.Timer;

import animate.render.DispersionRenderer;
import animate.render.SetDispersionTask;
import app.edit.util.ImageUtils;
import app.feature.export.effect.DispersionExporter;
import app.gl.filter2.TextureProgram;
import app.manager.DispersionManager;
import app.privivia.CopyClickListener;
import app.privivia.TestAnimateActionListener;
import app.dialog.ActionDialog;
import app.privivia.PlaybackTimerTask;
import app.privivia.PriviViaRenderer;
import app.privivia.TestPriviViaClickListener;
import app.util.CanvasRect;
import app.util.ToastUtil;

import static com.calvinia.cartoon.feature.privivia.PriviViaActivity.TAB_DENSITY;
import static com.calvinia.cartoon.feature.privivia.PriviViaActivity.TAB_EFFECT;
import static com.calvinia.cartoon.feature.privivia.PriviViaActivity.TAB_PARTICLE;
import static com.calvinia.cartoon.feature.privivia.PriviViaActivity.TAB_SPEED;

/**
 * 消散效果的调试页：对一张图片（extra "imagePath"，可选 "maskPath"）预览消散，
 * 换预设、调密度 / 粒子 / 速度、切换模式、拖动设方向、捏合调大小，点标题把当前参数（JSON）复制到剪贴板。
 * 预览由 PriviViaRenderer 在渲染视图的 GL 线程上画，PlaybackTimerTask 推进时间。
 */
public class TestPriviViaActivity extends BaseActivity {

    public static final String TAG = "TestPriviViaActivity";

    public ActivityPriviViaBinding binding;
    /**
     * Shows the seek bar's number, for programmatic changes as well as drags.
     */
    public TextView valueText;

    public String imagePath;
    /** Segment mask of the picture; the picture itself when none was made. */
    public String maskPath;
    /** The picture at preview size. */
    public Bitmap bitmap;
    /**
     * The same object as bitmap once prepareImages has run.
     */
    public Bitmap sourceBitmap;
    /**
     * Set by fitRenderView; render and touch views take its size.
     */
    public CanvasRect canvasRect;

    /** GL objects, used on the render thread by PriviViaRenderer. */
    public int textureId = -1;
    public TextureProgram textureProgram;
    /**
     * The queued GL tasks and the share button do nothing while this is null.
     */
    public DispersionRenderer dispersionRenderer;
    /** Time the last frame asked to wait, ms. */
    public long frameDelay;
    /** Timer period, ms (about 24 fps). */
    public long period = 41;
    /**
     * Created in startPreview and cancelled in onDestroy.
     */
    public Timer timer;
    /**
     * Toggled by the play icon and cleared by pausePreview; while it is false, the timer still
     * ticks but each tick skips playback.
     */
    public boolean playing = true;

    /**
     * The working values every control edits; only copies of it go to the GL thread.
     */
    public Dispersion dispersion;
    /** Copy kept for reset. */
    public Dispersion dispersionCopy;
    /**
     * May be null or empty; onCreate and initViews check for both.
     */
    public List<Dispersion> dispersions;
    public DispersionListAdapter dispersionAdapter;
    /**
     * Selects which value the seek bar reads and writes.
     */
    public int currentTab = TAB_EFFECT;
    /** Dialogs of the MP4 export (ExportStartRunnable, DiscardCancelListener, ExportEndTask). */
    public app.dialog.AlertDialog alertDialog;
    public android.app.Dialog saveDialog;
    public android.app.Dialog progressDialog;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_privivia);
        binding = bindViews();
        valueText = findViewById(R.id.progress_text);
        imagePath = getIntent().getStringExtra("imagePath");
        maskPath = getIntent().getStringExtra("maskPath");
        // Without a readable picture there is nothing to preview, so the page leaves.
        if (TextUtils.isEmpty(imagePath) || !new File(imagePath).exists()) {
            ToastUtil.showToast(getString(R.string.privivia_load_failed));
            finish();
            return;
        }
        dispersions = DispersionManager.getInstance().getDispersions();
        // Starts from the second preset when the list has one, else the first, else a default;
        // three presets give index 1, one preset gives index 0.
        Dispersion start = dispersions != null && dispersions.size() > 1 ? dispersions.get(1)
                : dispersions != null && !dispersions.isEmpty() ? dispersions.get(0) : new Dispersion();
        // Works on a new Dispersion built from the preset rather than the list entry itself.
        dispersion = new Dispersion(start);
        if (dispersion.direction == null) {
            // Direction is stored as fractions of the touch view, so (1, 0.5) is the right edge at
            // half height.
            dispersion.direction = new PointF(1f, 0.5f);
        }
        // The snapshot is taken after the default direction is set, so reset restores it too.
        dispersionCopy = new Dispersion(dispersion);
        initViews();
        // prepareImages runs first and startPreview after it, both through
        // PriviViaActivity.prepareInBackground.
        PriviViaActivity.prepareInBackground(this, binding.loadingLayout, this::prepareImages, this::startPreview);
    }

    public ActivityPriviViaBinding bindViews() {
        return ActivityPriviViaBinding.bind(findViewById(R.id.root_layout));
    }

    public void initViews() {
        binding.titleText.setText(R.string.privivia_test_title);
        // Tapping the title copies the current parameters
        binding.titleText.setOnClickListener(new CopyClickListener(this));
        binding.emptyLayout.setOnClickListener(TestPriviViaClickListener.instance);
        findViewById(R.id.iv_back).setOnClickListener(v -> finish());
        // The save icon copies the parameters too, just like tapping the title.
        findViewById(R.id.iv_save).setOnClickListener(new CopyClickListener(this));
        findViewById(R.id.iv_play).setOnClickListener(v -> playing = !playing);
        findViewById(R.id.iv_vip).setVisibility(View.GONE);
        binding.saveImage.setVisibility(View.GONE);
        // Exports the preview as an MP4 (save dialog -> TestAnimateActionListener -> ExportRunnable ->
        // ExportStartRunnable -> ExportEndTask)
        binding.shareImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Export needs the renderer, so taps before the preview has started are ignored.
                if (dispersionRenderer == null) {
                    return;
                }
                // The dialog's action starts the export (TestAnimateActionListener); ExportEndTask closes it
                ActionDialog dialog = new ActionDialog(TestPriviViaActivity.this);
                dialog.addAction(getString(R.string.privivia_save_mp4), new TestAnimateActionListener(TestPriviViaActivity.this));
                saveDialog = dialog;
                dialog.show();
            }
        });
        // Only five tabs are used; the sixth and its divider are hidden.
        binding.tabSixText.setVisibility(View.GONE);
        binding.dividerFour.setVisibility(View.GONE);
        binding.backImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Builds a fresh object from the snapshot so later edits never touch
                // dispersionCopy; the preset is reloaded and the slider moved to match.
                dispersion = new Dispersion(dispersionCopy);
                changePreset(dispersion);
                refreshControls();
            }
        });
        binding.tabOneText.setOnClickListener(tabListener(TAB_EFFECT));
        binding.tabTwoText.setOnClickListener(tabListener(TAB_DENSITY));
        binding.tabThreeText.setOnClickListener(tabListener(TAB_PARTICLE));
        binding.tabFourText.setOnClickListener(tabListener(TAB_SPEED));
        binding.tabFiveText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Flips between 0 and 1, and any other mode becomes 1; this is a value change, so
                // the preset is not reloaded.
                dispersion.mode = dispersion.mode == 1 ? 0 : 1;
                refreshModeText();
                updateDispersion(dispersion);
            }
        });
        binding.effectRecycler.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        dispersionAdapter = new DispersionListAdapter(this);
        dispersionAdapter.setItems(dispersions);
        if (dispersions != null) {
            for (int i = 0; i < dispersions.size(); i++) {
                // Highlights the row whose id matches the starting preset; with no match the
                // adapter keeps its default selection.
                if (dispersions.get(i).id == dispersion.id) {
                    dispersionAdapter.setSelectPosition(i);
                    break;
                }
            }
        }
        dispersionAdapter.listener = new DispersionListAdapter.OnDispersionClickListener() {
            @Override
            public void onDispersionClick(Dispersion d) {
                Dispersion next = new Dispersion(d);
                // A newly picked preset keeps the current direction, given its own PointF so the
                // two objects do not share one.
                next.direction = new PointF(dispersion.direction.x, dispersion.direction.y);
                dispersion = next;
                changePreset(dispersion);
                refreshModeText();
            }
        };
        binding.effectRecycler.setAdapter(dispersionAdapter);
        binding.progressSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                valueText.setText(String.valueOf(progress));
                // Programmatic setProgress in refreshControls only updates the number; only drags
                // edit the dispersion.
                if (!fromUser) {
                    return;
                }
                // The change is sent to the renderer only when setTabValue returns true.
                if (PriviViaActivity.setTabValue(dispersion, currentTab, progress / 100f)) {
                    updateDispersion(dispersion);
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });
        binding.touchView.setVisibility(View.VISIBLE);
        binding.touchView.gestureListener = new TouchEventTranView.TouchListener() {
            @Override
            public void onDirectionChanged(PointF point) {
                View view = binding.touchView;
                // Before layout the view has no size to divide by, so the touch is ignored.
                if (view.getWidth() <= 0 || view.getHeight() <= 0) {
                    return;
                }
                // Clamps the touch to 0..1 fractions: on a 400-wide view, x 500 gives 1.25, which
                // becomes 1, and y -20 gives 0.
                dispersion.direction = new PointF(
                        Math.max(0f, Math.min(1f, point.x / view.getWidth())),
                        Math.max(0f, Math.min(1f, point.y / view.getHeight())));
                updateDispersion(dispersion);
            }
        };
        binding.touchView.touchListener = new TouchEventTranView.TouchListener() {
            @Override
            public void onScale(float delta) {
                // The pinch delta is doubled and added, and the result is kept in 0..2; for
                // example, 1.8 plus 0.15 doubled gives 2.1, which is stored as 2.
                dispersion.sizeScale = Math.min(Math.max(0f, delta * 2f + dispersion.sizeScale), 2f);
                updateDispersion(dispersion);
            }
        };
        refreshModeText();
        selectTab(TAB_EFFECT);
    }

    private View.OnClickListener tabListener(final int tab) {
        return v -> selectTab(tab);
    }

    /**
     * Colours the label whose array position equals tab, so the tab constants are used as indices
     * 0..4.
     */
    public void selectTab(int tab) {
        currentTab = tab;
        TextView[] tabs = {binding.tabOneText, binding.tabTwoText, binding.tabThreeText, binding.tabFourText, binding.tabFiveText};
        for (int i = 0; i < tabs.length; i++) {
            tabs[i].setTextColor(i == tab ? Color.parseColor("#EDEDED") : Color.parseColor("#8A8A8E"));
        }
        // The effect tab shows the preset list and the others show the slider panel; INVISIBLE
        // keeps each one's layout space.
        binding.effectRecycler.setVisibility(tab == TAB_EFFECT ? View.VISIBLE : View.INVISIBLE);
        binding.contentLayout.setVisibility(tab == TAB_EFFECT ? View.INVISIBLE : View.VISIBLE);
        refreshControls();
    }

    public void pausePreview() {
        // Timer ticks go on but skip playback while this is false.
        playing = false;
    }

    /**
     * Back to the start of the animation.
     */
    public void resetPreview() {
        // strength is a static field on DispersionExporter; setting it to 0 and asking for a
        // render redraws the first state.
        DispersionExporter.strength = 0f;
        binding.renderView.requestRender();
    }

    /**
     * All tab labels back to the normal colour.
     */
    public void resetPanels() {
        TextView[] tabs = {binding.tabOneText, binding.tabTwoText, binding.tabThreeText, binding.tabFourText, binding.tabFiveText};
        for (TextView tab : tabs) {
            tab.setTextColor(Color.parseColor("#8A8A8E"));
        }
    }

    public void refreshControls() {
        // A negative value means the tab has no slider value, so the bar is left alone; 0.355
        // becomes round(35.5), which is 36.
        float value = PriviViaActivity.tabValue(dispersion, currentTab);
        if (value >= 0) {
            binding.progressSeekBar.setProgress(Math.round(value * 100));
            valueText.setText(String.valueOf(binding.progressSeekBar.getProgress()));
        }
    }

    public void refreshModeText() {
        // Mode 1 shows the "in" label; any other mode shows "out".
        binding.tabFiveText.setText(dispersion.mode == 1 ? R.string.privivia_mode_in : R.string.privivia_mode_out);
    }

    /**
     * Decodes the picture at preview size and makes the segment mask, on a worker thread.
     */
    public void prepareImages() {
        // Decoded with 1024 as the size argument; bitmap points to the same object.
        sourceBitmap = ImageUtils.decodeBitmap(imagePath, 1024);
        bitmap = sourceBitmap;
        // With no mask passed in and a decoded picture, exportDispersion is asked to make one; its
        // callback sets maskPath, and that path is used only if it arrives before the check below.
        if (TextUtils.isEmpty(maskPath) && sourceBitmap != null) {
            try {
                DispersionExporter.exportDispersion(sourceBitmap, new app.ads.Callback<String>() {
                    @Override
                    public void onCallback(String path) {
                        maskPath = path;
                    }
                });
            } catch (Throwable e) {
                // A failure here leaves maskPath empty, so the picture path is used as the mask.
                e.printStackTrace();
            }
        }
        if (TextUtils.isEmpty(maskPath)) {
            maskPath = imagePath;
        }
    }

    public void startPreview() {
        // A picture that did not decode ends the page instead of starting the renderer.
        if (bitmap == null) {
            ToastUtil.showToast(getString(R.string.privivia_load_failed));
            finish();
            return;
        }
        // Posted so the frame has been laid out and has a width when fitRenderView measures it.
        binding.renderView.post(new Runnable() {
            @Override
            public void run() {
                fitRenderView();
            }
        });
        binding.renderView.setRenderListener(new PriviViaRenderer(this));
        timer = new Timer();
        // The anonymous subclass skips the playback tick while paused, without stopping the timer.
        timer.schedule(new PlaybackTimerTask(this) {
            @Override
            public void run() {
                if (playing) {
                    super.run();
                }
            }
        }, 0, period);
    }

    public void fitRenderView() {
        FrameLayout frame = binding.frameLayout;
        // Skips when the frame has not been measured yet or there is no picture.
        if (frame.getWidth() <= 0 || bitmap == null) {
            return;
        }
        // Fits the picture's aspect ratio into the frame, for example 800x600 gives 1.333; both
        // views get the same size so touch fractions line up with the drawn picture.
        canvasRect = ImageUtils.fitRect(frame.getWidth(), frame.getHeight(), bitmap.getWidth() * 1f / bitmap.getHeight());
        for (View view : new View[]{binding.renderView, binding.touchView}) {
            ViewGroup.LayoutParams params = view.getLayoutParams();
            params.width = (int) canvasRect.width;
            params.height = (int) canvasRect.height;
            view.setLayoutParams(params);
        }
    }

    /**
     * New values of the same preset, applied on the GL thread.
     */
    public void updateDispersion(Dispersion d) {
        // The copy is made now, so later reassignments of the working object's fields do not reach
        // the queued task.
        final Dispersion copy = new Dispersion(d);
        binding.renderView.queueEvent(new Runnable() {
            @Override
            public void run() {
                if (dispersionRenderer != null) {
                    dispersionRenderer.updateDispersion(copy);
                }
            }
        });
    }

    /**
     * A static entry point that helpers holding only the activity can call.
     */
    public static void applyDispersion(TestPriviViaActivity activity, Dispersion d) {
        activity.updateDispersion(d);
    }

    /**
     * Another preset: the renderer reloads its programs and shape on the GL thread.
     */
    public void changePreset(Dispersion d) {
        // SetDispersionTask reloads the preset, then the values are applied, both in that order on
        // the GL thread.
        final Dispersion copy = new Dispersion(d);
        binding.renderView.queueEvent(new Runnable() {
            @Override
            public void run() {
                if (dispersionRenderer != null) {
                    new SetDispersionTask(dispersionRenderer, copy).run();
                    dispersionRenderer.updateDispersion(copy);
                }
            }
        });
    }

    @Override
    public void onDestroy() {
        // Cancelled and cleared so no playback tick runs after the activity is gone.
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        super.onDestroy();
    }
}
