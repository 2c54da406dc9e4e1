/*
 * Static helpers for the editor: cache and file paths, decoding images from files or assets at a
 * bounded size with EXIF rotation, scaling, cropping, blurring and saving bitmaps, rectangle and
 * curve math, GL texture upload, device probes, view scrolling and selection, and shared HTTP
 * access. Most path-based decoders funnel into one decodeBitmap that reads bounds, picks a
 * power-of-two sample, decodes, rotates and then resizes exactly; many other names are plain
 * aliases. Bitmap methods differ in ownership, some recycling their input and some not, so callers
 * must follow each method's recycle rule. The static fields are process-wide state written by
 * callers and by setReshapeParam.
 */
package app.edit.util;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.media.ExifInterface;
import android.media.MediaScannerConnection;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.opengl.GLES20;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.RecyclerView;

import com.calvinia.cartoon.App;
import com.fasterxml.jackson.core.type.TypeReference;

import app.face.reshape3.ReshapeState;
import app.gl.util.TextureUtils;
import app.util.CanvasRect;
import app.util.FlipDirection;
import app.util.ScaleType;
import app.util.TranslationResult;
import image.filter.BlurUtil;
import d.m.a.http.HttpCallbackAdapter;
import d.m.a.http.ResponseCallback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;

/**
 * 编辑页常用的图片、路径、设备与界面小工具（全部静态方法）
 */
public class ImageUtils {

    // ---------------------------------------------------------------- shared state

    /** 最近一次人脸检测的关键点，格式与检测器输出一致 */
    public static float[] landmarks;
    /** setReshapeParam 之后指向当前要变形的人脸数据 */
    public static float[] faceData;
    /** 每种变形类型的当前强度，0.5 表示不变形 */
    public static ReshapeState reshapeState = new ReshapeState(true);
    /** 每次生成结果前由调用方设置，getTempDir 用它区分不同批次的临时文件 */
    public static long randomSeed;
    /** 最近一次读取的原图尺寸 */
    public static int originalWidth;
    public static int originalHeight;
    /** 结果图的尺寸 */
    public static int resultWidth = 1024;
    public static int resultHeight = 1024;

    /**
     * Created lazily by getHttpClient under the class lock and never reset, so every request
     * shares one client.
     */
    private static OkHttpClient httpClient;

    // ---------------------------------------------------------------- paths

    private static Context context() {
        // Every path and asset helper goes through the application context, so App.context must be
        // set before any of them is used.
        return App.context;
    }

    /** 外部缓存目录，没有时用内部缓存目录 */
    public static String getCacheDir() {
        // External cache is null when shared storage is unavailable; the internal cache is the
        // fallback.
        File dir = context().getExternalCacheDir();
        if (dir == null) {
            dir = context().getCacheDir();
        }
        // mkdirs runs on every lookup so callers can write straight into the returned directory;
        // its result is ignored when the folder already exists.
        dir.mkdirs();
        return dir.getAbsolutePath();
    }

    /** 缓存目录，末尾带分隔符 */
    public static String cacheDirPath() {
        return getCacheDir() + File.separator;
    }

    /** 当前批次的临时文件前缀：缓存目录 + randomSeed */
    public static String getTempDir() {
        // No separator follows randomSeed, so callers append a suffix to form a file name; e.g.
        // seed 12345 plus "a.png" gives <cache>/12345a.png, not a subfolder.
        return getCacheDir() + File.separator + randomSeed;
    }

    /** 工程、作品等持久文件的根目录 */
    public static String getBaseDir() {
        File dir = context().getFilesDir();
        return dir.getAbsolutePath();
    }

    /** 临时工作目录，例如导出 GIF 的帧 */
    public static String getWorkDir() {
        return getCacheDir();
    }

    /** 根目录下的子目录，不存在时创建 */
    public static String getStoragePath(String sub) {
        // sub is appended without a separator, so it must start with one; e.g. "/works" gives
        // <files>/works.
        File dir = new File(getBaseDir() + sub);
        dir.mkdirs();
        return dir.getAbsolutePath();
    }

    /** 缓存目录下的 name + 毫秒时间，不含扩展名 */
    public static String buildCachePath(String name) {
        // The millisecond suffix is the only thing that varies; e.g. name "upload_" at time 123456
        // gives <cache>/upload_123456, to which callers add an extension.
        return getCacheDir() + File.separator + name + System.currentTimeMillis();
    }

    /**
     * buildFilePath, generateFilePath and newImageName all return the same timestamped cache path
     * as buildCachePath.
     */
    public static String buildFilePath(String name) {
        return buildCachePath(name);
    }

    public static String generateFilePath(String name) {
        return buildCachePath(name);
    }

    public static String newImageName(String name) {
        return buildCachePath(name);
    }

    /** 外部文件目录下的输出路径（无扩展名） */
    public static String createOutputPath(String name) {
        // Unlike buildCachePath this lands in app-specific external files, which the system does
        // not clear as cache; internal files are the fallback when external storage is missing.
        File dir = context().getExternalFilesDir(null);
        if (dir == null) {
            dir = context().getFilesDir();
        }
        dir.mkdirs();
        return dir.getAbsolutePath() + File.separator + name + System.currentTimeMillis();
    }

    public static String createTempImagePath() {
        return buildCachePath("temp_") + ".jpg";
    }

    /** 根目录下的相对路径，父目录会被创建 */
    public static String buildResultPath(String relativePath) {
        // Only the parent directories are created; the file itself is left for the caller to
        // write.
        File file = new File(getBaseDir(), relativePath);
        File parent = file.getParentFile();
        if (parent != null) {
            parent.mkdirs();
        }
        return file.getAbsolutePath();
    }

    /** 缓存目录下的相对路径，父目录会被创建 */
    public static String normalizePath(String relativePath) {
        File file = new File(getCacheDir(), relativePath);
        File parent = file.getParentFile();
        if (parent != null) {
            parent.mkdirs();
        }
        return file.getAbsolutePath();
    }

    /** 文件路径 + 大小 + 修改时间，文件内容变化时随之变化 */
    public static String getFileSignature(String path) {
        // A null path gives an empty key. For a missing file both length and lastModified are 0,
        // so the key becomes e.g. /a.jpg_0_0.
        if (path == null) {
            return "";
        }
        File file = new File(path);
        return path + "_" + file.length() + "_" + file.lastModified();
    }

    public static boolean isPng(String path) {
        if (path == null) {
            return false;
        }
        // The extension test needs no file access; otherwise only bounds are decoded to read the
        // MIME type, so a PNG stored under another extension is still detected.
        if (path.toLowerCase().endsWith(".png")) {
            return true;
        }
        BitmapFactory.Options options = decodeBounds(path);
        return "image/png".equals(options.outMimeType);
    }

    // ---------------------------------------------------------------- upload paths

    /**
     * 把本地图片转成上传用的文件：按 EXIF 摆正、最长边不超过 1280，存为缓存目录下的 JPEG。
     * 读图失败时返回原路径。
     */
    public static String toUploadPath(String localPath) {
        // Rotate true bakes the EXIF angle into the pixels. Example: a 4000x3000 photo tagged 90
        // is sampled by 2, rotated to 1500x2000, then resized to 960x1280.
        Bitmap bitmap = decodeScaledBitmap(localPath, 1280f, true);
        if (bitmap == null) {
            return localPath;
        }
        String path = buildCachePath("upload_") + ".jpg";
        // The decoded bitmap is recycled whether or not saving worked; on a failed save the caller
        // gets the source path rather than a missing file.
        boolean ok = saveJpeg(bitmap, path);
        bitmap.recycle();
        return ok ? path : localPath;
    }

    /**
     * getUploadPath, prepareUploadImage, resolvePath and toResourcePath all re-encode through
     * toUploadPath, so each successful call writes a new cache file.
     */
    public static String getUploadPath(String localPath) {
        return toUploadPath(localPath);
    }

    public static String prepareUploadImage(String localPath) {
        return toUploadPath(localPath);
    }

    public static String resolvePath(String path) {
        return toUploadPath(path);
    }

    public static String toResourcePath(String path) {
        return toUploadPath(path);
    }

    public static String toServerPath(String path) {
        // null returns null here; toUploadPath reaches the same null through a failed bounds read.
        if (path == null) {
            return null;
        }
        return toUploadPath(path);
    }

    /** 编辑页的输入图：已在缓存目录时原样返回，否则复制一份到缓存目录 */
    public static String prepareImagePath(String path) {
        if (path == null) {
            return null;
        }
        File file = new File(path);
        if (!file.exists()) {
            return path;
        }
        // A prefix test on getCacheDir means files already in the cache, such as earlier edit_
        // copies, are not copied again.
        if (path.startsWith(getCacheDir())) {
            return path;
        }
        String name = file.getName();
        int dot = name.lastIndexOf('.');
        // The extension is kept so isPng and the decoders see the same type; a name without a dot
        // gets .jpg, e.g. IMG_1 becomes edit_<millis>.jpg.
        String ext = dot >= 0 ? name.substring(dot) : ".jpg";
        String target = buildCachePath("edit_") + ext;
        // On a failed copy the source path is used instead.
        return copyFile(path, target) ? target : path;
    }

    // ---------------------------------------------------------------- files

    public static boolean createFile(File file) {
        return app.util.FileUtils.createFile(file);
    }

    public static boolean createFile(String path) {
        return createFile(new File(path));
    }

    /** 读完整个流（UTF-8）并关闭；出错返回 null */
    public static String readStream(InputStream in) {
        return app.util.FileUtils.readStream(in);
    }

    public static boolean copyStream(InputStream in, String toPath) {
        return app.util.FileUtils.copyStream(in, toPath);
    }

    public static boolean copyFile(String fromPath, String toPath) {
        return app.util.FileUtils.copyFile(fromPath, toPath);
    }

    /**
     * After a successful copy the target goes to the media scanner so gallery apps can index it;
     * the scan runs asynchronously and is not awaited.
     */
    public static boolean copyFile(Context context, String fromPath, String toPath) {
        boolean ok = copyFile(fromPath, toPath);
        if (ok) {
            MediaScannerConnection.scanFile(context.getApplicationContext(), new String[]{toPath}, null, null);
        }
        return ok;
    }

    /**
     * saveGifFile and saveMediaFile are the same copy-and-scan; no format conversion happens.
     */
    public static boolean saveGifFile(Context context, String fromPath, String toPath) {
        return copyFile(context, fromPath, toPath);
    }

    public static boolean saveMediaFile(Context context, String fromPath, String toPath) {
        return copyFile(context, fromPath, toPath);
    }

    public static boolean copyAssetToFile(String assetPath, String toPath) {
        try {
            // AssetManager.open throws IOException for a missing asset, which is reported as
            // false.
            return copyStream(context().getAssets().open(assetPath), toPath);
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        }
    }

    /** 删除目录下的全部内容（目录本身保留） */
    public static void deleteDirectory(File dir) {
        if (dir == null || !dir.exists()) {
            return;
        }
        // listFiles returns null on an I/O error or when dir is a plain file, so a file argument
        // is left untouched.
        File[] files = dir.listFiles();
        if (files == null) {
            return;
        }
        for (File file : files) {
            if (file.isDirectory()) {
                // Subfolders are emptied depth-first before delete, because File.delete fails on a
                // non-empty directory.
                deleteDirectory(file);
            }
            file.delete();
        }
    }

    /** 同步下载图片到 path，需在后台线程调用 */
    public static boolean saveImage(String url, String path) {
        if (url == null || path == null) {
            return false;
        }
        Request request = new Request.Builder().url(url).build();
        // execute blocks the calling thread, hence the background-thread rule; try-with-resources
        // closes the Response even on the early false returns.
        try (Response response = getHttpClient().newCall(request).execute()) {
            ResponseBody body = response.body();
            // Only 2xx statuses count as success, so an error page is never written to path.
            if (!response.isSuccessful() || body == null) {
                return false;
            }
            return copyStream(body.byteStream(), path);
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        }
    }

    // ---------------------------------------------------------------- decoding

    public static BitmapFactory.Options decodeBounds(String path) {
        // inJustDecodeBounds fills size and MIME type without allocating pixels; for a null or
        // unreadable path the size stays zero or negative. Unlike boundsOf, there is no asset
        // fallback.
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        if (path != null) {
            BitmapFactory.decodeFile(path, options);
        }
        return options;
    }

    /**
     * readBounds and readImageBounds are aliases of decodeBounds and read files only.
     */
    public static BitmapFactory.Options readBounds(String path) {
        return decodeBounds(path);
    }

    public static BitmapFactory.Options readImageBounds(String path) {
        return decodeBounds(path);
    }

    /** EXIF 中记录的旋转角度，读不到时为 0 */
    public static int readExifDegree(String path) {
        // Only the three pure rotation tags map to an angle; mirrored tags and read errors, such
        // as an asset path, yield 0.
        try {
            ExifInterface exif = new ExifInterface(path);
            switch (exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL)) {
                case ExifInterface.ORIENTATION_ROTATE_90:
                    return 90;
                case ExifInterface.ORIENTATION_ROTATE_180:
                    return 180;
                case ExifInterface.ORIENTATION_ROTATE_270:
                    return 270;
                default:
                    return 0;
            }
        } catch (Exception e) {
            return 0;
        }
    }

    /**
     * Largest power of two that keeps both decoded sides at or above the request, so the later
     * exact resize only shrinks. Example: 4000x3000 toward 1000x750 gives 4; toward 1001 wide it
     * gives 2.
     */
    private static int sampleSize(int width, int height, float reqWidth, float reqHeight) {
        int sample = 1;
        while (width / (sample * 2) >= reqWidth && height / (sample * 2) >= reqHeight) {
            sample *= 2;
        }
        return sample;
    }

    /** 文件不存在时按 assets 路径读取 */
    private static Bitmap decodeRaw(String path, BitmapFactory.Options options) {
        if (path == null) {
            return null;
        }
        try {
            // An existing file wins over an asset with the same relative path. Catching Throwable
            // also absorbs OutOfMemoryError from a large decode and turns it into null.
            if (new File(path).exists()) {
                return BitmapFactory.decodeFile(path, options);
            }
            try (InputStream in = context().getAssets().open(path)) {
                return BitmapFactory.decodeStream(in, null, options);
            }
        } catch (Throwable e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Same bounds read as decodeBounds but through decodeRaw, so asset paths report their size
     * too.
     */
    private static BitmapFactory.Options boundsOf(String path) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        decodeRaw(path, options);
        return options;
    }

    /**
     * 解码到 reqWidth x reqHeight 之内（保持比例，不放大）；rotate 为 true 时按 EXIF 摆正。
     */
    public static Bitmap decodeBitmap(String path, float reqWidth, float reqHeight, boolean rotate) {
        BitmapFactory.Options options = boundsOf(path);
        // A null path, a missing file or asset, or undecodable data all fail here and return null
        // before any pixels are allocated.
        if (options.outWidth <= 0 || options.outHeight <= 0) {
            return null;
        }
        int degree = rotate ? readExifDegree(path) : 0;
        int srcW = options.outWidth;
        int srcH = options.outHeight;
        // The target box applies to the upright image, so for 90 and 270 width and height are
        // swapped before the scale is chosen.
        if (degree == 90 || degree == 270) {
            srcW = options.outHeight;
            srcH = options.outWidth;
        }
        // scale is capped at 1, so images are never enlarged; Float.MAX_VALUE requests give scale
        // 1 and full size.
        float scale = Math.min(1f, Math.min(reqWidth / srcW, reqHeight / srcH));
        options.inJustDecodeBounds = false;
        options.inSampleSize = sampleSize(srcW, srcH, srcW * scale, srcH * scale);
        options.inPreferredConfig = Bitmap.Config.ARGB_8888;
        // A mutable result lets callers draw on it directly, as applyMask and the canvas helpers
        // do.
        options.inMutable = true;
        Bitmap bitmap = decodeRaw(path, options);
        if (bitmap == null) {
            return null;
        }
        // Rotation runs on the sampled bitmap, so its sides now line up with srcW and srcH.
        if (degree != 0) {
            bitmap = rotateBitmap(bitmap, degree);
        }
        // Math.max(1, ...) keeps a tiny scale from asking for a zero-sized bitmap. Example:
        // 4000x3000 with maxSide 1000 gives scale 0.25; sample 4 already decodes 1000x750, so no
        // second resize runs.
        int w = Math.max(1, Math.round(srcW * scale));
        int h = Math.max(1, Math.round(srcH * scale));
        if (bitmap.getWidth() > w || bitmap.getHeight() > h) {
            Bitmap scaled = Bitmap.createScaledBitmap(bitmap, w, h, true);
            // createScaledBitmap can hand back the same object when the size already matches, and
            // that one must not be recycled.
            if (scaled != bitmap) {
                bitmap.recycle();
            }
            bitmap = scaled;
        }
        return bitmap;
    }

    /**
     * Full size with no EXIF rotation; asset paths work too.
     */
    public static Bitmap decodeBitmap(String path) {
        return decodeBitmap(path, Float.MAX_VALUE, Float.MAX_VALUE, false);
    }

    /** 最长边不超过 maxSide */
    public static Bitmap decodeBitmap(String path, float maxSide) {
        return decodeBitmap(path, maxSide, maxSide, false);
    }

    public static Bitmap decodeBitmap(String path, float maxSide, boolean rotate) {
        return decodeBitmap(path, maxSide, maxSide, rotate);
    }

    /**
     * The defaults for rotate differ by name: the decodeBitmap overloads without a flag skip EXIF,
     * while decodeSampled, decodeSampledBitmap, decodeScaled and decodeScaledBitmap without a flag
     * apply it.
     */
    public static Bitmap decodeBitmap(String path, int reqWidth, int reqHeight) {
        return decodeBitmap(path, reqWidth, reqHeight, false);
    }

    public static Bitmap decodeSampled(String path, int reqWidth, int reqHeight) {
        return decodeBitmap(path, reqWidth, reqHeight, true);
    }

    public static Bitmap decodeSampledBitmap(String path, int reqWidth, int reqHeight) {
        return decodeBitmap(path, reqWidth, reqHeight, true);
    }

    public static Bitmap decodeSampledBitmap(String path, float maxSide) {
        return decodeBitmap(path, maxSide, maxSide, true);
    }

    public static Bitmap decodeScaled(String path, float maxSide) {
        return decodeBitmap(path, maxSide, maxSide, true);
    }

    public static Bitmap decodeScaled(String path, float maxSide, boolean rotate) {
        return decodeBitmap(path, maxSide, maxSide, rotate);
    }

    public static Bitmap decodeScaledBitmap(String path, float maxSide) {
        return decodeBitmap(path, maxSide, maxSide, true);
    }

    public static Bitmap decodeScaledBitmap(String path, float maxSide, boolean rotate) {
        return decodeBitmap(path, maxSide, maxSide, rotate);
    }

    public static Bitmap decodeScaledBitmap(String path, int reqWidth, int reqHeight) {
        return decodeBitmap(path, reqWidth, reqHeight, true);
    }

    /** 文件或 assets 里的图片，原尺寸 */
    public static Bitmap loadBitmap(String path) {
        return decodeBitmap(path);
    }

    /**
     * The load* variants that take a size but no flag apply EXIF rotation, unlike loadBitmap(path)
     * and decodeBitmap(path, maxSide).
     */
    public static Bitmap loadBitmap(String path, float maxSide) {
        return decodeBitmap(path, maxSide, maxSide, true);
    }

    public static Bitmap loadBitmap(String path, float maxSide, boolean rotate) {
        return decodeBitmap(path, maxSide, maxSide, rotate);
    }

    public static Bitmap loadBitmap(String path, int reqWidth, int reqHeight) {
        return decodeBitmap(path, reqWidth, reqHeight, true);
    }

    public static Bitmap loadBitmapMaxSide(String path, float maxSide) {
        return decodeBitmap(path, maxSide, maxSide, true);
    }

    public static Bitmap loadLimitedBitmap(String path, float maxSide) {
        return decodeBitmap(path, maxSide, maxSide, true);
    }

    public static Bitmap loadScaledBitmap(String path, float maxSide, boolean rotate) {
        return decodeBitmap(path, maxSide, maxSide, rotate);
    }

    public static Bitmap loadScaledBitmap(String path, int reqWidth, int reqHeight, boolean rotate) {
        return decodeBitmap(path, reqWidth, reqHeight, rotate);
    }

    /**
     * 按 scaleType 得到 reqWidth x reqHeight 的图：FIT_CENTER 放进框内（结果可能更小），
     * FIT_XY 拉伸，*_CROP 先铺满再按居中 / 起始 / 末尾裁剪。
     */
    public static Bitmap loadScaledBitmap(String path, int reqWidth, int reqHeight, boolean rotate, ScaleType scaleType) {
        // Non-positive sizes return null before anything is decoded.
        if (reqWidth <= 0 || reqHeight <= 0) {
            return null;
        }
        if (scaleType == ScaleType.FIT_CENTER) {
            // The image is decoded at full size and scaleToFit may then enlarge it to touch the
            // box, e.g. 400x300 into 800x800 becomes 800x600; a failed decode reaches scaleToFit
            // as null and comes back null.
            Bitmap bitmap = decodeBitmap(path, Float.MAX_VALUE, Float.MAX_VALUE, rotate);
            return scaleToFit(bitmap, reqWidth, reqHeight, true);
        }
        Bitmap bitmap = decodeBitmap(path, Float.MAX_VALUE, Float.MAX_VALUE, rotate);
        if (bitmap == null) {
            return null;
        }
        if (scaleType == ScaleType.FIT_XY) {
            return scaleBitmap(bitmap, reqWidth, reqHeight, true);
        }
        // Cover scale: the larger ratio fills both sides and overflows on one. Example: 400x300
        // into 200x200 gives scale 0.667 and 267x200, so centering shifts dx by -33.3 and END_CROP
        // by -66.7.
        float scale = Math.max(reqWidth * 1f / bitmap.getWidth(), reqHeight * 1f / bitmap.getHeight());
        float w = bitmap.getWidth() * scale;
        float h = bitmap.getHeight() * scale;
        float dx;
        float dy;
        if (scaleType == ScaleType.START_CROP) {
            dx = 0f;
            dy = 0f;
        } else if (scaleType == ScaleType.END_CROP) {
            dx = reqWidth - w;
            dy = reqHeight - h;
        } else {
            dx = (reqWidth - w) / 2f;
            dy = (reqHeight - h) / 2f;
        }
        // The output is exactly reqWidth x reqHeight; the decoded source is owned here, so it is
        // recycled once drawn.
        Bitmap result = Bitmap.createBitmap(reqWidth, reqHeight, Bitmap.Config.ARGB_8888);
        Matrix matrix = new Matrix();
        matrix.postScale(scale, scale);
        matrix.postTranslate(dx, dy);
        new Canvas(result).drawBitmap(bitmap, matrix, new Paint(Paint.FILTER_BITMAP_FLAG));
        bitmap.recycle();
        return result;
    }

    /** 贴纸蒙版：按 size 解码 */
    public static Bitmap loadMask(String path, float size) {
        // No EXIF rotation is applied, and asset paths are accepted.
        return decodeBitmap(path, size, size, false);
    }

    /**
     * Full-size decode with default options and no bounds check; any error, including running out
     * of memory, gives null.
     */
    public static Bitmap loadAssetBitmap(String assetPath) {
        AssetManager assets = context().getAssets();
        try (InputStream in = assets.open(assetPath)) {
            return BitmapFactory.decodeStream(in);
        } catch (Throwable e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Decoding goes through Resources, so density scaling for the drawable folder applies.
     */
    public static Bitmap decodeResourceBitmap(Context context, int resId) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inPreferredConfig = Bitmap.Config.ARGB_8888;
        return BitmapFactory.decodeResource(context.getResources(), resId, options);
    }

    // ---------------------------------------------------------------- bitmap operations

    public static void recycle(Bitmap bitmap) {
        // null and already-recycled bitmaps are ignored, so calling this twice on the same
        // reference does nothing the second time.
        if (bitmap != null && !bitmap.isRecycled()) {
            bitmap.recycle();
        }
    }

    public static void recycleBitmap(Bitmap bitmap) {
        recycle(bitmap);
    }

    /** 可修改的 ARGB_8888 副本；null 或已回收时返回 null */
    public static Bitmap copyBitmap(Bitmap bitmap) {
        if (bitmap == null || bitmap.isRecycled()) {
            return null;
        }
        // Bitmap.copy can itself return null when the copy cannot be made.
        return bitmap.copy(Bitmap.Config.ARGB_8888, true);
    }

    /**
     * toBitmapCopy, convertBitmap, convertPixels and normalizeBitmap all return a fresh copy; the
     * input stays with the caller.
     */
    public static Bitmap toBitmapCopy(Bitmap bitmap) {
        return copyBitmap(bitmap);
    }

    public static Bitmap convertBitmap(Bitmap bitmap) {
        return copyBitmap(bitmap);
    }

    public static Bitmap convertPixels(Bitmap bitmap) {
        return copyBitmap(bitmap);
    }

    public static Bitmap normalizeBitmap(Bitmap bitmap) {
        return copyBitmap(bitmap);
    }

    /** 路径解码已按 EXIF 摆正，这里只保证是可修改的 ARGB_8888 */
    public static Bitmap fixOrientation(Bitmap bitmap) {
        // The same instance comes back when it is already mutable ARGB_8888; otherwise the input
        // is recycled and replaced, so callers must drop their old reference.
        if (bitmap == null || (bitmap.getConfig() == Bitmap.Config.ARGB_8888 && bitmap.isMutable())) {
            return bitmap;
        }
        Bitmap copy = copyBitmap(bitmap);
        bitmap.recycle();
        return copy;
    }

    /** 返回新的 ARGB_8888 副本，输入不变 */
    public static Bitmap correctOrientation(Bitmap bitmap) {
        return copyBitmap(bitmap);
    }

    /** 转成 ARGB_8888；recycle 为 true 且生成了新图时回收输入 */
    public static Bitmap prepareBitmap(Bitmap bitmap, boolean recycle) {
        // Unlike fixOrientation, an immutable ARGB_8888 bitmap is returned as is.
        if (bitmap == null || bitmap.getConfig() == Bitmap.Config.ARGB_8888) {
            return bitmap;
        }
        Bitmap copy = bitmap.copy(Bitmap.Config.ARGB_8888, true);
        if (recycle) {
            bitmap.recycle();
        }
        return copy;
    }

    public static Bitmap cropBitmap(Bitmap bitmap, int x, int y, int width, int height, boolean recycle) {
        if (bitmap == null) {
            return null;
        }
        // Clamping keeps the rectangle inside the bitmap and at least 1x1; e.g. on 100x100, x 90
        // width 50 becomes width 10, and x 150 becomes left 99 width 1.
        int left = Math.max(0, Math.min(x, bitmap.getWidth() - 1));
        int top = Math.max(0, Math.min(y, bitmap.getHeight() - 1));
        int w = Math.max(1, Math.min(width, bitmap.getWidth() - left));
        int h = Math.max(1, Math.min(height, bitmap.getHeight() - top));
        Bitmap result = Bitmap.createBitmap(bitmap, left, top, w, h);
        // createBitmap can return the source itself for a full-size crop, so the input is recycled
        // only when a new bitmap was made.
        if (recycle && result != bitmap) {
            bitmap.recycle();
        }
        return result;
    }

    /** 居中裁成正方形，输入不变 */
    public static Bitmap shapeBitmap(Bitmap bitmap) {
        if (bitmap == null) {
            return null;
        }
        // Example: 400x300 takes the 300x300 square starting at x 50.
        int size = Math.min(bitmap.getWidth(), bitmap.getHeight());
        Bitmap result = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
        int left = (bitmap.getWidth() - size) / 2;
        int top = (bitmap.getHeight() - size) / 2;
        new Canvas(result).drawBitmap(bitmap, new Rect(left, top, left + size, top + size),
                new Rect(0, 0, size, size), new Paint(Paint.FILTER_BITMAP_FLAG));
        return result;
    }

    public static Bitmap scaleBitmap(Bitmap bitmap, int width, int height, boolean recycle) {
        // Non-positive sizes give null and leave the input unrecycled even when recycle is true.
        if (bitmap == null || width <= 0 || height <= 0) {
            return null;
        }
        Bitmap result = Bitmap.createScaledBitmap(bitmap, width, height, true);
        if (recycle && result != bitmap) {
            bitmap.recycle();
        }
        return result;
    }

    /** keepRatio 为 true 时缩放到 width x height 之内并保持比例 */
    public static Bitmap scaleBitmap(Bitmap bitmap, int width, int height, boolean keepRatio, boolean recycle) {
        if (bitmap == null) {
            return null;
        }
        // With keepRatio false the bitmap is stretched to exactly width x height.
        if (keepRatio) {
            return scaleToFit(bitmap, width, height, recycle);
        }
        return scaleBitmap(bitmap, width, height, recycle);
    }

    /** 等比缩放到 maxW x maxH 之内（可放大） */
    public static Bitmap scaleToFit(Bitmap bitmap, int maxW, int maxH, boolean recycle) {
        if (bitmap == null || maxW <= 0 || maxH <= 0) {
            return null;
        }
        // Example: 1000x500 into 400x400 gives scale 0.4 and 400x200; 100x50 into the same box
        // scales up by 4 to 400x200.
        float scale = Math.min(maxW * 1f / bitmap.getWidth(), maxH * 1f / bitmap.getHeight());
        int w = Math.max(1, Math.round(bitmap.getWidth() * scale));
        int h = Math.max(1, Math.round(bitmap.getHeight() * scale));
        return scaleBitmap(bitmap, w, h, recycle);
    }

    public static Bitmap scaleBitmapToFit(Bitmap bitmap, int maxW, int maxH, boolean recycle) {
        return scaleToFit(bitmap, maxW, maxH, recycle);
    }

    /** 最长边缩小到 maxSide（不放大） */
    public static Bitmap scaleDown(Bitmap bitmap, int maxSide, boolean recycle) {
        if (bitmap == null) {
            return null;
        }
        int longSide = Math.max(bitmap.getWidth(), bitmap.getHeight());
        // A bitmap already small enough comes back as the same instance and recycle is ignored, so
        // callers must not treat the result as a new bitmap.
        if (longSide <= maxSide) {
            return bitmap;
        }
        return scaleToFit(bitmap, maxSide, maxSide, recycle);
    }

    /**
     * resizeBitmap stretches without keeping the ratio; this two-size form keeps the input alive.
     */
    public static Bitmap resizeBitmap(Bitmap bitmap, int width, int height) {
        return scaleBitmap(bitmap, width, height, false);
    }

    public static Bitmap resizeBitmap(Bitmap bitmap, int width, int height, boolean recycle) {
        return scaleBitmap(bitmap, width, height, recycle);
    }

    /** 最长边限制在 1920 以内，原图不变 */
    public static Bitmap limitBitmap(Bitmap bitmap) {
        if (bitmap == null) {
            return null;
        }
        // In both branches the result is a separate bitmap from the input, so either can be
        // recycled on its own.
        Bitmap result = scaleDown(bitmap, 1920, false);
        return result == bitmap ? copyBitmap(bitmap) : result;
    }

    /** 两边都不小于 minSize 时为 true */
    public static boolean checkSize(Bitmap bitmap, int minSize) {
        // A recycled bitmap fails even if its stored sizes would pass.
        return bitmap != null && !bitmap.isRecycled()
                && bitmap.getWidth() >= minSize && bitmap.getHeight() >= minSize;
    }

    /**
     * checkBitmapSize and limitSize only test; they never resize.
     */
    public static boolean checkBitmapSize(Bitmap bitmap, int minSize) {
        return checkSize(bitmap, minSize);
    }

    public static boolean limitSize(Bitmap bitmap, int minSize) {
        return checkSize(bitmap, minSize);
    }

    /** JPEG 压缩后的字节 */
    public static byte[] compress(Bitmap bitmap, int quality) {
        // Quality is 0-100 as Bitmap.compress expects; null or recycled input gives null rather
        // than an empty array.
        if (bitmap == null || bitmap.isRecycled()) {
            return null;
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out);
        return out.toByteArray();
    }

    /** 顺时针旋转 degree 度的新图，输入会被回收；degree 为 360 的倍数时原样返回 */
    public static Bitmap rotateBitmap(Bitmap bitmap, int degree) {
        // Only exact multiples of 360 skip the work; -90 and 270 both rotate. The result is sized
        // to the rotated bounds, e.g. 400x300 by 90 gives 300x400.
        if (bitmap == null || degree % 360 == 0) {
            return bitmap;
        }
        Matrix matrix = new Matrix();
        matrix.postRotate(degree);
        Bitmap result = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
        if (result != bitmap) {
            bitmap.recycle();
        }
        return result;
    }

    /** 翻转后再旋转 degree 度；返回新图，输入不变 */
    public static Bitmap flipBitmap(Bitmap bitmap, FlipDirection direction, int degree) {
        if (bitmap == null) {
            return null;
        }
        Matrix matrix = new Matrix();
        float sx = 1f;
        float sy = 1f;
        if (direction == FlipDirection.HORIZONTAL || direction == FlipDirection.HORIZONTAL_VERTICAL) {
            sx = -1f;
        }
        if (direction == FlipDirection.VERTICAL || direction == FlipDirection.HORIZONTAL_VERTICAL) {
            sy = -1f;
        }
        // Flipping about the center keeps the image in place; createBitmap then moves the
        // transformed bounds back to the origin, and a rotation may swap width and height.
        matrix.postScale(sx, sy, bitmap.getWidth() / 2f, bitmap.getHeight() / 2f);
        if (degree != 0) {
            matrix.postRotate(degree);
        }
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
    }

    /** mask 的透明度作用到 bitmap 上（DST_IN），mask 会被拉伸到 bitmap 大小 */
    public static void applyMask(Bitmap bitmap, Bitmap mask) {
        // Drawing happens in place, so bitmap must be mutable; DST_IN scales each pixel by the
        // mask's alpha, so transparent mask areas clear the image.
        if (bitmap == null || mask == null) {
            return;
        }
        Paint paint = new Paint(Paint.FILTER_BITMAP_FLAG);
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_IN));
        new Canvas(bitmap).drawBitmap(mask, null, new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight()), paint);
    }

    /**
     * 盒式模糊（水平 + 垂直各一遍，重复三次近似高斯），返回新图。
     * recycle 为 true 时回收输入。
     */
    public static Bitmap blurBitmap(Bitmap bitmap, int radius, boolean recycle) {
        if (bitmap == null || bitmap.isRecycled()) {
            return null;
        }
        // The blur works on a fresh mutable copy, so the input pixels are never changed; with
        // recycle true the input is freed right after copying.
        Bitmap result = bitmap.copy(Bitmap.Config.ARGB_8888, true);
        if (recycle) {
            bitmap.recycle();
        }
        BlurUtil.blur(result, radius);
        return result;
    }

    public static Bitmap blur(Bitmap bitmap, int radius, boolean recycle) {
        return blurBitmap(bitmap, radius, recycle);
    }

    /** 模糊背景：先缩到最长边 256 再模糊，输入不变 */
    public static Bitmap blurBitmap(Bitmap bitmap) {
        if (bitmap == null || bitmap.isRecycled()) {
            return null;
        }
        // The blur runs at no more than 256 on the long side, so radius 12 covers a larger share
        // of the picture. scaleDown may return the input itself, and only a separate small copy is
        // recycled, so the caller's bitmap survives either way.
        Bitmap small = scaleDown(bitmap, 256, false);
        Bitmap result = blurBitmap(small, 12, small != bitmap);
        return result;
    }

    /**
     * createBackground, createBackgroundBitmap, createBlurBitmap and toBackgroundBitmap return the
     * small blurred copy, not one at the input's size; e.g. 1024x768 gives 256x192.
     */
    public static Bitmap createBackground(Bitmap bitmap) {
        return blurBitmap(bitmap);
    }

    public static Bitmap createBackgroundBitmap(Bitmap bitmap) {
        return blurBitmap(bitmap);
    }

    public static Bitmap createBlurBitmap(Bitmap bitmap) {
        return blurBitmap(bitmap);
    }

    public static Bitmap toBackgroundBitmap(Bitmap bitmap) {
        return blurBitmap(bitmap);
    }

    // ---------------------------------------------------------------- saving

    private static boolean writeBitmap(Bitmap bitmap, String path, Bitmap.CompressFormat format, int quality) {
        if (bitmap == null || bitmap.isRecycled() || path == null) {
            return false;
        }
        File file = new File(path);
        // Missing parent folders are created before the stream is opened; a false from compress is
        // passed through unchanged.
        File parent = file.getParentFile();
        if (parent != null) {
            parent.mkdirs();
        }
        try (OutputStream out = new FileOutputStream(file)) {
            return bitmap.compress(format, quality, out);
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        }
    }

    /** .jpg / .jpeg 存 JPEG，其它（含 .png、.raw）存无损 PNG */
    public static boolean saveBitmap(Bitmap bitmap, String path) {
        if (path == null) {
            return false;
        }
        // The extension test ignores case, so A.JPG is saved as JPEG; quality 100 matters only for
        // JPEG, since PNG is lossless.
        String lower = path.toLowerCase();
        if (lower.endsWith(".jpg") || lower.endsWith(".jpeg")) {
            return writeBitmap(bitmap, path, Bitmap.CompressFormat.JPEG, 100);
        }
        return writeBitmap(bitmap, path, Bitmap.CompressFormat.PNG, 100);
    }

    public static boolean saveBitmap(Bitmap bitmap, String path, Bitmap.CompressFormat format) {
        return writeBitmap(bitmap, path, format, 100);
    }

    public static boolean saveJpeg(Bitmap bitmap, String path) {
        // Quality 95 is used here, unlike saveBitmap's 100 for JPEG.
        return writeBitmap(bitmap, path, Bitmap.CompressFormat.JPEG, 95);
    }

    /** 上传用的原始图：无损 PNG 编码，BitmapFactory 可直接读回 */
    public static boolean saveRawBitmap(Bitmap bitmap, String path) {
        return writeBitmap(bitmap, path, Bitmap.CompressFormat.PNG, 100);
    }

    public static boolean saveRaw(Bitmap bitmap, String path) {
        return saveRawBitmap(bitmap, path);
    }

    // ---------------------------------------------------------------- geometry

    /** 在 width x height 中居中放下宽高比 aspect 的最大矩形 */
    public static CanvasRect fitRect(float width, float height, float aspect) {
        // Full width is tried first, with a fall back to full height when the result is too tall.
        // Example: 1000x800 with aspect 1.5 gives 1000x667 at y 66.7; aspect 0.5 gives 400x800 at
        // x 300.
        float w = width;
        float h = width / aspect;
        if (h > height) {
            h = height;
            w = height * aspect;
        }
        return new CanvasRect((width - w) / 2f, (height - h) / 2f, w, h);
    }

    /** 按内容尺寸 contentW x contentH 的比例放进 width x height */
    public static CanvasRect fitRect(float width, float height, float contentW, float contentH) {
        return fitRect(width, height, contentW / contentH);
    }

    /**
     * fitRectByRatio, fitSize, fitToViewport, calcRect, calcSize, computeCanvasRect,
     * getCanvasRect, getDefaultSrcRect and the float getFitSize all return fitRect's result.
     */
    public static CanvasRect fitRectByRatio(float width, float height, float aspect) {
        return fitRect(width, height, aspect);
    }

    public static CanvasRect fitSize(float width, float height, float aspect) {
        return fitRect(width, height, aspect);
    }

    public static CanvasRect fitToViewport(float width, float height, float aspect) {
        return fitRect(width, height, aspect);
    }

    public static CanvasRect calcRect(float width, float height, float aspect) {
        return fitRect(width, height, aspect);
    }

    public static CanvasRect calcSize(float width, float height, float aspect) {
        return fitRect(width, height, aspect);
    }

    public static CanvasRect computeCanvasRect(float width, float height, float aspect) {
        return fitRect(width, height, aspect);
    }

    public static CanvasRect getCanvasRect(float width, float height, float aspect) {
        return fitRect(width, height, aspect);
    }

    public static CanvasRect getDefaultSrcRect(float width, float height, float aspect) {
        return fitRect(width, height, aspect);
    }

    public static CanvasRect getFitSize(float width, float height, float aspect) {
        return fitRect(width, height, aspect);
    }

    /** 把 width x height 等比缩放到最长边为 maxSide，位置在原点 */
    public static CanvasRect getFitSize(int width, int height, int maxSide) {
        // Three ints select this overload, not the aspect-based float one; it scales up or down so
        // the long side equals maxSide, e.g. 300x200 with 600 gives 600x400.
        float scale = maxSide * 1f / Math.max(width, height);
        return new CanvasRect(0f, 0f, width * scale, height * scale);
    }

    /** 按内容尺寸 contentW x contentH 的比例放进 width x height */
    public static CanvasRect fitInside(float width, float height, float contentW, float contentH) {
        return fitRect(width, height, contentW / contentH);
    }

    /** 覆盖 width x height 的宽高比 aspect 的最小矩形（居中，可超出边界） */
    public static CanvasRect fillRect(float width, float height, float aspect) {
        // Example: 1000x800 with aspect 2 gives 1600x800 at x -300; the negative offset is the
        // part cut off on each side.
        float w = width;
        float h = width / aspect;
        if (h < height) {
            h = height;
            w = height * aspect;
        }
        return new CanvasRect((width - w) / 2f, (height - h) / 2f, w, h);
    }

    /** 把 value 从 [inMin, inMax] 线性映射到 [outMin, outMax] */
    public static float mapRange(float value, float inMin, float inMax, float outMin, float outMax) {
        // No clamping: values outside the input range extrapolate, e.g. 150 in [0,100] to [0,1]
        // gives 1.5. A zero-width input range returns outMin instead of dividing by zero.
        if (inMax == inMin) {
            return outMin;
        }
        return outMin + (value - inMin) * (outMax - outMin) / (inMax - inMin);
    }

    public static double distance(PointF a, PointF b) {
        return Math.hypot(a.x - b.x, a.y - b.y);
    }

    public static double distance(float x1, float y1, float x2, float y2) {
        return Math.hypot(x1 - x2, y1 - y2);
    }

    /** 矩形四角 {左上, 右上, 右下, 左下} 的 x,y 序列 */
    public static float[] createRectPoints(float width, float height) {
        return new float[]{0f, 0f, width, 0f, width, height, 0f, height};
    }

    public static float[] rectPoints(float width, float height) {
        return createRectPoints(width, height);
    }

    public static float[] getCornerPoints(float width, float height) {
        return createRectPoints(width, height);
    }

    /** x,y 序列的平均点 */
    public static PointF getCenter(float[] points) {
        float x = 0f;
        float y = 0f;
        // This is the mean of the vertices, not the area centroid; an odd trailing value is
        // ignored and an empty array gives 0,0.
        int n = points.length / 2;
        for (int i = 0; i < n; i++) {
            x += points[i * 2];
            y += points[i * 2 + 1];
        }
        return n == 0 ? new PointF() : new PointF(x / n, y / n);
    }

    /** x,y 序列里最小的 x 和最小的 y */
    public static PointF minPoint(float[] points) {
        // An empty array returns Float.MAX_VALUE for both coordinates; an odd trailing value is
        // skipped.
        float x = Float.MAX_VALUE;
        float y = Float.MAX_VALUE;
        for (int i = 0; i + 1 < points.length; i += 2) {
            x = Math.min(x, points[i]);
            y = Math.min(y, points[i + 1]);
        }
        return new PointF(x, y);
    }

    /**
     * 三次贝塞尔曲线 P0..P3，先在 x 方向解出参数 t（x 单调时），返回对应的 y。
     */
    public static double cubicBezier(double x0, double y0, double x1, double y1, double x2, double y2,
                                     double x3, double y3, double x) {
        double lo = 0.0;
        double hi = 1.0;
        // Fifty bisection steps narrow t far below double precision. The increasing flag flips the
        // comparison so a curve whose x runs right to left also converges; an x outside the
        // curve's x range drives t to 0 or 1 and gives an end y.
        boolean increasing = x3 >= x0;
        double t = x;
        for (int i = 0; i < 50; i++) {
            t = (lo + hi) / 2.0;
            double bx = bezier(x0, x1, x2, x3, t);
            if ((bx < x) == increasing) {
                lo = t;
            } else {
                hi = t;
            }
        }
        return bezier(y0, y1, y2, y3, t);
    }

    private static double bezier(double p0, double p1, double p2, double p3, double t) {
        double u = 1.0 - t;
        // Bernstein form of one cubic coordinate: t 0 gives p0 and t 1 gives p3.
        return u * u * u * p0 + 3 * u * u * t * p1 + 3 * u * t * t * p2 + t * t * t * p3;
    }

    /** 矩阵分解后的缩放、旋转与平移 */
    public static class MatrixParams {
        public double scale;
        /**
         * Degrees from atan2, so within -180 to 180.
         */
        public double rotation;
        public float translateX;
        public float translateY;
    }

    public static MatrixParams decomposeMatrix(float[] values) {
        MatrixParams params = new MatrixParams();
        // Scale and rotation are read from the first column only, so with unequal x and y scales
        // the x one is reported. Example: postScale(2) then postRotate(90) gives MSCALE_X 0 and
        // MSKEW_Y 2, so scale 2 and rotation 90.
        float scaleX = values[Matrix.MSCALE_X];
        float skewY = values[Matrix.MSKEW_Y];
        params.scale = Math.sqrt(scaleX * scaleX + skewY * skewY);
        params.rotation = Math.toDegrees(Math.atan2(skewY, scaleX));
        params.translateX = values[Matrix.MTRANS_X];
        params.translateY = values[Matrix.MTRANS_Y];
        return params;
    }

    public static MatrixParams decomposeMatrix(Matrix matrix) {
        // getValues fills exactly nine entries.
        float[] values = new float[9];
        matrix.getValues(values);
        return decomposeMatrix(values);
    }

    /** width x height 内容的中心在 from 与 to 两个矩阵下的位移（to - from） */
    public static TranslationResult calcTranslation(Matrix from, Matrix to, float width, float height) {
        // Two arrays are needed because mapPoints overwrites its argument. Example: if to is from
        // followed by postTranslate(10, 0), the result is 10, 0 at any size.
        float[] a = {width / 2f, height / 2f};
        float[] b = {width / 2f, height / 2f};
        from.mapPoints(a);
        to.mapPoints(b);
        return new TranslationResult(b[0] - a[0], b[1] - a[1]);
    }

    // ---------------------------------------------------------------- face reshape

    /** 设置某个变形类型的强度，并把当前人脸关键点作为 faceData 交给调用方 */
    public static void setReshapeParam(int type, float value) {
        // The state is rebuilt when its value array is missing; an out-of-range type changes no
        // value, but faceData is still updated.
        if (reshapeState.valuesX == null) {
            reshapeState = new ReshapeState(true);
        }
        if (type >= 0 && type < reshapeState.valuesX.length) {
            reshapeState.setValue(type, value);
        }
        // faceData refers to the same array as landmarks, so later writes through either are seen
        // by both.
        faceData = landmarks;
    }

    // ---------------------------------------------------------------- GL textures

    /**
     * 上传为 2D 纹理：textureId 为 -1 时新建，否则复用；recycle 为 true 时上传后回收 bitmap。
     * 需要当前线程有 GL 上下文；bitmap 无效时返回 textureId。
     */
    public static int loadTexture(Bitmap bitmap, int textureId, boolean recycle) {
        return TextureUtils.loadTexture(bitmap, textureId, recycle, GLES20.GL_LINEAR, GLES20.GL_LINEAR);
    }

    public static int loadTexture(Bitmap bitmap, boolean recycle) {
        // -1 asks TextureUtils for a new texture id.
        return loadTexture(bitmap, -1, recycle);
    }

    public static int uploadTexture(Bitmap bitmap, int textureId, boolean recycle) {
        return loadTexture(bitmap, textureId, recycle);
    }

    /** 新建纹理；nearest 为 true 时用最近点采样（例如 LUT），bitmap 不回收 */
    public static int createTexture(Bitmap bitmap, boolean nearest) {
        // Both filter arguments get the same mode, either nearest or linear.
        int filter = nearest ? GLES20.GL_NEAREST : GLES20.GL_LINEAR;
        return TextureUtils.loadTexture(bitmap, false, filter, filter);
    }

    public static void deleteTexture(int textureId) {
        TextureUtils.deleteTexture(textureId);
    }

    /** 把 view 画到 size x size 的位图（按比例放进正方形），再上传为纹理 */
    public static int viewToTexture(int size, View view) {
        // A view that is not laid out yet has zero size and gives -1 with nothing uploaded.
        if (view == null || view.getWidth() <= 0 || view.getHeight() <= 0) {
            return -1;
        }
        Bitmap bitmap = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        // The view is letterboxed into the square; e.g. a 200x100 view at size 512 scales by 2.56
        // to 512x256 and moves down 128. Translating before scaling keeps the offsets in output
        // pixels.
        float scale = Math.min(size * 1f / view.getWidth(), size * 1f / view.getHeight());
        canvas.translate((size - view.getWidth() * scale) / 2f, (size - view.getHeight() * scale) / 2f);
        canvas.scale(scale, scale);
        view.draw(canvas);
        // The temporary bitmap is owned here, so it is recycled after upload.
        return loadTexture(bitmap, -1, true);
    }

    public static int renderViewToTexture(int size, View view) {
        return viewToTexture(size, view);
    }

    // ---------------------------------------------------------------- device

    /** 总内存（字节） */
    public static long getTotalMemory() {
        ActivityManager am = (ActivityManager) context().getSystemService(Context.ACTIVITY_SERVICE);
        ActivityManager.MemoryInfo info = new ActivityManager.MemoryInfo();
        // Without the service MemoryInfo stays unfilled and 0 is returned.
        if (am != null) {
            am.getMemoryInfo(info);
        }
        return info.totalMem;
    }

    /** 各核心最高频率中的最大值（Hz），读不到时为 0 */
    public static long getCpuFrequency() {
        long max = 0;
        int cores = Runtime.getRuntime().availableProcessors();
        for (int i = 0; i < cores; i++) {
            File file = new File("/sys/devices/system/cpu/cpu" + i + "/cpufreq/cpuinfo_max_freq");
            try (BufferedReader reader = new BufferedReader(new InputStreamReader(new FileInputStream(file)))) {
                String line = reader.readLine();
                if (line != null) {
                    // cpuinfo_max_freq is in kHz, hence the factor 1000 to get Hz; cores without a
                    // readable file or with non-numeric text are skipped.
                    max = Math.max(max, Long.parseLong(line.trim()) * 1000L);
                }
            } catch (Exception ignored) {
                // 该核心没有频率文件
            }
        }
        return max;
    }

    /**
     * 设备档次，约等于内存 GB 数（1 到 8），CPU 核心少于 8 个时再减 1。
     * 例如 6GB 八核为 6，3GB 四核为 2。
     */
    public static float getDeviceLevel() {
        // One GB is taken as 1e9 bytes and the value is not rounded; e.g. 5.8e9 bytes with 4 cores
        // gives 5.8 - 1 = 4.8, and the floor of 1 still holds after the subtraction.
        float gb = getTotalMemory() / 1e9f;
        float level = Math.max(1f, Math.min(8f, gb));
        if (Runtime.getRuntime().availableProcessors() < 8) {
            level = Math.max(1f, level - 1f);
        }
        return level;
    }

    /**
     * getDeviceScore and getQualityScale return the same level.
     */
    public static float getDeviceScore() {
        return getDeviceLevel();
    }

    public static float getQualityScale() {
        return getDeviceLevel();
    }

    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (cm == null) {
            return false;
        }
        NetworkInfo info = cm.getActiveNetworkInfo();
        // This checks only that an active network reports connected, not that the internet is
        // reachable.
        return info != null && info.isConnected();
    }

    // ---------------------------------------------------------------- views

    /** RecyclerView 的越界滚动模式，取 View.OVER_SCROLL_* */
    public static void applyOverScroll(RecyclerView recyclerView, int mode) {
        recyclerView.setOverScrollMode(mode);
    }

    /** 关闭条目变化动画并设置越界滚动模式，适合拖动排序的列表 */
    public static void configureRecyclerView(RecyclerView recyclerView, int overScrollMode) {
        recyclerView.setOverScrollMode(overScrollMode);
        recyclerView.setItemAnimator(null);
    }

    /** 滚动使第 position 项居中，支持 RecyclerView（线性布局）与 HorizontalScrollView */
    public static void scrollToCenter(View view, int position, boolean smooth) {
        if (view instanceof RecyclerView) {
            RecyclerView recyclerView = (RecyclerView) view;
            RecyclerView.LayoutManager lm = recyclerView.getLayoutManager();
            // With any other layout manager the item is only brought into view, not centered.
            if (!(lm instanceof LinearLayoutManager)) {
                if (smooth) {
                    recyclerView.smoothScrollToPosition(position);
                } else {
                    recyclerView.scrollToPosition(position);
                }
                return;
            }
            LinearLayoutManager layoutManager = (LinearLayoutManager) lm;
            if (smooth) {
                LinearSmoothScroller scroller = new LinearSmoothScroller(recyclerView.getContext()) {
                    @Override
                    public int calculateDtToFit(int viewStart, int viewEnd, int boxStart, int boxEnd, int snapPreference) {
                        // The default snap is overridden so the child's center lands on the box
                        // center; e.g. box 0-1000 and child 700-900 gives 500 - 800 = -300.
                        return (boxStart + (boxEnd - boxStart) / 2) - (viewStart + (viewEnd - viewStart) / 2);
                    }
                };
                scroller.setTargetPosition(position);
                layoutManager.startSmoothScroll(scroller);
            } else {
                boolean horizontal = layoutManager.getOrientation() == RecyclerView.HORIZONTAL;
                int extent = horizontal ? recyclerView.getWidth() : recyclerView.getHeight();
                View child = layoutManager.findViewByPosition(position);
                // A child not yet laid out counts as size 0, so its start edge lands at the
                // middle; e.g. width 1000 and child 200 gives offset 400.
                int childSize = child == null ? 0 : (horizontal ? child.getWidth() : child.getHeight());
                layoutManager.scrollToPositionWithOffset(position, (extent - childSize) / 2);
            }
        } else if (view instanceof HorizontalScrollView) {
            HorizontalScrollView scrollView = (HorizontalScrollView) view;
            if (scrollView.getChildCount() == 0 || !(scrollView.getChildAt(0) instanceof ViewGroup)) {
                return;
            }
            ViewGroup content = (ViewGroup) scrollView.getChildAt(0);
            if (position < 0 || position >= content.getChildCount()) {
                return;
            }
            View child = content.getChildAt(position);
            // x may be negative or past the end; HorizontalScrollView clamps it, so edge items
            // stop at the bounds.
            int x = child.getLeft() + child.getWidth() / 2 - scrollView.getWidth() / 2;
            if (smooth) {
                scrollView.smoothScrollTo(x, 0);
            } else {
                scrollView.scrollTo(x, 0);
            }
        }
    }

    public static void scrollToPosition(View view, int position, boolean smooth) {
        scrollToCenter(view, position, smooth);
    }

    /**
     * 选中第 position 个标签：RecyclerView 滚动到居中；ViewGroup 中只有该子 view 为 selected。
     */
    public static void selectTab(View tabs, int position, boolean smooth) {
        // RecyclerView tabs are only scrolled here; no child is marked selected.
        if (tabs instanceof RecyclerView || tabs instanceof HorizontalScrollView) {
            scrollToCenter(tabs, position, smooth);
            // The same child-0 check as in scrollToCenter, so selection runs only when a content
            // group exists.
            if (tabs instanceof HorizontalScrollView && ((ViewGroup) tabs).getChildCount() > 0
                    && ((ViewGroup) tabs).getChildAt(0) instanceof ViewGroup) {
                selectChild((ViewGroup) ((ViewGroup) tabs).getChildAt(0), position);
            }
        } else if (tabs instanceof ViewGroup) {
            selectChild((ViewGroup) tabs, position);
        }
    }

    private static void selectChild(ViewGroup group, int position) {
        // Exactly one child ends up selected when position is in range; an out-of-range position
        // clears them all.
        for (int i = 0; i < group.getChildCount(); i++) {
            group.getChildAt(i).setSelected(i == position);
        }
    }

    public static void setTabSelected(View tabs, int position, boolean smooth) {
        selectTab(tabs, position, smooth);
    }

    /** 整个 view 树设为 selected / 非 selected */
    public static void setViewGroupSelected(View view, boolean selected) {
        view.setSelected(selected);
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                setViewGroupSelected(group.getChildAt(i), selected);
            }
        }
    }

    /** 整个 view 树启用 / 禁用（禁用后不再响应触摸） */
    public static void setViewTouchable(View view, boolean touchable) {
        view.setEnabled(touchable);
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                setViewTouchable(group.getChildAt(i), touchable);
            }
        }
    }

    // ---------------------------------------------------------------- network

    /** 全局共用的 OkHttpClient */
    public static synchronized OkHttpClient getHttpClient() {
        // Synchronizing on the class means concurrent first calls create only one client.
        if (httpClient == null) {
            httpClient = createHttpClient();
        }
        return httpClient;
    }

    /** 新的 OkHttpClient：连接 15 秒、读写 30 秒超时 */
    public static OkHttpClient createHttpClient() {
        // Each call builds a separate client; getHttpClient is the shared one.
        return base.http.HttpHelper.newClient();
    }

    /**
     * 异步 GET url，响应体按 type 转换后交给 callback.onSuccess，失败交给 onError。
     * 回调在 OkHttp 的后台线程。
     */
    public static void httpGet(String url, TypeReference<?> type, ResponseCallback callback) {
        Request request = new Request.Builder().url(url).get().build();
        // This returns as soon as the call is queued; network failures are not thrown here but
        // reach the adapter.
        getHttpClient().newCall(request).enqueue(new HttpCallbackAdapter(url, callback, type));
    }

    /**
     * fetchJson, getJson, requestJson and loadContent are the same asynchronous GET.
     */
    public static void fetchJson(String url, TypeReference<?> type, ResponseCallback callback) {
        httpGet(url, type, callback);
    }

    public static void getJson(String url, TypeReference<?> type, ResponseCallback callback) {
        httpGet(url, type, callback);
    }

    public static void requestJson(String url, TypeReference<?> type, ResponseCallback callback) {
        httpGet(url, type, callback);
    }

    public static void loadContent(String url, TypeReference<?> type, ResponseCallback callback) {
        httpGet(url, type, callback);
    }
}
