/*
 * Static helpers for the files the app handles: UTF-8 text, bitmaps, stream and folder copies,
 * recursive deletes, zip extraction, video frame extraction and export into the device gallery.
 * Most methods catch IOException, print it and report failure as false or null instead of
 * throwing. ensureDirectory and createFile(String) are the two that throw it. writeFile,
 * saveBitmap and copyStream create the parent folder before opening a FileOutputStream. copyStream
 * closes whatever stream it is handed, so the copy helpers pass their open streams into it. init
 * must run before isInCache, which reads the static context.
 */
package app.util;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

/**
 * 文件读写、复制、删除与保存到相册
 */
public class FileUtils {

    /** Application context，由 App.onCreate 调用 init 设置 */
    public static Context context;
    /**
     * Holds the same application context as context; both are set together in init.
     */
    public static Context appContext;

    /**
     * Keeps the application context rather than the passed one, so the stored reference is not
     * tied to an activity's lifetime.
     */
    public static void init(Context ctx) {
        context = ctx.getApplicationContext();
        appContext = context;
    }

    // ---------------------------------------------------------------- paths

    /** 不含点的扩展名，例如 "jpg"；没有扩展名时为 null */
    public static String getExtension(String path) {
        if (path == null) {
            return null;
        }
        // Only the last path segment is searched, so a dot in a folder name is ignored: "/a.b/c"
        // gives name "c" and returns null.
        String name = new File(path).getName();
        int dot = name.lastIndexOf('.');
        // A trailing dot counts as no extension: "clip." gives null, while "photo.jpg" gives
        // "jpg".
        if (dot < 0 || dot == name.length() - 1) {
            return null;
        }
        return name.substring(dot + 1);
    }

    public static boolean startsWith(String text, String prefix) {
        return text != null && prefix != null && text.startsWith(prefix);
    }

    public static boolean isContentUri(String path) {
        return path != null && path.startsWith(ContentResolver.SCHEME_CONTENT + "://");
    }

    /** 路径是否位于应用的内部或外部缓存目录下 */
    public static boolean isInCache(String path) {
        if (path == null) {
            return false;
        }
        // This is a plain string-prefix test on absolute paths, so any path under the cache folder
        // matches.
        String internal = context.getCacheDir().getAbsolutePath();
        if (path.startsWith(internal)) {
            return true;
        }
        // The external cache folder can be null when external storage is unavailable, and that
        // case returns false.
        File external = context.getExternalCacheDir();
        return external != null && path.startsWith(external.getAbsolutePath());
    }

    /** 相册中本应用的目录：DCIM/应用名 */
    public static String getGalleryDir() {
        return StoragePaths.dcimDirectory;
    }

    public static String getSaveDirectory() {
        return getGalleryDir();
    }

    /** 建输出文件所在的目录（导出前用）；建不了时抛 IOException */
    public static void ensureDirectory(String filePath) throws IOException {
        // getAbsoluteFile ensures a bare name such as "out.mp4" still has a parent folder (the
        // working directory) instead of null.
        File parent = new File(filePath).getAbsoluteFile().getParentFile();
        // mkdirs returns false when the folder already exists, so isDirectory is tested first to
        // keep an existing folder from counting as a failure.
        if (parent != null && !parent.isDirectory() && !parent.mkdirs()) {
            throw new IOException("cannot create " + parent);
        }
    }

    /** 建文件所在的目录 */
    public static boolean ensureParentDir(String filePath) {
        File parent = new File(filePath).getParentFile();
        // A path with no parent part, such as "a.txt", needs no folder and returns true.
        return parent == null || parent.isDirectory() || parent.mkdirs();
    }

    public static boolean createFile(File file) {
        try {
            File parent = file.getParentFile();
            // The mkdirs result is not checked here; if the folder is missing, createNewFile
            // throws and the method returns false.
            if (parent != null && !parent.exists()) {
                parent.mkdirs();
            }
            return file.exists() || file.createNewFile();
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * Creates the file and its parent folders unless it exists; every caller of this form handles
     * the IOException thrown when that fails.
     */
    public static boolean createFile(String path) throws IOException {
        File file = new File(path);
        File parent = file.getParentFile();
        if (parent != null && !parent.exists() && !parent.mkdirs() && !parent.exists()) {
            throw new IOException("cannot create folder " + parent);
        }
        if (!file.exists() && !file.createNewFile() && !file.exists()) {
            throw new IOException("cannot create file " + file);
        }
        return true;
    }

    /** 两个时间相差不到 1 毫秒（单位微秒）即视为同一时刻 */
    public static boolean timesMatch(long time1, long time2) {
        // Example: 1,000,000 and 1,000,999 differ by 999 µs and match; 1,000,000 and 1,001,000
        // differ by 1000 and do not.
        return Math.abs(time1 - time2) < 1000L;
    }

    // ---------------------------------------------------------------- reading

    /** 读完整个流（UTF-8）并关闭；出错时返回 null */
    public static String readStream(InputStream in) {
        if (in == null) {
            return null;
        }
        // The try-with-resources closes the reader and, through it, the stream passed in, on both
        // success and error.
        try (BufferedReader reader = new BufferedReader(new InputStreamReader(in, StandardCharsets.UTF_8))) {
            StringBuilder sb = new StringBuilder();
            char[] buf = new char[4096];
            int n;
            while ((n = reader.read(buf)) != -1) {
                sb.append(buf, 0, n);
            }
            return sb.toString();
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }

    public static String readStreamToString(InputStream in) {
        return readStream(in);
    }

    public static String readString(InputStream in) {
        return readStream(in);
    }

    /** 文件内容（UTF-8）；文件不存在或读失败时为 null */
    public static String readFile(String path) {
        if (path == null || !new File(path).isFile()) {
            return null;
        }
        try {
            // Opening can still fail after the isFile check, for example on permissions; the
            // stream is closed by readStream.
            return readStream(new FileInputStream(path));
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }

    public static String readFileToString(String path) {
        return readFile(path);
    }

    /** ARGB_8888 像素按 RGBA 顺序排成的字节，每像素 4 字节 */
    public static byte[] bitmapToBytes(Bitmap bitmap) {
        // getByteCount is row bytes times height, so a 100×50 ARGB_8888 bitmap gives 20,000 bytes.
        // A heap buffer is used so array() returns its backing array.
        ByteBuffer buffer = ByteBuffer.allocate(bitmap.getByteCount());
        bitmap.copyPixelsToBuffer(buffer);
        return buffer.array();
    }

    // ---------------------------------------------------------------- writing

    /** 以 UTF-8 覆盖写入，父目录不存在时创建 */
    public static boolean writeFile(String content, String path) {
        if (content == null || path == null) {
            return false;
        }
        // The result of creating the folder is ignored; a missing folder shows up as an
        // IOException from FileOutputStream and gives false.
        ensureParentDir(path);
        try (OutputStream out = new FileOutputStream(path)) {
            out.write(content.getBytes(StandardCharsets.UTF_8));
            return true;
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        }
    }

    public static boolean writeString(String content, String path) {
        return writeFile(content, path);
    }

    public static boolean writeStringToFile(String content, String path) {
        return writeFile(content, path);
    }

    /** .png 存 PNG，其它存 JPEG（质量 100） */
    public static boolean saveBitmap(Bitmap bitmap, String path) {
        if (bitmap == null || bitmap.isRecycled() || path == null) {
            return false;
        }
        ensureParentDir(path);
        // The path is lower-cased so ".PNG" also selects PNG. PNG is lossless and ignores the
        // quality value of 100.
        Bitmap.CompressFormat format = path.toLowerCase().endsWith(".png")
                ? Bitmap.CompressFormat.PNG : Bitmap.CompressFormat.JPEG;
        try (OutputStream out = new FileOutputStream(path)) {
            return bitmap.compress(format, 100, out);
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        }
    }

    // ---------------------------------------------------------------- copying

    /** 把流写到 toPath 并关闭流 */
    public static boolean copyStream(InputStream in, String toPath) {
        if (in == null || toPath == null) {
            return false;
        }
        ensureParentDir(toPath);
        // Binding in as a resource closes it even when the output file cannot be opened. The
        // resources close in reverse order.
        try (InputStream input = in; OutputStream out = new FileOutputStream(toPath)) {
            pipe(input, out);
            return true;
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        }
    }

    /** 把 in 的剩余内容写入 out，两者都不关闭 */
    private static void pipe(InputStream in, OutputStream out) throws IOException {
        byte[] buf = new byte[8192];
        int n;
        while ((n = in.read(buf)) != -1) {
            out.write(buf, 0, n);
        }
    }

    public static boolean copyFile(String fromPath, String toPath) {
        if (fromPath == null || toPath == null || !new File(fromPath).isFile()) {
            return false;
        }
        try {
            // copyStream takes ownership of the new stream and closes it.
            return copyStream(new FileInputStream(fromPath), toPath);
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        }
    }

    public static boolean copyFile(File from, File to) {
        return from != null && to != null && copyFile(from.getAbsolutePath(), to.getAbsolutePath());
    }

    /** source 可以是文件路径或 content:// URI */
    public static boolean copyFile(Context ctx, String source, String toPath) {
        if (source == null) {
            return false;
        }
        // Content URIs are opened through the ContentResolver. SecurityException is caught for a
        // URI the app may not read. A null stream from openInputStream makes copyStream return
        // false.
        if (isContentUri(source)) {
            try {
                return copyStream(ctx.getContentResolver().openInputStream(Uri.parse(source)), toPath);
            } catch (IOException | SecurityException e) {
                e.printStackTrace();
                return false;
            }
        }
        return copyFile(source, toPath);
    }

    public static boolean copy(String fromPath, String toPath) {
        return copyFile(fromPath, toPath);
    }

    /** 递归复制目录内容，已存在的同名文件被覆盖 */
    public static boolean copyDirectory(String fromDir, String toDir) {
        File from = new File(fromDir);
        // listFiles returns null when fromDir is not a readable folder, and that gives false.
        File[] files = from.listFiles();
        if (files == null) {
            return false;
        }
        new File(toDir).mkdirs();
        // The &= still evaluates each copy, so one failure does not stop the rest; the result is
        // true only if every entry copied.
        boolean ok = true;
        for (File file : files) {
            String target = toDir + File.separator + file.getName();
            if (file.isDirectory()) {
                ok &= copyDirectory(file.getAbsolutePath(), target);
            } else {
                ok &= copyFile(file.getAbsolutePath(), target);
            }
        }
        return ok;
    }

    // ---------------------------------------------------------------- deleting

    /** 删除文件或整个目录 */
    public static boolean delete(File file) {
        if (file == null || !file.exists()) {
            return false;
        }
        // File.delete fails on a non-empty folder, so children are removed first. Their results
        // are ignored, and any leftover child makes the final delete return false.
        if (file.isDirectory()) {
            File[] children = file.listFiles();
            if (children != null) {
                for (File child : children) {
                    delete(child);
                }
            }
        }
        return file.delete();
    }

    public static boolean delete(String path) {
        return path != null && delete(new File(path));
    }

    public static boolean deleteDir(String path) {
        return delete(path);
    }

    public static boolean deleteFile(String path) {
        return delete(path);
    }

    // ---------------------------------------------------------------- archives and frames

    /** 解压到 dir；跳出 dir 的条目被忽略 */
    public static boolean unzip(String zipPath, String dir) {
        if (zipPath == null || dir == null) {
            return false;
        }
        new File(dir).mkdirs();
        try (ZipInputStream zip = new ZipInputStream(new FileInputStream(zipPath))) {
            // The separator is appended so that a sibling folder is not taken as inside: with dir
            // /data/out, an entry "../out2/x" resolves to /data/out2/x, which does not start with
            // "/data/out/", so it is skipped.
            String root = new File(dir).getCanonicalPath() + File.separator;
            ZipEntry entry;
            while ((entry = zip.getNextEntry()) != null) {
                File out = new File(dir, entry.getName());
                if (!out.getCanonicalPath().startsWith(root)) {
                    continue;
                }
                if (entry.isDirectory()) {
                    out.mkdirs();
                    continue;
                }
                File parent = out.getParentFile();
                if (parent != null) {
                    parent.mkdirs();
                }
                try (OutputStream os = new FileOutputStream(out)) {
                    // pipe reads only up to the end of the current entry, and only os is closed,
                    // which leaves zip open for getNextEntry.
                    pipe(zip, os);
                }
            }
            return true;
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        }
    }

    private static boolean isZip(String path) {
        try (InputStream in = new FileInputStream(path)) {
            // Zip files begin with the bytes "PK". The second byte is read only when the first
            // matches.
            return in.read() == 'P' && in.read() == 'K';
        } catch (IOException e) {
            return false;
        }
    }

    /**
     * 把结果拆成编号帧 0.jpg、1.jpg…… 放进 dir：zip 包直接解压，视频每 100 毫秒取一帧。
     */
    public static boolean extractFrames(String sourcePath, String dir) {
        if (sourcePath == null || !new File(sourcePath).isFile()) {
            return false;
        }
        if (isZip(sourcePath)) {
            return unzip(sourcePath, dir);
        }
        new File(dir).mkdirs();
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(sourcePath);
            String duration = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
            // Duration is in milliseconds; a missing value gives 0, so only the frame at t = 0 is
            // tried.
            long durationMs = duration == null ? 0L : Long.parseLong(duration);
            int index = 0;
            // Example: a 1000 ms video is sampled at 0, 100, …, 1000 ms, which is 11 attempts. t
            // is multiplied by 1000 because getFrameAtTime takes microseconds.
            for (long t = 0; t <= durationMs; t += 100L) {
                Bitmap frame = retriever.getFrameAtTime(t * 1000L, MediaMetadataRetriever.OPTION_CLOSEST);
                if (frame == null) {
                    continue;
                }
                saveBitmap(frame, dir + File.separator + index + ".jpg");
                // Each frame is recycled right after saving, so only one decoded bitmap is held at
                // a time.
                frame.recycle();
                index++;
            }
            // Returns true only when at least one frame was saved. The catch also covers a
            // non-numeric duration from parseLong.
            return index > 0;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        } finally {
            // release runs on every path. An exception from it is swallowed so it cannot replace
            // the method's result.
            try {
                retriever.release();
            } catch (Exception ignored) {
                // 已释放
            }
        }
    }

    // ---------------------------------------------------------------- gallery

    /**
     * 把 sourcePath 存进相册目录 dir 下的 fileName：Android 10 起写入 MediaStore，之前直接复制并
     * 通知媒体库扫描。返回保存后的路径或 URI，失败为 null。
     */
    public static String saveToGallery(Context ctx, String sourcePath, String dir, String fileName, boolean isVideo) {
        if (sourcePath == null || !new File(sourcePath).isFile()) {
            return null;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            ContentValues values = new ContentValues();
            values.put(MediaStore.MediaColumns.DISPLAY_NAME, fileName);
            String lower = fileName.toLowerCase();
            // Videos are always tagged video/mp4. Images are typed by file extension,
            // case-insensitive, with JPEG as the fallback: "a.PNG" becomes image/png.
            String mime = isVideo ? "video/mp4"
                    : lower.endsWith(".png") ? "image/png" : lower.endsWith(".gif") ? "image/gif" : "image/jpeg";
            values.put(MediaStore.MediaColumns.MIME_TYPE, mime);
            // Only the last segment of dir is used: "/storage/emulated/0/DCIM/MyApp" becomes the
            // relative path "DCIM/MyApp".
            String folder = new File(dir).getName();
            values.put(MediaStore.MediaColumns.RELATIVE_PATH, Environment.DIRECTORY_DCIM + File.separator + folder);
            Uri collection = isVideo ? MediaStore.Video.Media.EXTERNAL_CONTENT_URI : MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
            ContentResolver resolver = ctx.getContentResolver();
            Uri uri = resolver.insert(collection, values);
            if (uri == null) {
                return null;
            }
            // When out is null, in has already been opened, and it is still closed by the
            // try-with-resources.
            try (InputStream in = new FileInputStream(sourcePath); OutputStream out = resolver.openOutputStream(uri)) {
                if (out == null) {
                    return null;
                }
                pipe(in, out);
                return uri.toString();
            } catch (IOException e) {
                e.printStackTrace();
                // Deletes the row inserted above so a failed copy leaves no empty gallery entry.
                resolver.delete(uri, null, null);
                return null;
            }
        }
        String target = dir + File.separator + fileName;
        if (!copyFile(sourcePath, target)) {
            return null;
        }
        // The scan is asynchronous; target is returned without waiting for it to finish.
        MediaScannerConnection.scanFile(ctx.getApplicationContext(), new String[]{target}, null, null);
        return target;
    }

    public static String saveFile(Context ctx, String sourcePath, String dir, String fileName, boolean isVideo) {
        return saveToGallery(ctx, sourcePath, dir, fileName, isVideo);
    }
}
