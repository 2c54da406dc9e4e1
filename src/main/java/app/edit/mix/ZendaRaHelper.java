/*
 * Builds a layered Project from a MixItem template and a user photo, then hands it to a
 * ResultCallback. process first queues every resource the template names: backgrounds, masks,
 * decorations, art model, filter images, materials and LUTs. downloadNext fetches them one at a
 * time and skips files already on disk. Its completion callback then sizes the project and adds
 * the background or body layer. It detects face points, places the face through matrices, masks
 * it, and adds a cartoon background, an effected cartoon layer and decorations, optionally
 * flattening the result through a result layer. The static helpers read the run's state (mixItem,
 * faceBitmap, facePoints, faceDegree, width, height, project, paints) from the helper's public
 * fields, so they only work after process has set them.
 */
package app.edit.mix;

import android.content.Context;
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

import com.calvinia.cartoon.R;
import com.garviria.picsfeature.bean.Project;
import com.garviria.picsfeature.bean.layer.Layer;
import com.calvinia.cartoon.App;
import com.calvinia.cartoon.bean.DownloadInfo;
import com.calvinia.cartoon.bean.MixItem;

import app.util.AppContextHolder;
import app.util.CanvasRect;
import app.util.Size2;
import app.common.download.DownloadHelper;
import app.common.download.DownloadState;
import app.edit.util.ImageUtils;
import core.data.ArtStyleManager;
import core.data.BitmapProcessor;
import core.data.BlendManager;
import core.data.FilterManager;
import core.data.GlitchManager;
import render.egl.RenderSession;
import base.text.path.helper.ResourcePathHelper;
import app.vision.face.FaceDetectHelper;
import sdk.vision.segment.ImageSegmenter;
import app.gl.filter2.BlendFilter;
import app.gl.filter2.FilterPass;
import app.gl.util.TextureUtils;

import java.io.File;
import java.util.ArrayDeque;
import java.util.Queue;
import java.util.UUID;

import lightcone.com.pack.bean.ArtStyle;
import lightcone.com.pack.bean.ArtType;
import lightcone.com.pack.bean.Blend;
import lightcone.com.pack.bean.Filter;
import lightcone.com.pack.bean.FilterCallback;
import lightcone.com.pack.bean.Glitch;

/**
 * Shared helper whose public fields hold the state of the current process run; the static methods
 * receive it explicitly rather than reading the singleton.
 */
public class ZendaRaHelper {
    /**
     * Lazily created by getInstance; process stores each run's state on this one object.
     */
    public static ZendaRaHelper instance;

    /**
     * process turns on antialiasing and bitmap filtering before use; used whenever the face or
     * body photo is drawn through a matrix onto a canvas.
     */
    public final Paint paint = new Paint();
    /**
     * process sets DST_IN on it, so anything drawn with this paint keeps the destination only
     * where the drawn source has alpha; it is used both to cut layers by masks and to restore a
     * bitmap's transparency after filtering.
     */
    public final Paint maskPaint = new Paint();

    /**
     * Selects one face inside a detected point array where each face takes a block of 216 floats:
     * with the default 0 the first face is used, and key point k of face n sits at n*216 + 5 + 2k
     * (x) and the next index (y).
     */
    public int faceIndex = 0;      //人脸编号
    /**
     * Start as the template size; when the template is not fixSize the height is recomputed from
     * the photo's aspect ratio.
     */
    public int width, height;      //项目的尺寸
    public MixItem mixItem;
    public Project project;
    /**
     * Point array from FaceDetectHelper.detect on faceBitmap; a length below 2 is treated
     * throughout as "no face found".
     */
    public float[] facePoints;     //faceBitmap 的人脸点位
    /**
     * Angle applied to the face, mask, cartoon background and decorations; reset to 0 on every run
     * and only non-zero for bgType 0 templates.
     */
    public float faceDegree = 0;
    /**
     * The face photo passed to process; it may be swapped for a cropped version and is recycled
     * after the cartoon and mask work, before decorations are added.
     */
    public Bitmap faceBitmap;

    /**
     * Creates the instance on first call, checking again inside the class lock so two threads
     * racing here build only one.
     */
    public static ZendaRaHelper getInstance() {
        if (instance == null) {
            synchronized (ZendaRaHelper.class) {
                if (instance == null) {
                    instance = new ZendaRaHelper();
                }
            }
        }
        return instance;
    }

    /**
     * process reports the finished Project with type 1 and reports null with -1 or 2; the same
     * callback may be reached from any early-exit branch.
     */
    public interface ResultCallback<T> {
        /**
         * @param type 表示结果
         *             1: 成功
         *             2: 内存不足
         *             -1：失败
         */
        void onResult(T result, int type);
    }

    /**
     * Returns without calling the callback when item is null; otherwise all real work happens
     * inside the download completion, so nothing is built until every queued resource is on disk.
     */
    public void process(MixItem item, String imagePath, Bitmap imageBitmap, ResultCallback<Project> callback) {
        if (item == null) {
            return;
        }
        // These fields must be set before the helpers run, because addExtraCartoonFaces,
        // createMaskBitmap and the others read mixItem and faceBitmap from the helper.
        mixItem = item;     //MixItem对象
        faceBitmap = imageBitmap;
        paint.setAntiAlias(true);
        paint.setFilterBitmap(true);
        maskPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_IN));
        // Collects downloads in a fixed order: backgrounds, masks, decorations, art model, filter
        // images, result-layer resources, cartoon-layer resources and then extra-face resources.
        Queue<DownloadInfo> queue = new ArrayDeque<>();
        if (!TextUtils.isEmpty(item.bg)) {
            // Each entry pairs a remote URL with a local path built from the same folder prefix
            // and file name; downloadNext skips the entry when that path already exists.
            queue.add(new DownloadInfo(ResourcePathHelper.getDownloadUrl(ResourcePathHelper.newPathBuilder("background/"), item.bg),
                    ResourcePathHelper.getDownloadPath(ResourcePathHelper.newPathBuilder("background/"), item.bg)));
        }
        if (!TextUtils.isEmpty(item.cartoonBg)) {
            queue.add(new DownloadInfo(ResourcePathHelper.getDownloadUrl(ResourcePathHelper.newPathBuilder("background/"), item.cartoonBg),
                    ResourcePathHelper.getDownloadPath(ResourcePathHelper.newPathBuilder("background/"), item.cartoonBg)));
        }
        if (!TextUtils.isEmpty(item.mask)) {
            queue.add(new DownloadInfo(ResourcePathHelper.getDownloadUrl(ResourcePathHelper.newPathBuilder("mask/"), item.mask),
                    ResourcePathHelper.getDownloadPath(ResourcePathHelper.newPathBuilder("mask/"), item.mask)));
        }
        if (!TextUtils.isEmpty(item.bodyMask)) {
            queue.add(new DownloadInfo(ResourcePathHelper.getDownloadUrl(ResourcePathHelper.newPathBuilder("mask/"), item.bodyMask),
                    ResourcePathHelper.getDownloadPath(ResourcePathHelper.newPathBuilder("mask/"), item.bodyMask)));
        }

        // 边框数据
        for (MixItem.Decoration decoration : item.decoration) {
            // item.decoration is iterated without a null check here and again in
            // addDecorationLayers, so templates must supply a list, possibly empty.
            queue.add(new DownloadInfo(ResourcePathHelper.getDownloadUrl(ResourcePathHelper.newPathBuilder("decoration/"), decoration.image),
                    ResourcePathHelper.getDownloadPath(ResourcePathHelper.newPathBuilder("decoration/"), decoration.image)));
        }
        //判断是否需要ArtStyle
        if (item.bodyArt != null) {
            ArtStyle artStyle = ArtStyleManager.instance.getStyle(item.bodyArt.id);
            // Only model-based art styles need a file; other art types queue nothing.
            if (artStyle.artType == ArtType.Model) {
                queue.add(new DownloadInfo(artStyle.getModelUrl(), artStyle.getModelPath()));
            }
        }
        //判断是否需要滤镜下载
        if (item.bodyFilter != null) {
            Filter filter = FilterManager.getFilter(item.bodyFilter.id);
            // The body filter's image is fetched up front so that applyFilter in addBodyLayer can
            // run without a network step.
            queue.add(new DownloadInfo(filter.getImageUrl(), filter.getImagePath()));
        }
        //下载卡通模板的滤镜资源
        if (item.cartoonFilterId != 0) {
            // An id of 0 means the template has no cartoon filter; the same test guards the filter
            // step in applyCartoonEffects.
            Filter cartoonFilter = FilterManager.getFilter(item.cartoonFilterId);
            queue.add(new DownloadInfo(cartoonFilter.getImageUrl(), cartoonFilter.getImagePath()));
        }
        //下载卡通模板的特效资源
        if (item.resultLayer != null) {
            if (!TextUtils.isEmpty(item.resultLayer.material)) {
                queue.add(new DownloadInfo(ResourcePathHelper.getDownloadUrl(ResourcePathHelper.newPathBuilder("material/"), item.resultLayer.material),
                        ResourcePathHelper.getDownloadPath(ResourcePathHelper.newPathBuilder("material/"), item.resultLayer.material)));
            }
            if (!TextUtils.isEmpty(item.resultLayer.lutFilter)) {
                queue.add(new DownloadInfo(ResourcePathHelper.getDownloadUrl(ResourcePathHelper.newPathBuilder("lutFilter/"), item.resultLayer.lutFilter),
                        ResourcePathHelper.getDownloadPath(ResourcePathHelper.newPathBuilder("lutFilter/"), item.resultLayer.lutFilter)));
            }
        }
        if (item.cartoonLayer != null) {
            if (!TextUtils.isEmpty(item.cartoonLayer.lutFilter)) {
                queue.add(new DownloadInfo(ResourcePathHelper.getDownloadUrl(ResourcePathHelper.newPathBuilder("lutFilter/"), item.cartoonLayer.lutFilter),
                        ResourcePathHelper.getDownloadPath(ResourcePathHelper.newPathBuilder("lutFilter/"), item.cartoonLayer.lutFilter)));
            }
            if (!TextUtils.isEmpty(item.cartoonLayer.material)) {
                queue.add(new DownloadInfo(ResourcePathHelper.getDownloadUrl(ResourcePathHelper.newPathBuilder("material/"), item.cartoonLayer.material),
                        ResourcePathHelper.getDownloadPath(ResourcePathHelper.newPathBuilder("material/"), item.cartoonLayer.material)));
            }
        }
        //多人卡通的资源下载
        if (item.extraCartoonFaceList != null) {
            for (MixItem.ExtraCartoonFace cartoonFace : item.extraCartoonFaceList) {
                if (!TextUtils.isEmpty(cartoonFace.mask)) {
                    queue.add(new DownloadInfo(ResourcePathHelper.getDownloadUrl(ResourcePathHelper.newPathBuilder("mask/"), cartoonFace.mask),
                            ResourcePathHelper.getDownloadPath(ResourcePathHelper.newPathBuilder("mask/"), cartoonFace.mask)));
                }
                if (!TextUtils.isEmpty(cartoonFace.background)) {
                    queue.add(new DownloadInfo(ResourcePathHelper.getDownloadUrl(ResourcePathHelper.newPathBuilder("background/"), cartoonFace.background),
                            ResourcePathHelper.getDownloadPath(ResourcePathHelper.newPathBuilder("background/"), cartoonFace.background)));
                }
            }
        }

        // 依此将所有待下载资源添加到队列后，开始下载
        downloadNext(queue, new DownloadCallback() {
            @Override
            public void onComplete(int type) {
                try {
                    // Any failed download aborts the whole build; no partial project is returned.
                    if (type == -1) {  //下载失败，进行强制处理
                        callback.onResult(null, -1);
                        return;
                    }
                    // 初始化 Project
                    width = item.width;
                    height = item.height;
                    // Keeps the photo's aspect ratio at the template width: with width 1080 and a
                    // 3000x4000 photo, height becomes 1080 / 3000 * 4000 = 1440.
                    if (!item.fixSize) {    //计算项目的高
                        // Reads only the image header of imagePath, so a readable image path is
                        // required whenever fixSize is false.
                        BitmapFactory.Options bounds = ImageUtils.readBounds(imagePath);
                        height = (int) ((double) width / bounds.outWidth * bounds.outHeight);   //outHeight为照片的高，outWidth为照片的宽，即实现等比例
                    }
                    project = new Project(width, height);

                    // 背景素材
                    float[] bgPoints = new float[0];
                    if (!TextUtils.isEmpty(item.bg)) {
                        // Template background is added before every other layer.
                        Bitmap bg = BitmapFactory.decodeFile(MixItem.getResourcePath("background/" + item.bg));
                        project.addNewLayerFromBitmap(bg, false, false);
                        ImageUtils.recycle(bg);
                    }
                    // 对选择的使用照进行裁剪
                    if (faceBitmap != null && item.checkNeedBetterCrop()) {
                        // 对使用照进行剪切
                        Bitmap croppedBitmap = app.util.ImageUtils.clipUpperFaceFeathered(faceBitmap);

                        if (croppedBitmap != null) {
                            ImageUtils.recycle(faceBitmap);
                            faceBitmap = croppedBitmap;     //返回裁剪后的图像
                        }
                    }

                    //多人卡通的处理
                    if (item.extraCartoonFaceList != null) {
                        // Extra faces need face points from faceBitmap before addExtraCartoonFaces
                        // runs, since its facePos branch indexes facePoints.
                        facePoints = FaceDetectHelper.detect(faceBitmap);
                        addExtraCartoonFaces(ZendaRaHelper.this, project);
                    }
                    //这步获取人脸角度
                    faceDegree = 0;
                    // bgType 0 takes the template's angle; bgType 1 and 2 leave faceDegree at 0
                    // because the photo itself forms the background.
                    if (item.bgType == 0) {
                        faceDegree = item.faceDegree;   //人脸的角度
                    } else if (item.bgType == 1 || item.bgType == 2) {
                        // Decodes the photo with its longest side limited to the larger project
                        // dimension before any further scaling.
                        Bitmap inputBitmap = ImageUtils.decodeScaled(imagePath, Math.max(width, height));   //照片适应项目Project的尺寸变换
                        if (item.bgType == 1) {
                            // bgType 1 stretches the whole photo to exactly width x height,
                            // ignoring its aspect ratio, and that stretched copy is what face
                            // detection and the later key points use.
                            Bitmap bg = Bitmap.createScaledBitmap(inputBitmap, width, height, false);   //将照片适应项目Project的尺寸变换
                            bgPoints = FaceDetectHelper.detect(bg);
                            if (bgPoints == null || bgPoints.length <= 1) {
                                callback.onResult(null, -1);
                                return;
                            }
                            project.addNewLayerFromBitmap(bg, false, false);
                            ImageUtils.recycle(bg);
                        } else {
                            // bgType 2 places the photo as a body layer aligned by key points; a
                            // null matrix means no face was found in the photo.
                            Matrix keyMatrix = computeKeyMatrix(ZendaRaHelper.this, inputBitmap);
                            if (keyMatrix == null) {
                                callback.onResult(null, -1);
                                return;
                            }
                            addBodyLayer(ZendaRaHelper.this, keyMatrix, inputBitmap);
                        }
                        ImageUtils.recycle(inputBitmap);
                    }

                    float[] cartoonFacePoints = new float[0];
                    // Holds x then y of the point under the face, later mapped into project space
                    // and used by template 88013 as a second reference point.
                    float[] cartoonAnchorPoint = new float[2];  //存放cartoonAnchorPoint的x和y

                    // 脸的处理 如果没有脸 直接返回项目
                    if (faceBitmap == null && item.extraCartoonFaceList == null) {
                        callback.onResult(project, 1);
                        return;
                    }

                    // Detected again because faceBitmap may have been replaced by the cropped
                    // version since the earlier detection.
                    facePoints = FaceDetectHelper.detect(faceBitmap);
                    if (item.noCartoonLayer) {
                        //do nothing
                    } else {
                        Matrix matrix = new Matrix();
                        Bitmap newBitmap = null;
                        int keyNumber1 = item.getKeyNumber1();
                        int keyNumber2 = item.getKeyNumber2();
                        PointF newKeyPoint1;
                        PointF newKeyPoint2;

                        // Target positions for the face: fixed-size templates store them, while
                        // other templates take them from the face detected in the stretched
                        // background photo.
                        if (item.fixSize) {
                            newKeyPoint1 = item.getKeyPoint1();
                            newKeyPoint2 = item.getKeyPoint2();
                        } else {
                            // Index example: faceIndex 0 and keyNumber1 10 read x from 25 and y
                            // from 26; faceIndex 1 would read 241 and 242.
                            newKeyPoint1 = new PointF(bgPoints[faceIndex * 216 + 5 + keyNumber1 * 2], bgPoints[faceIndex * 216 + 5 + keyNumber1 * 2 + 1]);
                            newKeyPoint2 = new PointF(bgPoints[faceIndex * 216 + 5 + keyNumber2 * 2], bgPoints[faceIndex * 216 + 5 + keyNumber2 * 2 + 1]);
                        }

                        Bitmap bg;
                        // No face in the user image: the cartoon points come from the bundled
                        // model image instead of the placed face, and matrix stays the identity.
                        if (facePoints.length < 2) {
                            Matrix translateMatrix = new Matrix();  //Matrix是一个总共有9个float值的数组，这9个值是平面向量。设置它们的值并通过坐标乘以Matrix中的相应值得到结果。
                            translateMatrix.postTranslate(newKeyPoint1.x - 256, newKeyPoint1.y - 256);
                            newBitmap = Bitmap.createBitmap(faceBitmap, 0, 0, faceBitmap.getWidth(), faceBitmap.getHeight(), translateMatrix, true);    //根据translateMatrix矩阵，将faceBitmap在（0，0）位置创建的新图片
                            Bitmap modeBitmap = BitmapFactory.decodeResource(App.instance.getResources(), R.drawable.zendara_face_model);
                            cartoonFacePoints = FaceDetectHelper.detect(modeBitmap);
                            bg = faceBitmap;
                            ImageUtils.recycle(modeBitmap);
                        } else {
                            // 根据人脸进行缩放和位置获取
                            matrix = calcFaceMatrix(ZendaRaHelper.this, facePoints, newKeyPoint1, newKeyPoint2);
                            bg = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
                            Canvas canvas = new Canvas(bg);
                            canvas.drawBitmap(faceBitmap, matrix, paint);

                            // get face keys points.
                            cartoonFacePoints = FaceDetectHelper.detect(bg);
                            // The placed face must still be detectable; otherwise the build fails
                            // with -1.
                            if (cartoonFacePoints == null || cartoonFacePoints.length <= 1) {
                                callback.onResult(null, -1);
                                return;
                            }
                            // This copy is trimmed to the transformed bounds, so its project
                            // position is recovered below from the mapped corners rather than from
                            // the matrix alone.
                            newBitmap = Bitmap.createBitmap(faceBitmap, 0, 0, faceBitmap.getWidth(), faceBitmap.getHeight(), matrix, true);
                        }
                        float[] mixItemPoint = facePoints;
                        int srcWidth = faceBitmap.getWidth();
                        int srcHeight = faceBitmap.getHeight();
                        // The anchor's x is key point 1 of the source face (or the image's
                        // horizontal centre when no face was found) and its y is the bottom edge;
                        // e.g. for a 600x800 photo with key x 300 it starts as (300, 800) before
                        // mapping.
                        if (facePoints.length < 2) {
                            cartoonAnchorPoint[0] = faceBitmap.getWidth() / 2.f;
                        } else {
                            cartoonAnchorPoint[0] = mixItemPoint[keyNumber1 * 2 + 5];
                        }
                        cartoonAnchorPoint[1] = faceBitmap.getHeight();
                        // Maps the source corners through the same matrix; their minimum is where
                        // Bitmap.createBitmap's trimmed output begins in project space.
                        float[] cartoonRectPoints = ImageUtils.createRectPoints(srcWidth, srcHeight);
                        matrix.mapPoints(cartoonRectPoints);
                        matrix.mapPoints(cartoonAnchorPoint);
                        // a layer's rect starts at its top-left corner (CanvasRect)
                        PointF center = ImageUtils.minPoint(cartoonRectPoints);
                        Size2 size = new Size2(newBitmap.getWidth(), newBitmap.getHeight());
                        // Template 88024 uses the full project-sized rendering at the origin
                        // instead of the trimmed face bitmap.
                        if (item.id == 88024) {
                            ImageUtils.recycle(newBitmap);
                            center.set(0, 0);
                            size.init(project.width, project.height);
                            newBitmap = bg;
                        }

                        // Filled by createMaskBitmap with the mask's top-left in project
                        // coordinates; stays (0,0) when the template has no mask.
                        PointF pos = new PointF();

                        // Stays null when there is no mask; addCartoonBgLayer and addCartoonLayer
                        // only touch it when mixItem.mask is non-empty, matching this condition.
                        Bitmap maskBitmap = null;
                        if (!TextUtils.isEmpty(item.mask)) {
                            maskBitmap = createMaskBitmap(ZendaRaHelper.this, pos, cartoonFacePoints, cartoonAnchorPoint);
                        }
                        // 卡通背景的处理
                        if (!TextUtils.isEmpty(item.cartoonBg)) {
                            // The cartoon background is added before the cartoon face layer and
                            // shares its position, size and mask.
                            addCartoonBgLayer(ZendaRaHelper.this, size, center, pos, newKeyPoint1, maskBitmap);
                        }

                        // 卡通图层的特效处理
                        newBitmap = applyCartoonEffects(ZendaRaHelper.this, newBitmap);
                        if (newBitmap != null) {
                            addCartoonLayer(ZendaRaHelper.this, newBitmap, center, pos, size, maskBitmap);
                        }
                    }
                    // Recycled only here, after every step that draws from it.
                    ImageUtils.recycle(faceBitmap);
                    // 最后添加边框图片
                    addDecorationLayers(ZendaRaHelper.this, cartoonFacePoints, cartoonAnchorPoint);

                    Project result = project;
                    if (item.resultLayer != null) {
                        // Flattens the project through material blend and LUT; a null return is
                        // reported as failure.
                        result = applyResultLayer(item, project);
                    }
                    // 最后的处理结果
                    if (result != null) {
                        callback.onResult(result, 1);   //在这里获得创建的卡通化图片
                    } else {
                        callback.onResult(null, -1);
                    }
                } catch (Throwable e) {
                    e.printStackTrace();
                    if (e instanceof OutOfMemoryError) {
                        callback.onResult(null, 2);
                    } else
                        callback.onResult(null, -1);
                }
            }
        });
    }

    /**
     * Receives 1 when every queued file is present and -1 when a download fails.
     */
    public interface DownloadCallback {
        void onComplete(int state);
    }

    /**
     * Post-multiplies onto matrix a transform that moves pos2 onto pos1, scales about pos1 so the
     * pos2 to mixItemPoint2 distance equals the pos1 to mixItemPoint1 distance, and rotates about
     * pos1. Example: pos1 (100,100), mixItemPoint1 (200,100), pos2 (50,50), mixItemPoint2 (100,50)
     * translate by (50,50) and scale by 100/50 = 2, sending mixItemPoint2 to (200,100). Coincident
     * pos2 and mixItemPoint2 give an infinite or NaN scale.
     */
    public void calculateMatrix(Matrix matrix, PointF pos1,
                                PointF mixItemPoint1, PointF pos2,
                                PointF mixItemPoint2, float faceDegree) {
        // 调整人脸
        matrix.postTranslate(pos1.x - pos2.x,
                pos1.y - pos2.y);
        // 计算放大缩小比例
        float scale = (float) (ImageUtils.distance(pos1, mixItemPoint1) / ImageUtils.distance(pos2, mixItemPoint2));
        Log.d("ZendaRaHelper", "calculateMatrix: scale = " + scale);
        matrix.postScale(scale, scale, pos1.x, pos1.y);
        // 调整角度
        matrix.postRotate(faceDegree, pos1.x, pos1.y);
    }

    // 下载部分 依次下载队列中的资源
    public final void downloadNext(Queue<DownloadInfo> queue, final DownloadCallback callback) {
        if (!queue.isEmpty()) {
            DownloadInfo next = queue.remove();
            try {
                File file = new File(next.path);
                if (file.exists()) {
                    if (queue.isEmpty()) {
                        callback.onComplete(1);
                    } else {
                        downloadNext(queue, callback);
                    }
                } else {
                    DownloadHelper.getInstance().download("tag", next.url, next.path, new DownloadHelper.ProgressCallback() {
                        @Override
                        public void update(String tag, long currentLength, long totalLength, DownloadState state) {
                            // Progress updates are ignored; only FAIL and SUCCESS move the chain
                            // forward.
                            if (state == DownloadState.ING) {
                            } else if (state == DownloadState.FAIL) {
                                callback.onComplete(-1);
                                Log.d("ZendaRaHelper", "update: 下载失败");
                            } else if (state == DownloadState.SUCCESS) {
                                if (queue.isEmpty()) {
                                    callback.onComplete(1);
                                } else {
                                    downloadNext(queue, callback);
                                }
                            }
                        }
                    });
                }
            } catch (OutOfMemoryError e) {
                e.printStackTrace();
            }
        } else {
            // Reached only when the queue is empty on entry.
            callback.onComplete(1);
        }
    }

    /**
     * Returns null when either bitmap is null or recycled; otherwise both are uploaded as
     * textures, combined by a BlendFilter in the blend's mode at full strength, and read into a
     * bitmap of src's size. Only src is recycled on request; the caller recycles material.
     */
    public final Bitmap blendWithMaterial(Blend blend, Bitmap src, Bitmap material, boolean recycle) {
        final Bitmap[] output = new Bitmap[1];
        if (src == null || material == null || src.isRecycled() || material.isRecycled()) {
            output[0] = null;
        } else {
            int w = src.getWidth();
            int h = src.getHeight();

            RenderSession renderSession = new RenderSession();
            renderSession.setSize(src.getWidth(), src.getHeight());

            int srcTex = ImageUtils.uploadTexture(src, -1, false);
            int materialTex = ImageUtils.uploadTexture(material, -1, false);

            // base blend
            BlendFilter fBlend = new BlendFilter(blend.blendMode);
            fBlend.draw(srcTex, materialTex, 1.0f);
            Bitmap bitmap = TextureUtils.createBlankBitmap(w, h, false);
            fBlend.release();

            renderSession.bind();
            renderSession.unbind();
            output[0] = bitmap;
        }
        if (recycle) {
            ImageUtils.recycle(src);
        }
        return output[0];
    }

    /**
     * Runs the filter at its own LUT percent and grain. The callback draws the original over the
     * filtered bitmap with the DST_IN paint, so the result keeps the input's transparency.
     * output[0] is read right after applyToBitmap, so the method returns null unless the callback
     * fires before that call returns. Recycling must come after, because the callback reads
     * bitmap.
     */
    public final Bitmap applyFilter(Filter effect, Bitmap bitmap, boolean recycle) {
        final Bitmap[] output = new Bitmap[1];
        FilterManager.applyToBitmap(effect, bitmap, effect.lutPercent, effect.lutGrain, new FilterCallback() {
            @Override
            public void onCallback(Object data, int state) {
                Bitmap bmp = (Bitmap) data;
                Canvas cv = new Canvas(bmp);
                cv.drawBitmap(bitmap, 0.0f, 0.0f, maskPaint);
                output[0] = bmp;
            }

            @Override
            public void onProgress(float progress) {}
        });
        if (recycle) {
            ImageUtils.recycle(bitmap);
        }
        return output[0];
    }

    /**
     * Runs a single LUT-type FilterPass at intensity 1 over input and returns a new bitmap of
     * input's size; input is recycled only after the draw, and lutBitmap is left to the caller.
     */
    public final Bitmap applyLut(Bitmap input, Bitmap lutBitmap, boolean recycle) {
        RenderSession renderSession = new RenderSession();
        renderSession.setSize(input.getWidth(), input.getHeight());

        int textureSrc = ImageUtils.createTexture(input, false);
        int textureLut = ImageUtils.createTexture(lutBitmap, true);
        FilterPass pass = new FilterPass();
        pass.configure(null, null, null, null, textureSrc, textureLut, 1f, 0f, Filter.Type.LUT.ordinal(), true);
        pass.draw();
        Bitmap output = TextureUtils.createBlankBitmap(input.getWidth(), input.getHeight(), false);

        renderSession.bind();
        renderSession.unbind();
        if (recycle) {
            ImageUtils.recycle(input);
        }
        return output;
    }

    /**
     * Returns the mask transformed onto the face and writes its top-left to posOut. Without maskPos,
     * the untransformed mask is returned and posOut is (0,0).
     */
    public static Bitmap createMaskBitmap(ZendaRaHelper helper, PointF posOut, float[] faceAnchorPoints, float[] anchorPoints) {
        // The mask file must already exist on disk; process queues it whenever mixItem.mask is
        // non-empty.
        Bitmap maskBitmap = BitmapFactory.decodeFile(MixItem.getResourcePath("mask/" + helper.mixItem.mask));
        int w = maskBitmap.getWidth();
        int h = maskBitmap.getHeight();
        if (helper.mixItem.maskPos != null) {
            Matrix newMaskMatrix = new Matrix();
            // maskPos holds two reference points of the mask at [0],[1] and [3],[4], with [2] and
            // [5] giving face point numbers; point k is read at k*2+5 and k*2+6, so number 30
            // reads indices 65 and 66 of the first face.
            PointF pt = new PointF(faceAnchorPoints[helper.mixItem.maskPos.get(2) * 2 + 5], faceAnchorPoints[helper.mixItem.maskPos.get(2) * 2 + 6]),
                    pt1 = new PointF(faceAnchorPoints[helper.mixItem.maskPos.get(5) * 2 + 5], faceAnchorPoints[helper.mixItem.maskPos.get(5) * 2 + 6]);

            // Template 88013 uses the anchor under the face instead of a second face point as the
            // far reference.
            if (helper.mixItem.id == 88013) {
                pt1 = new PointF(anchorPoints[0], anchorPoints[1]);
            }
            // Maps the mask's two reference points onto the two face points and rotates by the
            // face angle.
            helper.calculateMatrix(newMaskMatrix, pt, pt1,
                    new PointF(helper.mixItem.maskPos.get(0), helper.mixItem.maskPos.get(1)),
                    new PointF(helper.mixItem.maskPos.get(3), helper.mixItem.maskPos.get(4)), helper.faceDegree);
            // createBitmap trims the output to the transformed bounds, which is why posOut is
            // taken from the minimum mapped corner below.
            Bitmap placedMask = Bitmap.createBitmap(maskBitmap, 0, 0, maskBitmap.getWidth(), maskBitmap.getHeight(), newMaskMatrix, false);
            float[] maskPoints = ImageUtils.createRectPoints(w, h);
            newMaskMatrix.mapPoints(maskPoints);
            posOut.set(ImageUtils.minPoint(maskPoints));
            ImageUtils.recycle(maskBitmap);
            return placedMask;
        }
        posOut.set(0, 0);
        return maskBitmap;
    }

    public static void addCartoonBgLayer(ZendaRaHelper helper, Size2 size, PointF center, PointF pos, PointF mixItemPoint, Bitmap maskBitmap) {
        Bitmap layerBitmap = BitmapFactory.decodeFile(MixItem.getResourcePath("background/" + helper.mixItem.cartoonBg));
        int w = layerBitmap.getWidth();
        int h = layerBitmap.getHeight();
        float[] layerBgPoints = ImageUtils.createRectPoints(w, h);
        PointF layerPos;
        Bitmap layerBg;
        // A fixed cartoon background always covers the project at the origin, scaled only when its
        // size differs. Otherwise it follows the cartoon face's top-left, size and angle.
        if (helper.mixItem.cartoonBgFix) {
            if (layerBitmap.getWidth() == helper.width && layerBitmap.getHeight() == helper.height) {
                // A same-size background is copied as mutable ARGB_8888 so the mask can be drawn
                // into it.
                layerBg = layerBitmap.copy(Bitmap.Config.ARGB_8888, true);
            } else {
                layerBg = ImageUtils.scaleBitmap(layerBitmap, helper.width, helper.height, false);
            }
            layerPos = new PointF(0, 0);
        } else {
            Matrix layerBgMatrix = new Matrix();
            // Moves the background to the face's top-left, scales it to the face size on each axis
            // about that corner, then rotates it about key point 1 by the face angle.
            layerBgMatrix.postTranslate(center.x, center.y);
            layerBgMatrix.postScale(size.width / w, size.height / h,
                    center.x, center.y);
            layerBgMatrix.postRotate(helper.faceDegree, mixItemPoint.x, mixItemPoint.y);
            layerBg = Bitmap.createBitmap(layerBitmap, 0, 0, w, h, layerBgMatrix, false);
            layerBgMatrix.mapPoints(layerBgPoints);
            // Like the mask, the rotated bitmap is trimmed to its bounds, so its corner is
            // recovered from the mapped points.
            layerPos = ImageUtils.minPoint(layerBgPoints);
        }

        if (!TextUtils.isEmpty(helper.mixItem.mask)) {
            Canvas across = new Canvas(layerBg);

            // The mask is drawn into an offscreen layer that is composited back with DST_IN on
            // restore, keeping the background only where the mask has alpha; pos minus layerPos
            // turns the mask's project position into layer-local coordinates.
            int saved = across.saveLayer(0, 0, layerBg.getWidth(), layerBg.getHeight(), helper.maskPaint);
            across.drawBitmap(maskBitmap, pos.x - layerPos.x, pos.y - layerPos.y, null);
            across.restoreToCount(saved);
        }
        Layer layer = new Layer();
        layer.changeImage(layerBg, helper.project.id, false);
        layer.init(new CanvasRect(layerPos.x, layerPos.y, layerBg.getWidth(), layerBg.getHeight()));
        layer.isUserPicture = false;
        layer.canMove = helper.mixItem.cartoonFaceCanMove;
        // Each added layer gets a random id from the low bits of a fresh UUID.
        layer.id = UUID.randomUUID().getLeastSignificantBits();
        helper.project.addLayer(layer);
        ImageUtils.recycle(layerBitmap);
        ImageUtils.recycle(layerBg);
    }

    /**
     * Applies, in order, the cartoon LUT, a material blend, a glitch and the cartoon filter, each
     * stage consuming the previous result with recycling on. The one-element array lets the glitch
     * callback replace the current bitmap.
     */
    public static Bitmap applyCartoonEffects(ZendaRaHelper helper, Bitmap bitmap) {
        final Bitmap[] layerNewBitmap = new Bitmap[]{
                bitmap
        };

        if (helper.mixItem.cartoonLayer != null) {
            String cartoonLut = helper.mixItem.cartoonLayer.lutFilter;
            if (!TextUtils.isEmpty(cartoonLut)) {
                Bitmap cartoonLutBitmap = BitmapFactory.decodeFile(MixItem.getResourcePath("lutFilter/" + cartoonLut));
                layerNewBitmap[0] = helper.applyLut(bitmap, cartoonLutBitmap, true);
                ImageUtils.recycle(cartoonLutBitmap);
            }
            // The blend index is derived from blendId, but the step runs only when the raw blendId
            // is non-zero.
            int blendId = BitmapProcessor.getBlendIndex(helper.mixItem.cartoonLayer.blendId);
            if (helper.mixItem.cartoonLayer.blendId != 0) {
                Blend blend = BlendManager.instance.getBlend(blendId);
                Bitmap cartoonMaterialBitmap =
                        BitmapFactory.decodeFile(MixItem.getResourcePath(
                                ResourcePathHelper.newPathBuilder("material/").append(helper.mixItem.cartoonLayer.material).toString()));
                layerNewBitmap[0] = helper.blendWithMaterial(blend, layerNewBitmap[0], cartoonMaterialBitmap, true);
                ImageUtils.recycle(cartoonMaterialBitmap);
            }
            if (helper.mixItem.cartoonLayer.glitchId != 0) {
                Glitch glitch = GlitchManager.getGlitch(helper.mixItem.cartoonLayer.glitchId);
                // Glitch is rendered at its final state, since timePercent is 1.
                glitch.timePercent = 1.0f;
                // 回调把处理结果写回 layerNewBitmap[0]
                GlitchManager.applyGlitch(glitch, layerNewBitmap[0], true, new BitmapStoreCallback(helper, layerNewBitmap));
            }
        }


        if (helper.mixItem.cartoonFilterId != 0) {
            // Filter is applied last, so its DST_IN pass restores the transparency of the already
            // effected bitmap.
            layerNewBitmap[0] = helper.applyFilter(FilterManager.getFilter(helper.mixItem.cartoonFilterId), layerNewBitmap[0], true);
        }
        return layerNewBitmap[0];
    }

    public static void addCartoonLayer(ZendaRaHelper helper, Bitmap newBitmap, PointF center, PointF pos, Size2 size, Bitmap maskBitmap) {
        // Checked again even though process only calls this when noCartoonLayer is false.
        if (!helper.mixItem.noCartoonLayer) {
            if (!TextUtils.isEmpty(helper.mixItem.mask)) {
                Canvas across = new Canvas(newBitmap);

                int saved = across.saveLayer(0, 0, newBitmap.getWidth(), newBitmap.getHeight(), helper.maskPaint);
                // pos minus center converts the mask's project position into coordinates local to
                // the cartoon bitmap.
                across.drawBitmap(maskBitmap, pos.x - center.x, pos.y - center.y, null);
                across.restoreToCount(saved);
            }
            Layer layer = new Layer();
            layer.changeImage(newBitmap, helper.project.id, false);
            // Placed at the trimmed face's top-left with the given size, which for template 88024
            // is the whole project.
            layer.init(new CanvasRect(center.x, center.y, size.width, size.height));
            // Unlike the background, body and decoration layers, the cartoon face layer is flagged
            // as the user's picture.
            layer.isUserPicture = true;
            layer.canMove = helper.mixItem.cartoonFaceCanMove;
            layer.id = UUID.randomUUID().getLeastSignificantBits();
            helper.project.addLayer(layer);
            ImageUtils.recycle(newBitmap);
        }
    }

    public static void addDecorationLayers(ZendaRaHelper helper, float[] cartoonPoints, float[] cartoonAnchorPoint) {
        // For template 88096, decorations flagged inCN are left out.
        for (MixItem.Decoration decoration : helper.mixItem.decoration) {
            if (helper.mixItem.id == 88096) {
                if (decoration.inCN) {
                    continue;
                }
                Context context = AppContextHolder.context;
            }
            Layer decoLayer = new Layer();
            Bitmap decoBitmap = BitmapFactory.decodeFile(MixItem.getResourcePath(ResourcePathHelper.newPathBuilder("decoration/").append(decoration.image).toString()));
            float[] decoPoints = ImageUtils.createRectPoints(decoBitmap.getWidth(), decoBitmap.getHeight());
            // A positioned decoration is fitted to two cartoon face points exactly like the mask;
            // without pos it is stretched to the whole project at the origin, whatever its own
            // size.
            if (decoration.pos != null) { //边框的位置信息：[0]，[1]和[3]，[4]为参考点，[2]，[5]为对应人脸点的序号
                Matrix decorationMatrix = new Matrix();
                PointF pt = new PointF(cartoonPoints[decoration.pos.get(2) * 2 + 5], cartoonPoints[decoration.pos.get(2) * 2 + 6]),
                        pt1 = new PointF(cartoonPoints[decoration.pos.get(5) * 2 + 5], cartoonPoints[decoration.pos.get(5) * 2 + 6]);

                if (helper.mixItem.id == 88013) {
                    pt1 = new PointF(cartoonAnchorPoint[0], cartoonAnchorPoint[1]);
                }
                helper.calculateMatrix(decorationMatrix, pt, pt1,
                        new PointF(decoration.pos.get(0), decoration.pos.get(1)),
                        new PointF(decoration.pos.get(3), decoration.pos.get(4)), helper.faceDegree);

                // Decorations are resampled with filtering, unlike the mask, which is transformed
                // without it.
                Bitmap placedDecoBitmap = Bitmap.createBitmap(decoBitmap, 0, 0, decoBitmap.getWidth(), decoBitmap.getHeight(), decorationMatrix, true);
                decorationMatrix.mapPoints(decoPoints);
                PointF decoPos = ImageUtils.minPoint(decoPoints);
                decoLayer.changeImage(placedDecoBitmap, helper.project.id, false);
                decoLayer.init(new CanvasRect(decoPos.x, decoPos.y, placedDecoBitmap.getWidth(), placedDecoBitmap.getHeight()));
                ImageUtils.recycle(placedDecoBitmap);
            } else {
                decoLayer.changeImage(decoBitmap, helper.project.id, false);
                decoLayer.init(new CanvasRect(0, 0, helper.width, helper.height));
            }
            decoLayer.isUserPicture = false;
            decoLayer.canMove = decoration.canMove;
            // Decoration blend ids are 1-based with 0 meaning none: blendId 3 selects blend 2.
            // This differs from the cartoon and result layers, which go through getBlendIndex.
            if (decoration.blendId != 0) {
                decoLayer.blend = BlendManager.instance.getBlend(decoration.blendId - 1);
            }
            decoLayer.id = UUID.randomUUID().getLeastSignificantBits();
            helper.project.addLayer(decoLayer);
            ImageUtils.recycle(decoBitmap);
        }

    }

    /**
     * Adds one project-sized layer per extra face, each holding a copy of faceBitmap placed either
     * into a fixed rectangle or by face points.
     */
    public static void addExtraCartoonFaces(ZendaRaHelper helper, Project project) {
        for (MixItem.ExtraCartoonFace face : helper.mixItem.extraCartoonFaceList) {
            Bitmap bg = Bitmap.createBitmap(helper.width, helper.height, Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(bg);
            Matrix matrix = new Matrix();
            // With a rectangle, the optional background fills it and the face photo is scaled on
            // each axis to fill it exactly, so aspect ratio can change.
            if (face.faceRect != null) {
                if (!TextUtils.isEmpty(face.background)) {
                    canvas.drawBitmap(BitmapFactory.decodeFile(MixItem.getResourcePath(ResourcePathHelper.newPathBuilder("background/").append(face.background).toString())),
                            null, face.faceRect.toRectF(), new Paint());
                }
                matrix.setTranslate(face.faceRect.x, face.faceRect.y);
                matrix.postScale(face.faceRect.width / helper.faceBitmap.getWidth(), face.faceRect.height / helper.faceBitmap.getHeight(),
                        face.faceRect.x, face.faceRect.y);
            } else {
                if (helper.facePoints.length < 2) {
                    // Returns rather than continuing, so with no detected face this face and every
                    // later one are skipped.
                    return;
                }
                PointF pt = new PointF(helper.facePoints[face.facePos.get(2).intValue() * 2 + 5], helper.facePoints[face.facePos.get(2).intValue() * 2 + 6]),
                        pt1 = new PointF(helper.facePoints[face.facePos.get(5).intValue() * 2 + 5], helper.facePoints[face.facePos.get(5).intValue() * 2 + 6]);
                // Arguments are the reverse of the mask and decoration calls: the photo's face
                // points are moved onto the template positions in facePos, and the face's own
                // degree is used.
                helper.calculateMatrix(matrix, new PointF(face.facePos.get(0), face.facePos.get(1)),
                        new PointF(face.facePos.get(3), face.facePos.get(4)),
                        pt, pt1, face.degree);
            }

            canvas.drawBitmap(helper.faceBitmap, matrix, helper.paint);
            if (!TextUtils.isEmpty(face.mask)) {
                Canvas across = new Canvas(bg);
                Bitmap maskBitmap = BitmapFactory.decodeFile(MixItem.getResourcePath(ResourcePathHelper.newPathBuilder("mask/").append(face.mask).toString()));
                // Drawn with the DST_IN paint over the whole canvas at the origin, so the face and
                // background survive only where this mask has alpha.
                across.drawBitmap(maskBitmap, 0, 0, helper.maskPaint);
                ImageUtils.recycle(maskBitmap);
            }
            project.addNewLayerFromBitmap(bg, false, false);
        }
    }

    /**
     * Returns null when no face is detected; otherwise builds a matrix that moves the chosen
     * face's key points onto the template key points, without rotation.
     */
    public static Matrix computeKeyMatrix(ZendaRaHelper helper, Bitmap inputBitmap) {
        Matrix keyMatrix = null;
        // 对匹配的点位进行人脸处理
        float[] points = FaceDetectHelper.detect(inputBitmap);
        if (points != null && points.length > 1) {
            // 需要对点位进行处理
            int keyNumber1 = helper.mixItem.getKeyNumber1();
            int keyNumber2 = helper.mixItem.getKeyNumber2();
            // Same per-face layout as in process: block faceIndex * 216, then 5 + 2 * key number.
            PointF newKeyPoint1 = new PointF(points[helper.faceIndex * 216 + 5 + keyNumber1 * 2], points[helper.faceIndex * 216 + 5 + keyNumber1 * 2 + 1]);
            PointF newKeyPoint2 = new PointF(points[helper.faceIndex * 216 + 5 + keyNumber2 * 2], points[helper.faceIndex * 216 + 5 + keyNumber2 * 2 + 1]);

            // 根据动漫选择的keyPoint对位置进行处理
            PointF keyPoint1 = helper.mixItem.getKeyPoint1();
            PointF keyPoint2 = helper.mixItem.getKeyPoint2();
            // 根据已知信息对身体进行处理
            keyMatrix = new Matrix();
            helper.calculateMatrix(keyMatrix, keyPoint1, keyPoint2, newKeyPoint1, newKeyPoint2, 0);
            Bitmap bg = Bitmap.createBitmap(helper.width, helper.height, Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(bg);
            canvas.drawBitmap(inputBitmap, keyMatrix, helper.paint);
        }
        return keyMatrix;
    }

    /**
     * Draws the photo, or only its segmented portrait when segPortrait is set, through keyMatrix
     * onto a project-sized canvas. It then applies the art style, body filter and body mask in
     * that order and adds the result as a layer whose movability follows bgPortraitCanMove.
     */
    public static void addBodyLayer(ZendaRaHelper helper, Matrix keyMatrix, Bitmap inputBitmap) {
        Bitmap newBitmap = Bitmap.createBitmap(helper.width, helper.height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(newBitmap);
        if (!helper.mixItem.segPortrait) {
            canvas.drawBitmap(inputBitmap, keyMatrix, helper.paint);
        } else {
            Bitmap segment = ImageSegmenter.segment(inputBitmap, false);
            // The segmenter is released after each single use.
            ImageSegmenter.release();
            canvas.drawBitmap(segment, keyMatrix, helper.paint);
            ImageUtils.recycle(segment);
        }
        if (helper.mixItem.bodyArt != null) {
            ArtStyle style = ArtStyleManager.instance.getStyle(helper.mixItem.bodyArt.id);
            style.setIntensity(helper.mixItem.bodyArt.intensity);
            // 回调把风格化结果写入 styledBitmap[0]
            Bitmap[] styledBitmap = new Bitmap[1];
            ArtStyleManager.instance.applyStyle(style, newBitmap, new BitmapDrawCallback(helper, newBitmap, styledBitmap));
            // styledBitmap[0] is read right after applyStyle, so the style result is only picked
            // up if the callback has run by then.
            newBitmap = styledBitmap[0];
        }

        if (helper.mixItem.bodyFilter != null) {
            newBitmap = helper.applyFilter(FilterManager.getFilter(helper.mixItem.bodyFilter.id), newBitmap, true);
        }
        // Body mask is applied last, after filtering, with the DST_IN paint at the origin.
        if (!TextUtils.isEmpty(helper.mixItem.bodyMask)) {
            Canvas across = new Canvas(newBitmap);
            Bitmap maskBitmap = BitmapFactory.decodeFile(MixItem.getResourcePath(ResourcePathHelper.newPathBuilder("mask/").append(helper.mixItem.bodyMask).toString()));
            across.drawBitmap(maskBitmap, 0, 0, helper.maskPaint);
            ImageUtils.recycle(maskBitmap);
        }

        helper.project.addNewLayerFromBitmap(newBitmap, false, helper.mixItem.bgPortraitCanMove);
        ImageUtils.recycle(newBitmap);
    }

    /**
     * With a faceRect the face photo is stretched into that rectangle; otherwise key point 1 is
     * moved onto p1 and the image is scaled about p1 by target over source key distance. Example:
     * p1 (540,600), p2 (640,600), source keys (200,300) and (250,300) translate by (340,300) and
     * scale 2, landing the second key at (640,600).
     */
    public static Matrix calcFaceMatrix(ZendaRaHelper helper, float[] srcPoints, PointF p1, PointF p2) {
        Matrix matrix = new Matrix();
        if (helper.mixItem.faceRect != null) {
            matrix.setTranslate(helper.mixItem.faceRect.x, helper.mixItem.faceRect.y);
            matrix.postScale(helper.mixItem.faceRect.width / helper.faceBitmap.getWidth(), helper.mixItem.faceRect.height / helper.faceBitmap.getHeight(),
                    helper.mixItem.faceRect.x, helper.mixItem.faceRect.y);
        } else {
            int keyNumber1 = helper.mixItem.getKeyNumber1();
            int keyNumber2 = helper.mixItem.getKeyNumber2();
            // 角度和位置调整
            PointF pt = new PointF(srcPoints[5 + keyNumber1 * 2], srcPoints[5 + keyNumber1 * 2 + 1]);
            PointF pt1 = new PointF(srcPoints[5 + keyNumber2 * 2], srcPoints[5 + keyNumber2 * 2 + 1]);
            float dx = p1.x - pt.x;
            float dy = p1.y - pt.y;
            float scale = (float) (ImageUtils.distance(p1, p2) / ImageUtils.distance(pt, pt1));
            PointF center = new PointF(p1.x, p1.y);
            matrix.postTranslate(dx, dy);
            matrix.postScale(scale, scale, center.x, center.y);
            // A zero rotation keeps the face upright for template 88024 or when useSrcToCartoon is
            // set; otherwise the face angle is applied about p1.
            if (helper.mixItem.id == 88024 || helper.mixItem.useSrcToCartoon) {
                matrix.postRotate(0, center.x, center.y);
            } else {
                matrix.postRotate(helper.faceDegree, center.x, center.y);
            }
        }
        return matrix;
    }

    /**
     * Flattens the layered project into one bitmap and returns null if that fails, so process
     * reports -1. The material blend and LUT each consume the previous bitmap, and the result
     * comes back as a new Project built from that single bitmap rather than the layered one.
     */
    public Project applyResultLayer(MixItem item, Project project) {
        Bitmap bgNewBitmap = project.getProjectBitmap();
        if (bgNewBitmap == null) {
            return null;
        }
        // each step works on the result of the last, starting from the flattened project
        Bitmap newBitmap = bgNewBitmap;
        if (!TextUtils.isEmpty(item.resultLayer.material)) {
            // As with the cartoon layer, the stored blend id goes through getBlendIndex before
            // lookup.
            int blendId = BitmapProcessor.getBlendIndex(item.resultLayer.blendId);

            // 素材处理 实现结果图层的样式处理
            Blend blend = BlendManager.instance.getBlend(blendId);
            Bitmap material = BitmapFactory.decodeFile(MixItem.getResourcePath(ResourcePathHelper.newPathBuilder("material/").append(item.resultLayer.material).toString()));
            newBitmap = blendWithMaterial(blend, newBitmap, material, true);
            ImageUtils.recycle(material);
        }
        // 进行滤镜的处理
        if (!TextUtils.isEmpty(item.resultLayer.lutFilter)) {
            Bitmap lutBitmap = BitmapFactory.decodeFile(MixItem.getResourcePath(ResourcePathHelper.newPathBuilder("lutFilter/").append(item.resultLayer.lutFilter).toString()));
            newBitmap = applyLut(newBitmap, lutBitmap, true);
            ImageUtils.recycle(lutBitmap);
        }

        // 生成新的Project
        return new Project(newBitmap);
    }
}
