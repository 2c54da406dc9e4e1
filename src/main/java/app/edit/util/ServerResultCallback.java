/*
 * Handles the cartoon server's reply for the upload screen. For cbType 1, a new-type template
 * opens the result in the local editor on a background thread. An old-type template instead builds
 * a ServerResult from the copied result, a bordered preview with a source sticker and two 256 px
 * comparison renders, then either finishes or runs a purchase check on the UI thread. Any other
 * cbType shows error 6.
 */
package app.edit.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.Rect;
import android.graphics.RectF;
import android.opengl.GLES20;
import android.view.View;

import com.calvinia.cartoon.App;
import com.calvinia.cartoon.feature.editserve.EditServerUploadActivity;

import app.edit.util.v2.CompareRendererA;
import app.edit.util.v2.CompareRendererB;
import app.editor.touch.v2.TransformController;
import app.main.core.feature.editserve.v2.GlPreviewView;
import app.manager.SelectedTemplate;
import app.manager.StatsLogger;
import app.util.DisplayUtil;
import app.util.ThreadUtil;
import common.helper.BitmapToRawWriter;
import app.util.FileUtils;
import render.egl.RenderSession;
import app.gl.util.TextureUtils;

import java.util.UUID;

import lightcone.com.pack.bean.CartoonCallback;

public class ServerResultCallback implements CartoonCallback {
    /**
     * Segmentation callback whose activity and segSource the result is built from.
     */
    public final EditServerUploadActivity.HumanSegCallback owner;
    public final Bitmap sourceBitmap;

    /**
     * Mask file whose server-style path is stored as humanSegKoloroPath.
     */
    public final String maskPath;

    public ServerResultCallback(EditServerUploadActivity.HumanSegCallback owner, Bitmap sourceBitmap, String maskPath) {
        this.owner = owner;
        this.sourceBitmap = sourceBitmap;
        this.maskPath = maskPath;
    }

    @Override
    public void onCallback(Object result, int cbType) {
        // The cast runs before cbType is checked, so a result that is not a String throws even on
        // the error path.
        String resultPath = (String) result;
        // sourceBitmap is recycled on every path, so nothing after this line may draw from it.
        this.sourceBitmap.recycle();
        if (cbType == 1) {
            if (SelectedTemplate.instance.cartoonItem.isNewType) {
                // 新模板，需要启动编辑页
                ThreadUtil.executor.execute(new OpenLocalProjectTask(owner.activity, resultPath));
            } else {
                ServerResult configedResult = generateServerResult(resultPath);
                if (configedResult == null) {
                    // A null result means the outlined image failed. FinishActivityTask is posted to
                    // the main thread with no delay.
                    ThreadUtil.runDelayedOnMain(new FinishActivityTask(this), 0);
                } else {
                    owner.activity.serverResult = configedResult;
                    owner.activity.runOnUiThread(new CheckPurchaseTask(this));
                }
            }
        } else {
            // Any cbType other than 1 ends here in showError(6).
            owner.activity.showError(6);
        }
    }

    /**
     * Returns null only when the bordered preview fails; the two comparison thumbnails may come
     * back null without aborting the build.
     */
    private ServerResult generateServerResult(String resultOriPath) {
        ServerResult result = new ServerResult();
        String sourcePath = owner.activity.sourcePath;
        // A fresh random seed is written to the shared ImageUtils.randomSeed field before any
        // other ImageUtils call in this build.
        long randomSeed = UUID.randomUUID().getLeastSignificantBits();
        ImageUtils.randomSeed = randomSeed;
        String resultPath = ImageUtils.getTempDir() + "_compare_1.raw";
        // The server output is copied to _compare_1.raw in the temp dir, and every later step
        // reads and stores that copy.
        FileUtils.copyFile(resultOriPath, resultPath);
        // 配置结果图
        String path2 = generateServerResult2(sourcePath, resultPath);// 描边
        if (path2 == null) {
            return null;
        }
        // Progress is set to 1000 and both timers are cancelled only after the bordered preview
        // succeeds; a null return leaves them running.
        owner.activity.binding.progressBar.setProgress(1000);
        owner.activity.progressTimer.cancel();
        owner.activity.uploadTimer.cancel();
        result.resultCartoonPath = resultPath;
        result.resultPath2 = path2;
        // 和底图合成
        String path3Thumb = generateServerResult3(sourcePath, resultPath);
        result.resultPath3Thumb = path3Thumb;
        String path4Thumb = generateServerResult4(sourcePath, resultPath);
        result.resultPath4Thumb = path4Thumb;
        result.sourcePath = ImageUtils.toServerPath(owner.activity.sourcePath);
        result.humanSegPath = ImageUtils.toServerPath(owner.segSource);
        result.humanSegKoloroPath = ImageUtils.toServerPath(maskPath);
        result.sourceForServerPath = ImageUtils.toServerPath(owner.activity.getIntent().getStringExtra("imagePath"));
        result.resultForServerPath = ImageUtils.toServerPath(owner.activity.uploadTask.resultPath);
        return result;
    }

    /**
     * Draws the result scaled onto a 1024x1024 canvas, then a source sticker with a white rounded
     * border on top of it. Returns the saved path, or null on any error.
     */
    private String generateServerResult2(String sourcePath, String resultPath) {
        String path = null;
        try {
            Bitmap bitmap = BitmapFactory.decodeFile(resultPath);
            int canvasSize = 1024;
            // Sizes come from a 256 layout multiplied by factor 4 (1024/256): sticker 66 becomes
            // 264 px, corner radius 16 becomes 64 px, and the centre 200 becomes (800, 800).
            float factor = canvasSize * 1.0f / 256;
            int stickerSize = (int) (66 * factor);
            int actualRadius = (int) (16 * factor);
            PointF actualPos = new PointF(200 * factor, 200 * factor);
            Bitmap output = Bitmap.createBitmap(canvasSize, canvasSize, Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(output);
            Rect bitmapRect = new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight());
            RectF rect = new RectF(0, 0, canvasSize, canvasSize);
            canvas.drawBitmap(bitmap, bitmapRect, rect, null);
            bitmap.recycle();
            Bitmap mask = ImageUtils.loadMask(sourcePath, stickerSize);
            ImageUtils.loadBitmap(sourcePath, stickerSize);
            // left and top centre the mask on actualPos; for example, a 264-wide mask gives left =
            // 800 - 132 = 668.
            float left = actualPos.x - mask.getWidth() / 2.0f;
            float top = actualPos.y - mask.getHeight() / 2.0f;
            float borderWidth = 8 * 1.0f;
            Paint whiteBorderPaint = new Paint();
            whiteBorderPaint.setColor(0xFFFFFFFF);
            whiteBorderPaint.setAntiAlias(true);
            whiteBorderPaint.setDither(true);
            // The border is the mask rectangle grown by 8 px on each side with radius 64 + 8 = 72.
            // It is drawn before the mask, so only an 8 px white rim stays visible.
            canvas.drawRoundRect(left - borderWidth, top - borderWidth,
                    mask.getWidth() + (left + borderWidth), mask.getHeight() + (top + borderWidth),
                    actualRadius + borderWidth, actualRadius + borderWidth, whiteBorderPaint);
            canvas.drawBitmap(mask, left, top, null);
            mask.recycle();
            path = ImageUtils.getTempDir() + "compare_2.raw";
            ImageUtils.saveBitmap(output, path);
        } catch (Throwable e) {
            BitmapToRawWriter.logError("generateServerResult1: ", e);
            path = null;
        }
        return path;
    }

    /**
     * Renders a 256x256 comparison of the source and the result through CompareRendererA. It uses
     * an offscreen texture taken from a TransformController given applyTransform(-22.5, 0, 0).
     * Returns null when a bitmap is missing or anything throws.
     */
    private String generateServerResult3(String sourcePath, String filterPath) {
        String path = null;
        RenderSession session = null;
        try {
            TransformController rotationView = new TransformController(App.context);
            int canvasSize = 256;
            int widthSpec = View.MeasureSpec.makeMeasureSpec(canvasSize, View.MeasureSpec.EXACTLY);
            int heightSpec = View.MeasureSpec.makeMeasureSpec(canvasSize, View.MeasureSpec.EXACTLY);
            // The view is measured and laid out at exactly 256x256 by hand, because it is never
            // attached to a window and would otherwise have no size.
            rotationView.measure(widthSpec, heightSpec);
            rotationView.layout(0, 0, canvasSize, canvasSize);
            rotationView.applyTransform(-22.5f, 0f, 0f);
            // The RenderSession is created before any texture work and is released in finally on
            // every path, exceptions included.
            session = new RenderSession();
            session.setSize(canvasSize, canvasSize);
            int offscreenTexture = ImageUtils.renderViewToTexture(canvasSize, rotationView);
            Bitmap oriBitmap = ImageUtils.loadBitmap(sourcePath, (float) canvasSize);
            Bitmap oriTexture = ImageUtils.convertPixels(oriBitmap);
            if (oriTexture != null) {
                Bitmap filterTexture = ImageUtils.loadBitmap(filterPath, (float) canvasSize);
                if (filterTexture != null) {
                    int texture2;
                    // texture2 holds the source and texture1 the result; draw takes them in the
                    // order texture1, texture2.
                    texture2 = TextureUtils.createTexture(oriTexture, true, GLES20.GL_NEAREST, GLES20.GL_LINEAR);
                    int texture1;
                    texture1 = TextureUtils.createTexture(filterTexture, true, GLES20.GL_NEAREST, GLES20.GL_LINEAR);
                    CompareRendererA compareRendererA = new CompareRendererA();
                    GLES20.glViewport(0, 0, canvasSize, canvasSize);
                    compareRendererA.draw(texture1, texture2, offscreenTexture);
                    Bitmap result = TextureUtils.readPixels(canvasSize, canvasSize);
                    int program = compareRendererA.programId;
                    if (program != -1) {
                        GLES20.glDeleteProgram(program);
                        compareRendererA.programId = -1;
                    }

                    path = ImageUtils.getTempDir() + "compare_3.raw";
                    ImageUtils.saveBitmap(result, path);
                } else {
                    StatsLogger.logEmptyImage(3);
                }
            }
        } catch (Throwable e) {
            BitmapToRawWriter.logError("generateServerResult4: ", e);
            path = null;
        } finally {
            if (session != null) {
                session.release();
            }
        }
        return path;
    }

    /**
     * Same pipeline as generateServerResult3, but with CompareRendererB and a GlPreviewView
     * shifted by applyTransform(dpToPx(15), -dpToPx(15)).
     */
    private String generateServerResult4(String sourcePath, String filterPath) {
        String path = null;
        RenderSession session = null;
        try {
            GlPreviewView transformView = new GlPreviewView(App.context);
            int canvasSize = 256;
            int widthSpec = View.MeasureSpec.makeMeasureSpec(canvasSize, View.MeasureSpec.EXACTLY);
            int heightSpec = View.MeasureSpec.makeMeasureSpec(canvasSize, View.MeasureSpec.EXACTLY);
            transformView.measure(widthSpec, heightSpec);
            transformView.layout(0, 0, canvasSize, canvasSize);
            // dx = 15360 / 1024 = 15.0 dp, converted to pixels and applied to both axes with
            // opposite signs.
            int x0 = 15360;
            float dx = x0;
            dx /= 1024;
            transformView.applyTransform(DisplayUtil.dpToPx(dx), -DisplayUtil.dpToPx(dx));
            session = new RenderSession();
            session.setSize(256, 256);
            int offscreenTexture = ImageUtils.renderViewToTexture(canvasSize, transformView);
            Bitmap oriBitmap = ImageUtils.loadBitmap(sourcePath, (float) canvasSize);
            Bitmap oriTexture = ImageUtils.convertPixels(oriBitmap);
            if (oriTexture != null) {
                Bitmap filterTexture = ImageUtils.loadBitmap(filterPath, (float) canvasSize);
                int texture2;
                texture2 = TextureUtils.createTexture(oriTexture, true, GLES20.GL_NEAREST, GLES20.GL_LINEAR);
                int texture1;
                texture1 = TextureUtils.createTexture(filterTexture, true, GLES20.GL_NEAREST, GLES20.GL_LINEAR);
                CompareRendererB compareRendererB = new CompareRendererB();
                GLES20.glViewport(0, 0, canvasSize, canvasSize);
                compareRendererB.draw(texture1, texture2, offscreenTexture);
                Bitmap result = TextureUtils.readPixels(canvasSize, canvasSize);
                int program = compareRendererB.programId;
                if (program != -1) {
                    GLES20.glDeleteProgram(program);
                    compareRendererB.programId = -1;
                }
                path = ImageUtils.getTempDir() + "compare_4.raw";
                ImageUtils.saveBitmap(result, path);
            }
        } catch (Throwable e) {
            BitmapToRawWriter.logError("generateServerResult4: ", e);
        } finally {
            if (session != null) {
                session.release();
            }
        }
        return path;
    }
}
