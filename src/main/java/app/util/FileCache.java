/*
 * Keeps one album photo list and a face scan over it in static state guarded by the class lock.
 * Album reads and face scans are queued on one worker thread, so they run one after another. The
 * scan walks allFiles by index, one photo per pass, and restarts at index 0 when cacheItems swaps
 * in a new list. Album waiters are posted to ThreadUtil.executor, while scan waiters run on the
 * worker after the scan loop.
 */
package app.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.FaceDetector;

import com.calvinia.cartoon.bean.FileItem;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import app.manager.MediaManager;

/**
 * 相册照片缓存与“有人脸的照片”后台扫描，供各个相册页共用。
 * <p>
 * 相册列表由 load / reload / scanFiles 在后台重新读取，或由相册页读完后交给 cacheItems 等方法。
 * 人脸扫描由 detectFaces / loadFaces / refresh 启动，逐张解码小图并用 android.media.FaceDetector
 * 检测；扫描中不断发布已找到的列表快照，全部扫完后回调。所有回调都在后台线程。
 * <p>
 * 为兼容各页面的写法，同一状态有几个名字：
 * faceFiles = faceItems（已找到的人脸照片，未扫描过时为 null），
 * pendingFaceFiles = partialFaceItems = defaultFiles（同一快照，不为 null），
 * processedCount = scanIndex = faceCount（已检查的照片数），
 * loaded = cacheValid = isScanning（相册列表已就绪），needsReload 与之相反。
 */
public class FileCache {

    /** 页面里的回调类实现这个名字；FileCache 的方法接受任何 app.util.callback.ActivityCallback */
    public interface ActivityCallback extends app.util.callback.ActivityCallback {
    }

    /** 人脸列表达到这个数量就足够展示 */
    public static final int ENOUGH_FACES = 63;
    /** 检测时解码的小图最长边 */
    private static final int DETECT_SIZE = 320;

    /**
     * cacheItems assigns a new list rather than changing the old one, and scanFaces compares
     * references to detect that swap.
     */
    public static volatile List<FileItem> allFiles = new ArrayList<>();

    /**
     * Null until a photo of the current list is checked or a scan finishes; cacheItems sets it
     * back to null.
     */
    public static volatile List<FileItem> faceFiles;
    public static volatile List<FileItem> faceItems;
    /**
     * Initialized first so the two aliases below start as the same empty list; publish then moves
     * all three together.
     */
    public static volatile List<FileItem> pendingFaceFiles = new ArrayList<>();
    public static volatile List<FileItem> partialFaceItems = pendingFaceFiles;
    public static volatile List<FileItem> defaultFiles = pendingFaceFiles;

    /**
     * Also the index into allFiles of the next photo scanFaces examines.
     */
    public static volatile int processedCount;
    public static volatile int scanIndex;
    public static volatile int faceCount;

    public static volatile boolean loaded;
    public static volatile boolean cacheValid;
    public static volatile boolean isScanning;
    /**
     * Starts true because no album has been read, while the three ready flags start false.
     */
    public static volatile boolean needsReload = true;

    /** 相册读取与人脸扫描按顺序在这一个线程上执行 */
    private static final ExecutorService worker = Executors.newSingleThreadExecutor();
    private static final List<app.util.callback.ActivityCallback> readyWaiters = new ArrayList<>();
    private static final List<app.util.callback.ActivityCallback> scanWaiters = new ArrayList<>();
    private static final List<FileItem> found = new ArrayList<>();
    /**
     * Set and cleared under the class lock, so at most one scanFaces task is queued or running.
     */
    private static boolean faceScanRunning;

    // ---------------------------------------------------------------- album list

    private static boolean albumReady() {
        return loaded;
    }

    private static void setAlbumReady(boolean ready) {
        loaded = ready;
        cacheValid = ready;
        isScanning = ready;
        needsReload = !ready;
    }

    /** 保存相册页已经读好的照片列表，并清空之前的人脸扫描结果 */
    public static void cacheItems(List<FileItem> items) {
        List<app.util.callback.ActivityCallback> waiters;
        synchronized (FileCache.class) {
            // A null argument becomes an empty list; items is copied, so later changes by the
            // caller do not reach the cache.
            allFiles = items == null ? new ArrayList<>() : new ArrayList<>(items);
            // Old face results belong to the previous list; a running scan sees the swap and
            // restarts on the new list.
            resetFaces();
            setAlbumReady(true);
            // Waiters are drained under the lock but posted outside it, so each is delivered once
            // and runs without the lock.
            waiters = new ArrayList<>(readyWaiters);
            readyWaiters.clear();
        }
        for (app.util.callback.ActivityCallback waiter : waiters) {
            ThreadUtil.executor.execute(waiter::callback);
        }
    }

    public static void cacheFileItems(List<FileItem> items) {
        cacheItems(items);
    }

    public static void preload(List<FileItem> items) {
        cacheItems(items);
    }

    public static void saveFileItems(List<FileItem> items) {
        cacheItems(items);
    }

    /** 在后台重新读取相册（MediaStore），完成后回调 */
    public static void load(final app.util.callback.ActivityCallback callback) {
        // Marked not ready at once, so whenReady calls made before the worker finishes wait for
        // the new list.
        synchronized (FileCache.class) {
            setAlbumReady(false);
        }
        worker.execute(() -> {
            // cacheItems posts the ready waiters first; the caller's callback then runs directly
            // on the worker thread.
            cacheItems(MediaManager.getInstance().loadPhotos());
            if (callback != null) {
                callback.callback();
            }
        });
    }

    public static void reload(app.util.callback.ActivityCallback callback) {
        load(callback);
    }

    public static void scanFiles(app.util.callback.ActivityCallback callback) {
        load(callback);
    }

    /** 相册列表就绪后在后台执行回调；已就绪时立即投递 */
    public static void whenReady(app.util.callback.ActivityCallback callback) {
        synchronized (FileCache.class) {
            // Checking and adding under the same lock as the drain in cacheItems means a callback
            // cannot slip in after the drain and be lost.
            if (!albumReady()) {
                readyWaiters.add(callback);
                return;
            }
        }
        ThreadUtil.executor.execute(callback::callback);
    }

    public static void runInBackground(app.util.callback.ActivityCallback callback) {
        whenReady(callback);
    }

    public static void runAsync(app.util.callback.ActivityCallback callback) {
        whenReady(callback);
    }

    public static void submit(app.util.callback.ActivityCallback callback) {
        whenReady(callback);
    }

    // ---------------------------------------------------------------- face scan

    private static void resetFaces() {
        // publish gets a new empty list, so snapshots that pages already hold keep their contents.
        found.clear();
        faceFiles = null;
        faceItems = null;
        publish(new ArrayList<>());
        setProcessed(0);
    }

    private static void publish(List<FileItem> snapshot) {
        pendingFaceFiles = snapshot;
        partialFaceItems = snapshot;
        defaultFiles = snapshot;
    }

    private static void setProcessed(int count) {
        processedCount = count;
        scanIndex = count;
        faceCount = count;
    }

    /**
     * 从上次停下的位置继续扫描相册里的人脸照片，扫完全部照片后回调。
     * 已在扫描时只登记回调；已经扫完时立即回调。
     */
    public static void detectFaces(app.util.callback.ActivityCallback callback) {
        synchronized (FileCache.class) {
            // Registered even while a scan runs, so that scan's end calls it too.
            if (callback != null) {
                scanWaiters.add(callback);
            }
            if (faceScanRunning) {
                return;
            }
            faceScanRunning = true;
        }
        // The scan resumes at processedCount, so photos already checked on the current list are
        // not decoded again.
        worker.execute(FileCache::scanFaces);
    }

    public static void loadFaces(app.util.callback.ActivityCallback callback) {
        detectFaces(callback);
    }

    public static void refresh(app.util.callback.ActivityCallback callback) {
        detectFaces(callback);
    }

    private static void scanFaces() {
        // Each pass takes the next photo under the lock, detects outside it so other threads are
        // not blocked, and commits only if allFiles is unchanged.
        while (true) {
            FileItem item;
            List<FileItem> files;
            synchronized (FileCache.class) {
                files = allFiles;
                if (processedCount >= files.size()) {
                    break;
                }
                item = files.get(processedCount);
            }
            boolean hasFace = item != null && hasFace(item.getFilePath());
            synchronized (FileCache.class) {
                // The list changed during detection: the result is dropped, and the next pass
                // starts at index 0 of the new list.
                if (files != allFiles) {
                    continue;
                }
                if (hasFace) {
                    found.add(item);
                }
                // A fresh copy after every photo lets a page show, say, 3 faces found after 50 of
                // 200 photos while the scan goes on.
                List<FileItem> snapshot = new ArrayList<>(found);
                publish(snapshot);
                faceFiles = snapshot;
                faceItems = snapshot;
                setProcessed(processedCount + 1);
            }
        }
        List<app.util.callback.ActivityCallback> waiters;
        synchronized (FileCache.class) {
            // Covers an empty album, where the loop set nothing, so waiters see an empty list
            // rather than null.
            if (faceFiles == null) {
                faceFiles = new ArrayList<>(found);
                faceItems = faceFiles;
            }
            // Cleared in the block that drains scanWaiters, so a later detectFaces starts a new
            // scan instead of adding a callback nobody would call.
            faceScanRunning = false;
            waiters = new ArrayList<>(scanWaiters);
            scanWaiters.clear();
        }
        for (app.util.callback.ActivityCallback waiter : waiters) {
            // Called directly on the worker, so a slow callback delays queued loads and scans.
            waiter.callback();
        }
    }

    /** 解码最长边约 DETECT_SIZE 的 RGB_565 小图，至少检出一张脸时为 true */
    public static boolean hasFace(String path) {
        if (path == null) {
            return false;
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        // A file that cannot be read as an image leaves the bounds non-positive and counts as no
        // face.
        if (options.outWidth <= 0 || options.outHeight <= 0) {
            return false;
        }
        int sample = 1;
        // Doubles the sample while the halved long side stays at least DETECT_SIZE: 4000 gives
        // 2000, 1000, 500, then 250 stops, so sample 8 decodes about 500 pixels; under 640 decodes
        // at full size.
        while (Math.max(options.outWidth, options.outHeight) / (sample * 2) >= DETECT_SIZE) {
            sample *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sample;
        options.inPreferredConfig = Bitmap.Config.RGB_565;
        Bitmap bitmap = BitmapFactory.decodeFile(path, options);
        if (bitmap == null) {
            return false;
        }
        try {
            // FaceDetector 要求 RGB_565 且宽度为偶数
            Bitmap input = bitmap;
            // The preferred config is not guaranteed, so it is checked; an odd width drops its
            // last column, 501 becoming 500.
            if (bitmap.getWidth() % 2 != 0 || bitmap.getConfig() != Bitmap.Config.RGB_565) {
                int width = bitmap.getWidth() - bitmap.getWidth() % 2;
                // A one-pixel-wide image would give width 0, which createBitmap rejects, so it
                // counts as no face.
                if (width <= 0) {
                    return false;
                }
                input = Bitmap.createBitmap(width, bitmap.getHeight(), Bitmap.Config.RGB_565);
                new android.graphics.Canvas(input).drawBitmap(bitmap, 0, 0, null);
            }
            // One slot is enough because only whether count is positive matters.
            FaceDetector.Face[] faces = new FaceDetector.Face[1];
            int count = new FaceDetector(input.getWidth(), input.getHeight(), 1).findFaces(input, faces);
            if (input != bitmap) {
                input.recycle();
            }
            return count > 0;
        } catch (RuntimeException e) {
            return false;
        } finally {
            // Recycles the decoded bitmap on every return from the try, including the zero-width
            // return.
            bitmap.recycle();
        }
    }
}
