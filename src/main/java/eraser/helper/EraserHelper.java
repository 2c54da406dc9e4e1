/*
 * Holds the eraser's state: the source image, an all-black mask, GL texture ids and undo/redo
 * stacks of EditStep objects. The constructor picks maxCacheSize and memoryScale from total device
 * memory and the model list. setSourceBitmap must run before the mask is used. release and
 * clearRedoStack delete textures with GLES20, so they need the thread that owns the GL context.
 * clearRedoStack also posts the undo/redo button state to the main thread for the host.
 */
package eraser.helper;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.opengl.GLES20;
import android.os.Build;
import android.util.Log;

import com.calvinia.cartoon.App;

import app.main.core.feature.editlocal.controller.EraserController;
import app.main.core.feature.editlocal.controller.UpdateRedoStateTask;
import app.main.core.feature.editlocal.controller.UpdateUndoStateTask;
import app.util.ThreadUtil;
import app.gl.filter2.FrameBuffer;

import eraser.step.EditStep;

import java.io.BufferedReader;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.IOException;
import java.util.Stack;

public class EraserHelper {
    private static final String TAG = "EraserHelper";
    public Bitmap sourceBitmap;         // 原图
    public Bitmap maskBitmap;           // 橡皮擦蒙版，初始为全黑
    /**
     * Texture ids use -1 for "none"; release resets currentTexture, maskTexture and stepIndex to
     * -1 but leaves pendingTexture, originalMaskTextureId and tempImage as they are.
     */
    public int currentTexture = -1;
    public int maskTexture = -1;
    public int pendingTexture = -1;
    public int originalMaskTextureId = -1; // 未擦除时的蒙版
    public FrameBuffer tempImage = null;

    public int stepIndex = -1;          // 当前步的id

    public Stack<EditStep> undoStack = new Stack<>();
    public Stack<EditStep> redoStack = new Stack<>();

    public interface Listener {
        void onStepAdded(EditStep step);

        void onStepRemoved(EditStep step);
    }

    public Listener listener;
    public Listener backupListener;   // 备份的 listener

    public int maxCacheSize = 10;
    public float memoryScale = 1.2f;
    public Host host;


    public interface Host {
    }

    /**
     * Created when the class loads, so the memory probe in the constructor runs once at that
     * point.
     */
    public static EraserHelper instance = new EraserHelper();

    public EraserHelper() {
        long total = -1;
        Context context = App.context;
        try {
            FileReader fr = new FileReader("/proc/meminfo");
            BufferedReader br = new BufferedReader(fr, 4096);
            String line;
            // Skips lines until one contains MemTotal. Its second whitespace token is the size in
            // kB, divided by 1024 to get MB.
            do {
                line = br.readLine();
            } while (line != null && !line.contains("MemTotal"));

            br.close();
            total = Long.valueOf(line.split("\\s+")[1]) / 1024;
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } catch (Error ignore) {
        }
        // Example: "MemTotal: 3891200 kB" gives 3800 MB, which falls in the below-4296 band: cache
        // 4, scale 2. If reading fails with an IO error, total stays -1 and the 3 / 2.0 fallback
        // applies.
        if (total <= 0) { // 内存判断失败时
            maxCacheSize = 3;
            memoryScale = 2f;
        } else if (total < 2248) {
            maxCacheSize = 3;
            memoryScale = 1.5F;
        } else if (total < 4296) {
            maxCacheSize = 4;
            memoryScale = 2f;
        } else if (total < 6344) {
            maxCacheSize = 5;
            memoryScale = 2f;
        } else {
            maxCacheSize = 8;
            memoryScale = 2f;
        }

        try {
            String model = Build.MODEL; // 手机型号
            // A listed model overrides the memory-based cache size with 4, even on large-memory
            // devices. memoryScale is left unchanged.
            for (int i = 0; i < DeviceModels.models.length; ++i) {
                if (DeviceModels.models[i].equals(model)) {
                    // 此手机型号在特殊表中
                    maxCacheSize = 4;
                    break;
                }
            }
        } catch (Exception ignore) {
        }
    }

    public void setSourceBitmap(Bitmap bitmap) {
        // A null bitmap is ignored and the previous source stays.
        if (bitmap == null) return;
        sourceBitmap = bitmap;

        // A new mask is built only when none exists or its width is not positive. Otherwise the
        // old mask is kept even if the new source has other dimensions.
        if (maskBitmap == null || maskBitmap.getWidth() <= 0) {
            Log.e(TAG, "init: 重新创建了橡皮擦");
            maskBitmap = Bitmap.createBitmap(sourceBitmap.getWidth(), sourceBitmap.getHeight(), Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(maskBitmap);
            Paint paint = new Paint();
            paint.setStyle(Paint.Style.FILL_AND_STROKE); //填充模式
            // Opaque black fills the whole source area, which is the unerased mask state.
            paint.setColor(0xff000000);
            canvas.drawRect(new Rect(0, 0, sourceBitmap.getWidth(), sourceBitmap.getHeight()), paint);
            canvas.save();
        }
    }

    /**
     * 释放 texture
     */
    public void release() {
        Log.e("橡皮擦", "release: ");
        // 清空redo
        while (!redoStack.isEmpty()) {
            EditStep step = redoStack.pop();
            if (step.image != null) {
                step.image.destroy();
                step.image = null;
            }
            if (step.imageTexture != -1) {
                GLES20.glDeleteTextures(1, new int[]{step.imageTexture}, 0);
            }

            if (step.maskImage != null) {
                step.maskImage.destroy();
                step.maskImage = null;
            }

            if (step.maskTexture != -1) {
                GLES20.glDeleteTextures(1, new int[]{step.maskTexture}, 0);
            }
        }
        // 清空undo
        while (!undoStack.isEmpty()) {
            EditStep step = undoStack.pop();
            if (step.image != null) {
                step.image.destroy();
                step.image = null;
            }
            if (step.imageTexture != -1) {
                GLES20.glDeleteTextures(1, new int[]{step.imageTexture}, 0);
            }

            if (step.maskImage != null) {
                step.maskImage.destroy();
                step.maskImage = null;
            }

            if (step.maskTexture != -1) {
                GLES20.glDeleteTextures(1, new int[]{step.maskTexture}, 0);
            }
        }
        // 清空bitmap
        if (sourceBitmap != null && !sourceBitmap.isRecycled()) sourceBitmap.recycle();
        if (maskBitmap != null && !maskBitmap.isRecycled()) maskBitmap.recycle();
        sourceBitmap = null;
        maskBitmap = null;
        currentTexture = -1;
        maskTexture = -1;
        stepIndex = -1;
    }

    /**
     * 清空 redo，并通知 host 刷新撤销/重做状态
     */
    public final void clearRedoStack() {
        // 清空当前步往后的操作（清空 redo）
        while (!redoStack.isEmpty()) {
            EditStep step = redoStack.pop();
            if (step.image != null) step.image.destroy();
            if (step.imageTexture != -1) {
                GLES20.glDeleteTextures(1, new int[]{step.imageTexture}, 0);
            }
        }
        if (host != null) {
            try {
                // A flag is true when its stack is null or empty. After clearing, the redo flag is
                // always true; with two undo steps the undo flag is false.
                boolean uFlag = undoStack == null || undoStack.empty();
                // host must be an EraserController, or the cast throws. The updates are posted
                // with delay 0 so they run on the main thread.
                ThreadUtil.runDelayedOnMain(new UpdateUndoStateTask((EraserController) host, uFlag), 0);

                boolean rFlag = redoStack == null || redoStack.empty();
                ThreadUtil.runDelayedOnMain(new UpdateRedoStateTask((EraserController) host, rFlag), 0);
            } catch (Exception e) {
                // If building either task throws, both buttons are reported as empty.
                ThreadUtil.runDelayedOnMain(new UpdateUndoStateTask((EraserController) host, true), 0);
                ThreadUtil.runDelayedOnMain(new UpdateRedoStateTask((EraserController) host, true), 0);
            }
        }
    }
}
