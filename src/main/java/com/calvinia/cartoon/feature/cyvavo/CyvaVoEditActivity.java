/*
 * Edit screen for the age result. The preview shows the server result, or the user's own photo
 * when no result file exists, and photoPath tracks what is shown and will be saved. Bitmaps and
 * background setup load on ThreadUtil.executor while onCreate wires the buttons. The ready flag,
 * set at the end of onCreate, gates the age swap so a tap is ignored while a swap is pending. With
 * a project, swaps go to SwapLayerImagesTask and switch photoPath between oldPath and youngPath;
 * without one, they only exchange the age labels. Save checks the file off the UI thread and then
 * hands off to SaveProjectCallback.
 */
package com.calvinia.cartoon.feature.cyvavo;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.calvinia.cartoon.R;
import com.calvinia.cartoon.databinding.ActivityCyvaVoEditBinding;
import com.calvinia.cartoon.feature.base.BaseActivity;
import com.garviria.picsfeature.bean.Project;

import java.io.File;

import app.cyvavo.task.ActivityResultHandler;
import app.cyvavo.task.BackgroundInitTask;
import app.cyvavo.task.HideOverlayTask;
import app.cyvavo.task.LoadEditBitmapsTask;
import app.cyvavo.task.ResizePreviewTask;
import app.cyvavo.task.SaveProjectCallback;
import app.cyvavo.task.SwapLayerImagesTask;
import app.dialog.LoadingDialog2;
import app.manager.BillingManager;
import app.manager.StatsLogger;
import app.util.ThreadUtil;
import d.m.a.util.click.ClickFilter;

/**
 * 年龄渐变编辑页：服务器结果作预览，原图在角上，可切换年龄、换背景，保存后进结果页。
 * Extras: "srcImagePath" (the user's photo), "grayImagePath" (its grey copy), "resultImagePath"
 * (the server result); optional "project", "oldPath", "youngPath" (frame path).
 */
public class CyvaVoEditActivity extends BaseActivity {

    public static final String TAG = "CyvaVoEditActivity";

    /** What the preview draws: the project whose layers the age swap changes. */
    public static class PreviewHelper {
        public Project project;
    }

    public ActivityCyvaVoEditBinding binding;
    public final PreviewHelper previewHelper = new PreviewHelper();
    public Project project;

    public String srcImagePath;
    public String grayImagePath;
    public String resultImagePath;
    /** The picture that is saved and shown on the result screen. */
    public String photoPath;
    public String oldPath;
    public String youngPath;

    public Bitmap srcBitmap;
    public Bitmap grayBitmap;

    /** The age video (frames) came back from the upload screen. */
    public boolean resultReady;
    /**
     * True while the old age is on show; each swap flips it, and it picks between oldPath and
     * youngPath.
     */
    public boolean showOld = true;
    /**
     * Volatile, so a write on one thread is seen by reads on others; while it is false,
     * onClickSwap returns at once.
     */
    public volatile boolean ready;
    public long elapsed;
    public ActivityResultLauncher<Intent> launcher;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityCyvaVoEditBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        launcher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new ActivityResultHandler(this));
        Intent intent = getIntent();
        srcImagePath = intent.getStringExtra("srcImagePath");
        grayImagePath = intent.getStringExtra("grayImagePath");
        resultImagePath = intent.getStringExtra("resultImagePath");
        oldPath = intent.getStringExtra("oldPath");
        youngPath = intent.getStringExtra("youngPath");
        // A project means the age frames already exist, which lets onClickVideo open the result
        // screen directly.
        if (intent.getSerializableExtra("project") instanceof Project) {
            project = (Project) intent.getSerializableExtra("project");
            previewHelper.project = project;
            resultReady = true;
        }
        // Example: with a result file on disk, photoPath is that file; with no result or a missing
        // one it is srcImagePath, and if that is missing too the screen closes.
        photoPath = !TextUtils.isEmpty(resultImagePath) && new File(resultImagePath).exists() ? resultImagePath : srcImagePath;
        if (TextUtils.isEmpty(photoPath) || !new File(photoPath).exists()) {
            finish();
            return;
        }
        StatsLogger.logEvent("年龄渐变_编辑页进入", "2.1");
        showHintAt(binding.ivBack, false);
        binding.tvStartAge.setText("Young");
        binding.tvEndAge.setText("Old");
        Glide.with(this).load(photoPath).into(binding.previewImage);
        binding.ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        binding.tvSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!ClickFilter.isFastClick(v)) {
                    onClickSave();
                }
            }
        });
        binding.ivSwap.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!ClickFilter.isFastClick(v)) {
                    onClickSwap();
                }
            }
        });
        binding.ivVideo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!ClickFilter.isFastClick(v)) {
                    onClickVideo();
                }
            }
        });
        binding.resultImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onClickCompare();
            }
        });
        // Nothing in onCreate waits for these tasks, so onClickCompare checks the bitmaps for
        // null.
        ThreadUtil.executor.execute(new LoadEditBitmapsTask(this));
        ThreadUtil.executor.execute(new BackgroundInitTask(this));
        if (project != null) {
            binding.previewContainer.post(new ResizePreviewTask(this));
        }
        // Runs 300 ms after posting, on the UI thread.
        binding.previewContainer.postDelayed(new HideOverlayTask(this), 300L);
        // Set last, so swaps are accepted only after all setup has been queued.
        ready = true;
    }

    /** A new project came back: age labels and timer start over. */
    public void resetState() {
        showOld = true;
        elapsed = 0L;
        // Setting this false blocks swaps until ready is set true again.
        ready = false;
        binding.tvStartAge.setText("Young");
        binding.tvEndAge.setText("Old");
    }

    /** Tapping the small original toggles the preview between it (grey) and the result. */
    public void onClickCompare() {
        Object tag = binding.previewImage.getTag(R.id.cyvavo_edit_preview_image);
        // The tag starts unset, which counts as the result being shown. Example: the first tap
        // shows the grey bitmap (or the source if the grey one is null) and sets the tag true; the
        // next tap reloads photoPath through Glide and sets it false.
        boolean showingSrc = Boolean.TRUE.equals(tag);
        if (showingSrc) {
            Glide.with(this).load(photoPath).into(binding.previewImage);
        } else if (grayBitmap != null || srcBitmap != null) {
            binding.previewImage.setImageBitmap(grayBitmap != null ? grayBitmap : srcBitmap);
        }
        binding.previewImage.setTag(R.id.cyvavo_edit_preview_image, !showingSrc);
    }

    /** Swaps old and young: the layers when there is a project, else the two labels. */
    public void onClickSwap() {
        if (!ready) {
            return;
        }
        // Cleared before the work so a second tap during the swap returns at once; only the label
        // branch restores it here.
        ready = false;
        showOld = !showOld;
        if (project != null) {
            ThreadUtil.executor.execute(new SwapLayerImagesTask(this));
            if (!TextUtils.isEmpty(showOld ? oldPath : youngPath)) {
                // Updating photoPath makes save use the age now shown; an empty path for that age
                // leaves both the preview and photoPath as they were.
                photoPath = showOld ? oldPath : youngPath;
                Glide.with(this).load(photoPath).into(binding.previewImage);
            }
        } else {
            CharSequence start = binding.tvStartAge.getText();
            binding.tvStartAge.setText(binding.tvEndAge.getText());
            binding.tvEndAge.setText(start);
            elapsed = 0L;
            ready = true;
        }
    }

    /**
     * With the age frames: shows the chosen age on the result screen. Without them a VIP user gets
     * them from the upload screen (ActivityResultHandler calls back here); others are told no.
     */
    public void onClickVideo() {
        // Needs both the frames flag and an oldPath; the path sent is the age chosen by showOld.
        if (resultReady && !TextUtils.isEmpty(oldPath)) {
            Intent it = new Intent(this, CyvaVoResultActivity.class);
            it.putExtra("inImageTab", true);
            it.putExtra("path", showOld ? oldPath : youngPath);
            it.putExtra("imagePath", srcImagePath);
            startActivity(it);
            return;
        }
        if (BillingManager.hasVipAccess()) {
            Intent it = new Intent(this, CyvaVoUploadActivity.class);
            it.putExtra("imagePath", srcImagePath);
            // With isFromAlbum false, the upload screen returns its result with RESULT_OK instead
            // of opening a new edit screen.
            it.putExtra("isFromAlbum", false);
            launcher.launch(it);
        } else {
            Toast.makeText(this, R.string.cyvavo_video_vip, Toast.LENGTH_SHORT).show();
        }
    }

    /** Saves the shown picture and opens the result screen (SaveProjectCallback → SaveCompleteTask). */
    public void onClickSave() {
        StatsLogger.logEvent("年龄渐变_编辑页_保存", "2.1");
        final LoadingDialog2 dialog = new LoadingDialog2(this);
        dialog.show();
        // Captured on the UI thread so a swap during the save does not change which file is saved.
        final String path = photoPath;
        ThreadUtil.executor.execute(new Runnable() {
            @Override
            public void run() {
                boolean ok = !TextUtils.isEmpty(path) && new File(path).exists();
                // The callback runs on the executor thread with ok false for an empty or missing
                // path, and it receives the loading dialog, which nothing here dismisses.
                new SaveProjectCallback(CyvaVoEditActivity.this, dialog).onCallback(path, ok);
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cleared first, so resultImage holds no bitmap when srcBitmap and grayBitmap are recycled
        // below.
        binding.resultImage.setImageBitmap(null);
        if (srcBitmap != null && !srcBitmap.isRecycled()) {
            srcBitmap.recycle();
        }
        if (grayBitmap != null && !grayBitmap.isRecycled()) {
            grayBitmap.recycle();
        }
    }
}
