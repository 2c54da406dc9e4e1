/*
 * Builds a layered composite Project from one or two user portraits and a DoubleMixItem template.
 * startMix records the sources and bitmaps, sets up the shared paints and queues every template
 * resource. downloadQueue fetches them one at a time, then hands control to a DoubleMixLayerTask
 * (sourceCount 1) or a DoubleMixRunner (any other count) through a DoneCallback. The static layer
 * helpers and the GPU bitmap operations read the singleton's shared state (project, width, height,
 * mixItem, paint, maskPaint). createResultProject applies the template's final material blend and
 * LUT to a flattened project.
 */
package app.zendara.doubletemplate.callbacks;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.text.TextUtils;
import android.util.Log;

import com.garviria.picsfeature.bean.Project;
import com.garviria.picsfeature.bean.layer.Layer;
import com.calvinia.cartoon.bean.DoubleMixItem;
import com.calvinia.cartoon.bean.DownloadInfo;
import com.calvinia.cartoon.bean.MixItem;

import java.io.File;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Queue;
import java.util.UUID;

import app.album.facerecognition.FaceCropInfo;
import app.edit.util.ImageUtils;
import app.gl.filter2.BlendFilter;
import app.gl.filter2.FilterPass;
import app.gl.util.TextureUtils;
import app.util.CanvasRect;
import app.util.Size2;
import app.common.download.DownloadHelper;
import app.common.download.DownloadState;
import core.data.BitmapProcessor;
import core.data.BlendManager;
import core.data.ArtStyleManager;
import core.data.FilterManager;
import core.data.GlitchManager;
import app.vision.face.FaceDetectHelper;
import sdk.vision.segment.ImageSegmenter;
import render.egl.RenderSession;

import lightcone.com.pack.bean.ArtStyle;
import lightcone.com.pack.bean.ArtType;
import lightcone.com.pack.bean.Blend;
import lightcone.com.pack.bean.Filter;
import lightcone.com.pack.bean.FilterCallback;
import lightcone.com.pack.bean.Glitch;

/**
 * Holds the state of one mix at a time; each startMix call with a non-null mixItem overwrites the
 * previous mix's fields.
 */
public class ZendaRaHelper {

    /**
     * Created lazily by getInstance; being public and static, it can also be assigned directly.
     */
    public static ZendaRaHelper instance;
    /**
     * Draws portraits and segmented bodies; startMix turns on anti-aliasing and bitmap filtering
     * for it.
     */
    public final Paint paint;
    /**
     * startMix gives it the DST_IN transfer mode, so a mask drawn with it keeps the destination
     * only where the mask is opaque; until startMix runs it has no transfer mode.
     */
    public final Paint maskPaint;
    public Bitmap firstBitmap;
    public Bitmap secondBitmap;
    public DoubleMixItem mixItem;
    /**
     * Cleared and refilled by startMix: one path in the single-source branch, two in the other
     * branch.
     */
    public final List<String> srcPaths;
    /**
     * Refilled with both bitmaps in either branch of startMix, so in the single-source case the
     * second entry is whatever the caller passed as secondBitmap.
     */
    public final List<Bitmap> bitmaps;
    public List<DoubleMixItem.MixPortraitParam> portraitParams;//多人合成模板时，多个人像不同的抠图参数，多人模板的所有参数都在这里，传即可
    /**
     * Target of the layer helpers, which add layers to it and read its id, so it must be set
     * before they run.
     */
    public Project project;
    /**
     * Canvas size in pixels for the full-frame bitmaps built by getPortraitMatrix, addBodyLayer
     * and addDecorationLayers.
     */
    public int width;
    public int height;
    /**
     * Reset to 0 at the start of every mix.
     */
    public int stepIndex;
    /**
     * Two slots: startMix writes first into index 0 and second into index 1.
     */
    public FaceCropInfo[] sources;
    /**
     * Selects startMix's branch, where 1 means the single-source path; this class never assigns
     * it.
     */
    public int sourceCount;
    public HashMap<String, Float> floatParams;

    public ZendaRaHelper() {
        floatParams = new HashMap<>();
        srcPaths = new ArrayList<>();
        bitmaps = new ArrayList<>();
        sources = new FaceCropInfo[2];

        paint = new Paint();
        maskPaint = new Paint();
    }

    /**
     * Lazy singleton: the first call creates the helper and later calls return the same one, so
     * its fields carry over from one mix to the next.
     */
    public static ZendaRaHelper getInstance() {
        if (instance == null) {
            instance = new ZendaRaHelper();
        }
        return instance;
    }

    /**
     * If mixItem is null, only sources and stepIndex are updated and callback is never called.
     * Otherwise both branches set the same state and differ only in how many paths go into
     * srcPaths and which DoneCallback runs after the downloads. first.srcPath is read in both
     * branches, so first must be non-null; the multi-source branch also reads second.srcPath.
     */
    public void startMix(DoubleMixItem mixItem, FaceCropInfo first, FaceCropInfo second, Bitmap firstBitmap, Bitmap secondBitmap, ResultCallback<Project> callback) {

        sources[0] = first;
        sources[1] = second;
        stepIndex = 0;

        if (sourceCount == 1) {// 单人合成模板 计算步骤0

            String path = first.srcPath;
            if (mixItem != null) {
                this.mixItem = mixItem;
                // portraitParams must be assigned before collectDownloads, which iterates it to
                // queue each portrait's masks, models and filters.
                this.portraitParams = mixItem.mixPortraitParamList;

                srcPaths.clear();
                bitmaps.clear();
                srcPaths.add(path);
                this.firstBitmap = firstBitmap;//用户上传人像

                this.secondBitmap = secondBitmap;//用户上传人像
                bitmaps.add(firstBitmap);
                bitmaps.add(this.secondBitmap);
                //合成
                paint.setAntiAlias(true);
                paint.setFilterBitmap(true);
                // The mask paint's mode is set here, so addCartoonFaceLayer, addBodyLayer and
                // applyFilter mask as DST_IN only after a mix has started.
                PorterDuffXfermode xfermode = new PorterDuffXfermode(PorterDuff.Mode.DST_IN);
                maskPaint.setXfermode(xfermode);

                Queue<DownloadInfo> infoQueue = new ArrayDeque<>();
                collectDownloads(mixItem, infoQueue);
                // The single-source task also receives the source path. It gets onDone(1) once
                // every file is present, or onDone(-1) on the first failed download.
                downloadQueue(infoQueue, new DoubleMixLayerTask(this, callback, mixItem, path));
            }
        } else {// 多人合成模板

            String path = first.srcPath;
            String path2 = second.srcPath;

            if (mixItem != null) {
                this.mixItem = mixItem;
                this.portraitParams = mixItem.mixPortraitParamList;

                srcPaths.clear();
                bitmaps.clear();
                srcPaths.add(path);
                srcPaths.add(path2);
                this.firstBitmap = firstBitmap;

                this.secondBitmap = secondBitmap;
                bitmaps.add(firstBitmap);
                bitmaps.add(this.secondBitmap);
                //合成
                paint.setAntiAlias(true);
                paint.setFilterBitmap(true);
                PorterDuffXfermode xfermode = new PorterDuffXfermode(PorterDuff.Mode.DST_IN);
                maskPaint.setXfermode(xfermode);

                Queue<DownloadInfo> infoQueue = new ArrayDeque<>();
                collectDownloads(mixItem, infoQueue);
                // Unlike the single-source branch, no path is passed here; both paths are already
                // in srcPaths.
                downloadQueue(infoQueue, new DoubleMixRunner(this, callback, mixItem));
            }
        }

    }

    /**
     * Downloads queued files one after another by recursion. Each call removes the head, skips it
     * if its file already exists, and otherwise downloads it and recurses from the SUCCESS
     * callback. onDone(1) fires once the queue is exhausted, including for an empty queue. The
     * first FAIL calls onDone(-1) and leaves the rest of the queue untouched. Example: with three
     * entries where only the first is on disk, the first is skipped, the second and third are
     * downloaded in turn, then onDone(1) fires.
     */
    public final void downloadQueue(Queue<DownloadInfo> queue, DoneCallback callback) {
        if (!queue.isEmpty()) {
            DownloadInfo info = queue.remove();
            try {
                File file = new File(info.path);
                if (file.exists()) {
                    // Checked after the removal, so a last file that already exists ends the chain
                    // here.
                    if (queue.isEmpty()) {
                        callback.onDone(1);
                    } else {
                        downloadQueue(queue, callback);
                    }
                } else {
                    DownloadHelper downloader = DownloadHelper.getInstance();
                    String tag = "tag";
                    downloader.download(tag, info.url, info.path, new DownloadHelper.ProgressCallback() {
                        @Override
                        public void update(String sessionId, long byteCount, long contentLength, DownloadState state) {
                            // Progress updates are ignored; only FAIL and SUCCESS end or advance
                            // the chain.
                            if (state == DownloadState.ING) {
                            } else if (state == DownloadState.FAIL) {
                                callback.onDone(-1);
                                Log.d("ZendaRaHelper", "update: 下载失败");
                            } else if (state == DownloadState.SUCCESS) {
                                if (queue.isEmpty()) {
                                    callback.onDone(1);
                                } else {
                                    downloadQueue(queue, callback);
                                }
                            }
                        }
                    });
                }
            } catch (OutOfMemoryError e) {
                e.printStackTrace();
            }
        } else {
            callback.onDone(1);
        }
    }

    /**
     * Runs the portrait's cartoon effects in order (LUT, blend with a material, glitch, then
     * cartoon filter), each taking the previous output. With no cartoonLayer and cartoonFilterId
     * 0, the input bitmap itself is returned. Once the LUT, blend or filter step runs, the input
     * is recycled, so callers must use only the returned bitmap.
     */
    public static Bitmap addCartoonLayer(ZendaRaHelper helper, Bitmap bitmap, DoubleMixItem.MixPortraitParam portraitParam) {
        // One-element holder passed to the glitch callback together with the helper; whatever it
        // holds after the last step is returned.
        Bitmap[] tempBitmap = new Bitmap[1];

        tempBitmap[0] = bitmap;

        if (portraitParam.cartoonLayer != null) {
            if (!TextUtils.isEmpty(portraitParam.cartoonLayer.lutFilter)) {
                Bitmap filterBitmap = BitmapFactory.decodeFile(DoubleMixItem.getResourcePath("lutFilter/" + portraitParam.cartoonLayer.lutFilter));
                // This passes bitmap rather than tempBitmap[0]; the two are equal here because the
                // LUT is the first step.
                tempBitmap[0] = helper.applyLut(bitmap, filterBitmap, true);
                ImageUtils.recycle(filterBitmap);
            }

            int blendIndex = BitmapProcessor.toBlendIndex(portraitParam.cartoonLayer.blendId);
            // blendId 0 means no blend; the material named by cartoonLayer.material is read from
            // its local path, which collectDownloads queues.
            if (portraitParam.cartoonLayer.blendId != 0) {

                Blend blend = BlendManager.instance.getBlend(blendIndex);
                Bitmap materialBitmap = BitmapFactory.decodeFile(DoubleMixItem.getResourcePath("material/" + portraitParam.cartoonLayer.material));
                tempBitmap[0] = helper.blendBitmaps(blend, tempBitmap[0], materialBitmap, true);
                ImageUtils.recycle(materialBitmap);
            }

            if (portraitParam.cartoonLayer.glitchId != 0) {
                Glitch glitch = GlitchManager.getGlitch(portraitParam.cartoonLayer.glitchId);
                glitch.timePercent = 1f;

                GlitchManager.applyGlitch(glitch, tempBitmap[0], true, new BitmapHolderCallback(helper, tempBitmap));
            }
        }

        // A non-zero cartoonFilterId applies the filter even when there is no cartoonLayer.
        if (portraitParam.cartoonFilterId != 0) {
            Filter filter = FilterManager.getFilter(portraitParam.cartoonFilterId);
            tempBitmap[0] = helper.applyFilter(filter, tempBitmap[0], true);
        }

        return tempBitmap[0];
    }

    /**
     * Cuts the face bitmap with the portrait's mask, if it has one, then wraps it in a
     * user-picture layer at origin with the given size and adds it to helper.project. origin and
     * maskOrigin share the canvas coordinates, and the mask is drawn at their difference so it
     * lines up with the face. Example: origin (100, 50) and maskOrigin (80, 40) draw the mask at
     * (-20, -10) inside the bitmap. The bitmap is drawn into, so it must be mutable, and it is
     * recycled at the end, so the caller must not reuse it.
     */
    public static void addCartoonFaceLayer(ZendaRaHelper helper, Bitmap bitmap, PointF origin, PointF maskOrigin, Size2 size, DoubleMixItem.MixPortraitParam portraitParam) {
        if (!TextUtils.isEmpty(portraitParam.mask)) {
            Bitmap maskBitmap = BitmapFactory.decodeFile(DoubleMixItem.getResourcePath("mask/" + portraitParam.mask));
            // a picture decoded from an RGB file is marked opaque: what the mask clears would turn black
            bitmap.setHasAlpha(true);
            Canvas canvas = new Canvas(bitmap);
            // The saved layer receives only the mask; restoring it composites that layer onto the
            // face with maskPaint's DST_IN mode, so face pixels survive only where the mask is
            // opaque.
            int saveCount = canvas.saveLayer(0f, 0f, bitmap.getWidth(), bitmap.getHeight(), helper.maskPaint);
            canvas.drawBitmap(maskBitmap, maskOrigin.x - origin.x, maskOrigin.y - origin.y, null);
            canvas.restoreToCount(saveCount);
            ImageUtils.recycle(maskBitmap);
        }
        Layer layer = new Layer();
        layer.changeImage(bitmap, helper.project.id, false);
        layer.init(new CanvasRect(origin.x, origin.y, size.width, size.height));
        layer.isUserPicture = true;
        layer.canMove = portraitParam.cartoonFaceCanMove;
        // Random id taken from the low 64 bits of a UUID.
        layer.id = UUID.randomUUID().getLeastSignificantBits();
        helper.project.addLayer(layer);
        ImageUtils.recycle(bitmap);
    }

    /**
     * Adds one full-canvas, non-user layer per template decoration, in list order, reading each
     * image from its downloaded local path.
     */
    public static void addDecorationLayers(ZendaRaHelper helper) {
        for (MixItem.Decoration decoration : helper.mixItem.decoration) {
            Layer layer = new Layer();
            Bitmap bitmap = BitmapFactory.decodeFile(DoubleMixItem.getResourcePath("decoration/" + decoration.image));
            layer.changeImage(bitmap, helper.project.id, false);
            layer.init(new CanvasRect(0f, 0f, helper.width, helper.height));
            layer.isUserPicture = false;
            layer.canMove = decoration.canMove;
            int blendId = decoration.blendId;
            if (blendId != 0) {
                BlendManager blendManager = BlendManager.instance;
                // Decoration blend ids count from 1 and 0 means none, so an id of 3 selects blend
                // index 2.
                blendId--;
                layer.blend = blendManager.getBlend(blendId);
            }
            layer.id = UUID.randomUUID().getLeastSignificantBits();
            helper.project.addLayer(layer);
            ImageUtils.recycle(bitmap);
        }
    }

    /**
     * Maps the two landmarks named by facePos entries 2 and 5: the first lands on (facePos[0],
     * facePos[1]), and the distance between them is scaled to match the distance to (facePos[3],
     * facePos[4]). Returns null when detection gives null or fewer than two values, so callers
     * must handle a null matrix.
     */
    public static Matrix getPortraitMatrix(ZendaRaHelper helper, Bitmap bitmap, int faceIndex, DoubleMixItem.MixPortraitParam portraitParam) {
        float[] landmarks = FaceDetectHelper.detectLandmarks(bitmap);
        Matrix matrix;
        if (landmarks != null && landmarks.length > 1) {
            int firstPointIndex = portraitParam.facePos.get(2).intValue();
            int secondPointIndex = portraitParam.facePos.get(5).intValue();
            // start of the landmark block of the face at faceIndex
            int faceOffset = faceIndex * 216 + 5;
            // Each landmark takes two floats, x then y. Example: faceIndex 1 and point 10 give 216
            // + 5 + 20 = 241, so x is read at 241 and y at 242.
            int firstOffset = firstPointIndex * 2 + faceOffset;
            PointF srcFirst = new PointF(landmarks[firstOffset], landmarks[firstOffset + 1]);
            int secondOffset = secondPointIndex * 2 + faceOffset;
            PointF srcSecond = new PointF(landmarks[secondOffset], landmarks[secondOffset + 1]);
            PointF dstFirst = new PointF(portraitParam.facePos.get(0).floatValue(), portraitParam.facePos.get(1).floatValue());
            PointF dstSecond = new PointF(portraitParam.facePos.get(3).floatValue(), portraitParam.facePos.get(4).floatValue());
            matrix = new Matrix();
            matrix.postTranslate(dstFirst.x - srcFirst.x, dstFirst.y - srcFirst.y);
            // The ratio of template distance to source distance, e.g. 120 / 60 = 2. It is applied
            // around dstFirst so the already-aligned first point stays fixed.
            float scale = (float) (ImageUtils.distance(dstFirst, dstSecond) / ImageUtils.distance(srcFirst, srcSecond));
            matrix.postScale(scale, scale, dstFirst.x, dstFirst.y);
            // A zero-degree rotation leaves the matrix unchanged, so only the translation and the
            // scale take effect.
            matrix.postRotate(0f, dstFirst.x, dstFirst.y);
            Bitmap canvasBitmap = Bitmap.createBitmap(helper.width, helper.height, Bitmap.Config.ARGB_8888);
            new Canvas(canvasBitmap).drawBitmap(bitmap, matrix, helper.paint);
        } else {
            matrix = null;
        }
        return matrix;
    }

    /**
     * Segments the person from bitmap and draws the cut-out through matrix onto a canvas-sized
     * bitmap. It then applies the body art style, body filter and template body mask if present,
     * adds the result to helper.project and recycles it. The segmenter is released right after
     * this single use.
     */
    public static void addBodyLayer(ZendaRaHelper helper, Matrix matrix, Bitmap bitmap, DoubleMixItem.MixPortraitParam portraitParam) {
        Bitmap bodyBitmap = Bitmap.createBitmap(helper.width, helper.height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bodyBitmap);
        Bitmap segmentedBitmap = ImageSegmenter.segment(bitmap, false);
        ImageSegmenter.release();
        canvas.drawBitmap(segmentedBitmap, matrix, helper.paint);
        ImageUtils.recycle(segmentedBitmap);
        if (portraitParam.bodyArt != null) {
            ArtStyle artStyle = ArtStyleManager.getArtStyle(portraitParam.bodyArt.id);
            artStyle.setIntensity(portraitParam.bodyArt.intensity);
            Bitmap[] bitmapHolder = new Bitmap[1];
            // The art style callback receives the holder, and bodyBitmap is then replaced by
            // whatever the callback stored in holder[0].
            ArtStyleManager.applyArtStyle(artStyle, bodyBitmap, new BitmapDrawCallback(helper, bodyBitmap, bitmapHolder));
            bodyBitmap = bitmapHolder[0];
        }
        if (portraitParam.bodyFilter != null) {
            // applyFilter recycles the previous bodyBitmap and returns the filtered one.
            bodyBitmap = helper.applyFilter(FilterManager.getFilter(portraitParam.bodyFilter.id), bodyBitmap, true);
        }
        if (!TextUtils.isEmpty(helper.mixItem.bodyMask)) {
            Canvas maskCanvas = new Canvas(bodyBitmap);
            Bitmap maskBitmap = BitmapFactory.decodeFile(DoubleMixItem.getResourcePath("mask/" + helper.mixItem.bodyMask));
            // Drawn straight onto the body with the DST_IN paint, without a saved layer, at the
            // canvas origin, so body pixels outside the mask's opaque area are cleared.
            maskCanvas.drawBitmap(maskBitmap, 0f, 0f, helper.maskPaint);
            ImageUtils.recycle(maskBitmap);
        }
        helper.project.addNewLayerFromBitmap(bodyBitmap, false, portraitParam.bgPortraitCanMove);
        ImageUtils.recycle(bodyBitmap);
    }

    /**
     * Like getPortraitMatrix, but it takes landmarks already detected and reads them at offset 5
     * with no per-face step. It also takes explicit destination points and a rotation in degrees
     * about dstFirst. Example: point index 3 reads landmarks[11] and landmarks[12]. rotation is
     * unboxed, so it must not be null.
     */
    public static Matrix getCartoonFaceMatrix(ZendaRaHelper helper, Bitmap bitmap, Float rotation, float[] landmarks, PointF dstFirst, PointF dstSecond,
                                              DoubleMixItem.MixPortraitParam portraitParam) {
        int firstPointIndex = portraitParam.facePos.get(2).intValue();
        int secondPointIndex = portraitParam.facePos.get(5).intValue();
        Matrix matrix = new Matrix();
        int firstOffset = firstPointIndex * 2 + 5;
        PointF srcFirst = new PointF(landmarks[firstOffset], landmarks[firstOffset + 1]);
        int secondOffset = secondPointIndex * 2 + 5;
        PointF srcSecond = new PointF(landmarks[secondOffset], landmarks[secondOffset + 1]);
        float dx = dstFirst.x - srcFirst.x;
        float dy = dstFirst.y - srcFirst.y;
        float scale = (float) (ImageUtils.distance(dstFirst, dstSecond) / ImageUtils.distance(srcFirst, srcSecond));
        PointF pivot = new PointF(dstFirst.x, dstFirst.y);
        matrix.postTranslate(dx, dy);
        matrix.postScale(scale, scale, pivot.x, pivot.y);
        matrix.postRotate(rotation.floatValue(), pivot.x, pivot.y);
        CanvasRect faceRect = portraitParam.faceRect;
        if (faceRect != null) {
            // setTranslate discards the landmark mapping. The face is placed at faceRect's corner
            // and scaled so the bitmap's width and height fill faceRect.width and faceRect.height.
            matrix.setTranslate(faceRect.x, faceRect.y);
            matrix.postScale(faceRect.width / bitmap.getWidth(), faceRect.height / bitmap.getHeight(), faceRect.x,
                    faceRect.y);
        }
        return matrix;
    }

    /**
     * Blends overlay onto base on the GPU in an offscreen RenderSession sized to base, then reads
     * the result back as a new bitmap of base's size. Returns null if either input is null or
     * recycled. base is passed to recycle whenever recycleBase is true, even when null is
     * returned; overlay is never recycled here, so the caller frees it.
     */
    public final Bitmap blendBitmaps(Blend blend, Bitmap base, Bitmap overlay, boolean recycleBase) {
        Bitmap blendBitmap;
        if (base == null || overlay == null || base.isRecycled() || overlay.isRecycled()) {
            blendBitmap = null;
        } else {
            int width = base.getWidth();
            int height = base.getHeight();

            RenderSession renderSession = new RenderSession();
            renderSession.setup(base.getWidth(), base.getHeight());
            int baseTexture = ImageUtils.loadTexture(base, -1, false);
            int overlayTexture = ImageUtils.loadTexture(overlay, -1, false);

            BlendFilter blendFilter = new BlendFilter(blend.blendMode);
            blendFilter.draw(baseTexture, overlayTexture, 1f);

            blendBitmap = TextureUtils.readBitmap(width, height, false);

            blendFilter.release();
            renderSession.unbindFrameBuffer();
            renderSession.release();
        }
        if (recycleBase) {
            ImageUtils.recycle(base);
        }
        return blendBitmap;
    }

    /**
     * Runs the filter through FilterManager and takes the bitmap its callback delivers. The
     * original is drawn over that bitmap with maskPaint (DST_IN), keeping filtered pixels only
     * where the original is opaque, so transparent areas stay transparent. The holder is read as
     * soon as applyFilter returns, so null comes back if the callback has not run by then. The
     * input is recycled afterwards when recycleOld is true.
     */
    public final Bitmap applyFilter(Filter filter, Bitmap bitmap, boolean recycleOld) {
        Bitmap[] tempBitmap = new Bitmap[1];
        FilterManager.applyFilter(filter, bitmap,
                filter.lutPercent, filter.lutGrain, new FilterCallback() {
                    @Override
                    public void onCallback(Object newObject, int operateState) {
                        Bitmap newBitmap = (Bitmap) newObject;
                        Canvas canvas = new Canvas(newBitmap);
                        canvas.drawBitmap(bitmap, 0, 0, maskPaint);
                        tempBitmap[0] = newBitmap;
                    }

                    @Override
                    public void onProgress(float progress) {
                    }
                });
        if (recycleOld) {
            ImageUtils.recycle(bitmap);
        }
        return tempBitmap[0];
    }

    /**
     * Applies lutBitmap as a colour lookup table to bitmap on the GPU, passing the LUT filter type
     * to FilterPass, and returns a new bitmap of the same size. lutBitmap is never recycled here,
     * and the input is recycled only when recycleOld is true.
     */
    public final Bitmap applyLut(Bitmap bitmap, Bitmap lutBitmap, boolean recycleOld) {

        RenderSession session = new RenderSession();
        session.setup(bitmap.getWidth(), bitmap.getHeight());
        int texture1 = ImageUtils.createTexture(bitmap, false);
        int texture2 = ImageUtils.createTexture(lutBitmap, true);

        FilterPass filterPass = new FilterPass();
        filterPass.draw(null, null, null, null, texture1, texture2,
                1f, 0f, Filter.Type.LUT.ordinal(), true);

        Bitmap readBitmap = TextureUtils.readBitmap(bitmap.getWidth(), bitmap.getHeight(), false);

        filterPass.release();
        session.unbindFrameBuffer();

        session.release();

        if (recycleOld) {
            ImageUtils.recycle(bitmap);
        }
        return readBitmap;
    }

    /**
     * Flattens project, then blends it with the result material and applies the result LUT to that
     * blend, or to the flattened bitmap when no material is set. Returns null when the project
     * yields no bitmap. mixItem.resultLayer is read without a null check, so it must be set. Both
     * steps recycle their input, so the flattened bitmap is gone once either runs.
     */
    public Project createResultProject(DoubleMixItem mixItem, Project project) {
        Bitmap bitmap = project.getProjectBitmap();
        Bitmap newBitmap = null;
        if (bitmap == null) {
            return null;
        }

        if (!TextUtils.isEmpty(mixItem.resultLayer.material)) {
            Blend blend = BlendManager.instance.getBlend(BitmapProcessor.toBlendIndex(mixItem.resultLayer.blendId));
            Bitmap materialBitmap = BitmapFactory.decodeFile(DoubleMixItem.getResourcePath("material/" + mixItem.resultLayer.material));
            newBitmap = blendBitmaps(blend, bitmap, materialBitmap, true);
            ImageUtils.recycle(materialBitmap);
        }

        if (!TextUtils.isEmpty(mixItem.resultLayer.lutFilter)) {
            Bitmap lutBitmap = BitmapFactory.decodeFile(DoubleMixItem.getResourcePath("lutFilter/" + mixItem.resultLayer.lutFilter));
            newBitmap = applyLut(newBitmap != null ? newBitmap : bitmap, lutBitmap, true);
            ImageUtils.recycle(lutBitmap);
        }
        return new Project(newBitmap);
    }

    /**
     * 收集下载任务
     */
    public final void collectDownloads(DoubleMixItem mixItem, Queue<DownloadInfo> infoQueue) {

        // Queues each remote file the template names as a (url, local path) pair under its folder.
        // Order: background, body mask, decorations, result material and LUT, then per portrait
        // its mask, art model, body and cartoon filter images, and cartoon LUT and material. A
        // name that repeats is queued twice, which does no harm because downloadQueue skips any
        // file already on disk when it reaches that entry.
        if (!TextUtils.isEmpty(mixItem.bg)) {
            infoQueue.add(new DownloadInfo(
                    DoubleMixItem.getResourceUrl("background/" + mixItem.bg),
                    DoubleMixItem.getResourcePath("background/" + mixItem.bg)));
        }

        if (!TextUtils.isEmpty(mixItem.bodyMask)) {
            infoQueue.add(new DownloadInfo(DoubleMixItem.getResourceUrl("mask/" + mixItem.bodyMask),
                    DoubleMixItem.getResourcePath("mask/" + mixItem.bodyMask)));
        }

        for (MixItem.Decoration decoration : mixItem.decoration) {
            infoQueue.add(new DownloadInfo(DoubleMixItem.getResourceUrl("decoration/" + decoration.image),
                    DoubleMixItem.getResourcePath("decoration/" + decoration.image)));
        }

        MixItem.ResultLayer resultLayer = mixItem.resultLayer;
        if (resultLayer != null) {
            if (!TextUtils.isEmpty(resultLayer.material)) {
                infoQueue.add(new DownloadInfo(DoubleMixItem.getResourceUrl("material/" + resultLayer.material),
                        DoubleMixItem.getResourcePath("material/" + resultLayer.material)));
            }

            if (!TextUtils.isEmpty(resultLayer.lutFilter)) {
                infoQueue.add(new DownloadInfo(DoubleMixItem.getResourceUrl("lutFilter/" + resultLayer.lutFilter),
                        DoubleMixItem.getResourcePath("lutFilter/" + resultLayer.lutFilter)));
            }
        }

        for (DoubleMixItem.MixPortraitParam param : portraitParams) {
            if (!TextUtils.isEmpty(param.mask)) {
                infoQueue.add(new DownloadInfo(DoubleMixItem.getResourceUrl("mask/" + param.mask),
                        DoubleMixItem.getResourcePath("mask/" + param.mask)));
            }

            if (param.bodyArt != null) {
                ArtStyle artStyle = ArtStyleManager.getArtStyle(param.bodyArt.id);
                // Only model-based art styles add a download; other art types add nothing.
                if (artStyle.artType == ArtType.Model) {
                    infoQueue.add(new DownloadInfo(artStyle.getModelUrl(), artStyle.getModelPath()));
                }
            }

            if (param.bodyFilter != null) {
                Filter filter = FilterManager.getFilter(param.bodyFilter.id);
                infoQueue.add(new DownloadInfo(filter.getImageUrl(), filter.getImagePath()));
            }

            if (param.cartoonFilterId != 0) {
                Filter filter = FilterManager.getFilter(param.cartoonFilterId);
                infoQueue.add(new DownloadInfo(filter.getImageUrl(), filter.getImagePath()));
            }

            if (param.cartoonLayer != null) {
                if (!TextUtils.isEmpty(param.cartoonLayer.lutFilter)) {
                    infoQueue.add(new DownloadInfo(DoubleMixItem.getResourceUrl("lutFilter/" + param.cartoonLayer.lutFilter),
                            DoubleMixItem.getResourcePath("lutFilter/" + param.cartoonLayer.lutFilter)));
                }
                if (!TextUtils.isEmpty(param.cartoonLayer.material)) {
                    infoQueue.add(new DownloadInfo(DoubleMixItem.getResourceUrl("material/" + param.cartoonLayer.material),
                            DoubleMixItem.getResourcePath("material/" + param.cartoonLayer.material)));
                }
            }
        }
    }

    /**
     * downloadQueue sends 1 when every queued file is present and -1 after a failed download.
     */
    public interface DoneCallback {
        void onDone(int doneCode);
    }

    public interface ResultCallback<T> {
        void onResult(T result, int code);
    }
}
