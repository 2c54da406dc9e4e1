/*
 * Reads images and MP4 videos from the MediaStore into FileItem lists, groups items by parent
 * folder, and copies an image into the DCIM/ToonHub gallery folder. loadPhotos (and getFileItems)
 * replace the photos list and then let queryPhotos fill it. queryVideos fills the videos field the
 * same way but only appends when that list is already set. Both queries return newest first by
 * date added and report failure as false instead of throwing. One shared instance comes from
 * getInstance and uses the application context.
 */
package app.manager;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.Log;

import com.calvinia.cartoon.App;
import com.calvinia.cartoon.bean.FileItem;
import com.calvinia.cartoon.bean.LocalAlbumFolder;

import app.util.FileUtils;
import app.edit.util.ImageUtils;
import d.m.a.util.FileTypes;

import java.io.File;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MediaManager {
    private static final String TAG = "MediaManager";

    public static MediaManager instance;

    public final Context context;

    /**
     * Filled by the query methods; a null list makes them skip items while still reading the
     * cursor.
     */
    public List<FileItem> videos;
    public List<FileItem> photos;

    public static final Uri filesUri = MediaStore.Files.getContentUri("external");
    /**
     * queryVideos reads columns by their position in this array, so reordering it changes which
     * column each value comes from.
     */
    public static final String[] projection;

    static {
        // Index 5 uses the DURATION constant on Jelly Bean and later and the plain column name
        // "duration" below that.
        projection = new String[] {
                MediaStore.Video.Media._ID,
                MediaStore.Video.Media.DATA,
                MediaStore.Video.Media.MIME_TYPE,
                MediaStore.Video.Media.WIDTH,
                MediaStore.Video.Media.HEIGHT,
                Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN
                        ? MediaStore.Video.Media.DURATION
                        : "duration",
                MediaStore.Video.Media.ORIENTATION,
                MediaStore.Video.Media.DATE_ADDED // date added
        };
    }

    /**
     * Creates the instance on first call, checking again under the class lock before constructing.
     */
    public static MediaManager getInstance() {
        if (instance == null) {
            synchronized (MediaManager.class) {
                if (instance == null) {
                    instance = new MediaManager();
                }
            }
        }
        return instance;
    }

    /**
     * Returns true once the image is in the gallery and false on any throwable. The name is
     * "ToonHub-" followed by the current time in milliseconds.
     */
    public static boolean saveImageToGallery(Context context, String filePath) {
        try {
            boolean isPNG = ImageUtils.isPng(filePath);
            String filename = "ToonHub" + "-" + System.currentTimeMillis();

            // On Q and later the entry is inserted as pending under DCIM/ToonHub and filled by
            // re-encoding the decoded bitmap at quality 100. It is then published by clearing
            // IS_PENDING. The display name has no extension, so the MIME type carries the format.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                ContentValues values = new ContentValues();
                values.put(MediaStore.Images.Media.DISPLAY_NAME, filename);
                values.put(MediaStore.Images.Media.MIME_TYPE, isPNG ? "image/png" : "image/jpeg");
                // format the path begins with Environment.DIRECTORY_DCIM
                values.put(MediaStore.Images.Media.RELATIVE_PATH, Environment.DIRECTORY_DCIM + File.separator + "ToonHub");
                values.put(MediaStore.Images.Media.IS_PENDING, 1);
                ContentResolver resolver = context.getContentResolver();
                Uri insert = resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
                OutputStream os = resolver.openOutputStream(insert);
                Bitmap bmp = null;
                boolean written = false;
                // If decoding returns null, compress throws. The finally block still closes the
                // stream and, since nothing was written, deletes the pending entry before the
                // outer catch returns false.
                try {
                    bmp = BitmapFactory.decodeFile(filePath);
                    if (isPNG) written = bmp.compress(Bitmap.CompressFormat.PNG, 100, os);
                    else written = bmp.compress(Bitmap.CompressFormat.JPEG, 100, os);
                } finally {
                    os.close();
                    if (!written) {
                        resolver.delete(insert, null, null);
                    }
                }
                bmp.recycle();
                if (!written) {
                    return false;
                }
                // Clearing the pending flag makes the entry visible to other apps.
                values.put(MediaStore.Images.Media.IS_PENDING, 0);
                resolver.update(insert, values, null, null);
            } else {
                // Before Q the file is copied into the public DCIM/ToonHub folder with a .png or
                // .jpg extension, and a media-scan broadcast asks the system to index it.
                String dirPath = Environment.getExternalStorageDirectory().getAbsolutePath()
                        + File.separator + Environment.DIRECTORY_DCIM
                        + File.separator + "ToonHub";
                File directory = new File(dirPath);
                if (!directory.exists()) {
                    boolean mkdirs = directory.mkdirs();
                    if (!mkdirs) {
                        return false;
                    }
                }
                String newFilePath = dirPath + File.separator + filename + (isPNG ? ".png" : ".jpg");
                FileUtils.copyFile(filePath, newFilePath);
                Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
                intent.setData(Uri.fromFile(new File(newFilePath)));
                context.sendBroadcast(intent);
            }
            return true;
        } catch (Throwable e) {
            e.printStackTrace();
            return false;
        }
    }

    public MediaManager() {
        this.context = App.context;
    }

    /**
     * Folders keep the order in which their first item appears, and items keep input order. Items
     * sharing a parent path share one folder entry. The folder name is the text after the last
     * '/', e.g. "/storage/DCIM/Camera" gives "Camera".
     */
    public List<LocalAlbumFolder> groupByFolder(List<FileItem> fileItems) {
        List<LocalAlbumFolder> list = new ArrayList<>();
        Map<String, List<FileItem>> nameToList = new HashMap<>();

        for (FileItem fileItem : fileItems) {
            List<FileItem> fileList = nameToList.get(fileItem.getParentPath());
            if (null == fileList) {
                fileList = new ArrayList<>();
                LocalAlbumFolder folder = new LocalAlbumFolder();
                folder.setName(fileItem.getParentPath().substring(fileItem.getParentPath().lastIndexOf("/") + 1));
                folder.setPath(fileItem.getParentPath());
                folder.setFileItems(fileList);
                list.add(folder);
                nameToList.put(fileItem.getParentPath(), fileList);
            }
            fileList.add(fileItem);
        }
        return list;
    }

    /** The photos of the phone, read again (another name for loadPhotos). */
    public List<FileItem> getFileItems() {
        return loadPhotos();
    }

    /**
     * Replaces the list instead of appending, so each call returns a fresh list; synchronized so
     * two loads do not fill the same list at once.
     */
    public synchronized List<FileItem> loadPhotos() {
        photos = new ArrayList<>();
        queryPhotos();
        return photos;
    }

    /**
     * Returns false when the query yields no cursor or throws, including a SecurityException for a
     * missing permission. An empty result returns true with photos left empty.
     */
    public final boolean queryPhotos() {
        try {
            Cursor cursor = context.getContentResolver().query(
                    MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                    new String[]{
                            MediaStore.Images.Media._ID,
                            MediaStore.Images.Media.DATA,
                            MediaStore.Images.Media.DISPLAY_NAME,
                            MediaStore.Images.Media.SIZE,
                            MediaStore.Images.Media.DATE_ADDED,
                            MediaStore.Images.Media.DATE_MODIFIED,
                            MediaStore.Images.Media.MIME_TYPE
                    }, null, null, MediaStore.Images.Media.DATE_ADDED + " desc");

            if (cursor == null) {
                Log.e(TAG, "getPhotos: Can't query MediaStore.");
                return false;
            }

            if (cursor.getCount() == 0) {
                cursor.close();
                return true;
            }

            while (cursor.moveToNext()) {
                String mimeType = cursor.getString(cursor.getColumnIndex(MediaStore.Images.Media.MIME_TYPE));
                if (mimeType == null) {
                    continue;
                }
                // The MIME subtype decides acceptance: "image/jpeg" becomes "jpeg" and is kept,
                // while "image/gif" becomes "gif" and is skipped. Rows without a MIME type are
                // skipped above.
                mimeType = FileTypes.getFileName(mimeType).toLowerCase();

                if (!FileTypes.imageSuffixes.contains(mimeType)) {
                    continue;
                }

                int id = cursor.getInt(cursor.getColumnIndexOrThrow(MediaStore.Images.Media._ID));
                String path = cursor.getString(cursor.getColumnIndex(MediaStore.Images.Media.DATA));
                String name = cursor.getString(cursor.getColumnIndex(MediaStore.Images.Media.DISPLAY_NAME));
                String addDate = cursor.getString(cursor.getColumnIndex(MediaStore.Images.Media.DATE_ADDED));
                String modifyDate = cursor.getString(cursor.getColumnIndex(MediaStore.Images.Media.DATE_MODIFIED));
                Uri uri = Uri.withAppendedPath(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, String.valueOf(id));

                // A missing or non-numeric modification date becomes 0, and the row is still kept.
                long modified = 0;
                if (modifyDate != null) {
                    try {
                        modified = Long.parseLong(modifyDate);
                    } catch (NumberFormatException e) {
                        Log.e(TAG, "getPhotos: ", e);
                    }
                }
                FileItem photoItem = new FileItem(path, name, addDate, modified);
                photoItem.setType(FileItem.MediaType.IMAGE);
                photoItem.setId(id);
                if (photos != null) {
                    photos.add(photoItem);
                }
            }
            cursor.close();
            return true;
        } catch (SecurityException e) {
            Log.e(TAG, "getPhotos: no permission", e);
            return false;
        } catch (Throwable e) {
            Log.e(TAG, "getPhotos: ", e);
            return false;
        }
    }

    /**
     * The selection already limits rows to video media of type video/mp4 with a size above 0, so
     * the suffix check below passes only "mp4".
     */
    public boolean queryVideos() {
        try {
            Cursor cursor = context.getContentResolver().query(filesUri, projection,
                    MediaStore.Files.FileColumns.MEDIA_TYPE + "="
                            + MediaStore.Files.FileColumns.MEDIA_TYPE_VIDEO
                            + " AND " + MediaStore.MediaColumns.SIZE + ">0"
                            + " AND " + MediaStore.MediaColumns.MIME_TYPE + "=" + "'video/mp4'"
                    , null, MediaStore.MediaColumns.DATE_ADDED + " desc");

            if (cursor == null) {
                Log.e(TAG, "getPhotos: Can't query MediaStore.");
                return false;
            }

            MediaMetadataRetriever retriever = new MediaMetadataRetriever();
            if (cursor.getCount() == 0) {
                retriever.release();
                cursor.close();
                return true;
            }

            while (cursor.moveToNext()) {
                String mimeType = cursor.getString(cursor.getColumnIndex(MediaStore.MediaColumns.MIME_TYPE));
                if (mimeType == null) {
                    continue;
                }
                mimeType = FileTypes.getFileName(mimeType).toLowerCase();

                if (!FileTypes.videoSuffixes.contains(mimeType)) {
                    continue;
                }

                // Columns are read by their index in projection: 0 id, 1 path, 2 MIME type, 3
                // width, 4 height, 5 duration, 7 date added.
                int id = cursor.getInt(cursor.getColumnIndexOrThrow(projection[0]));
                String path = cursor.getString(cursor.getColumnIndexOrThrow(projection[1]));
                Uri uri = Uri.withAppendedPath(filesUri, "" + id);
                String path1 = uri.toString();
                String name = cursor.getString(cursor.getColumnIndexOrThrow(projection[2]));
                int width = cursor.getInt(cursor.getColumnIndexOrThrow(projection[3]));
                int height = cursor.getInt(cursor.getColumnIndexOrThrow(projection[4]));

                // When the store reports a zero width or height, the size is read from the file
                // itself. If that fails, the cursor and retriever are released and the exception
                // is rethrown to the outer catch. One unreadable video therefore ends the query
                // with false, while items already appended stay in videos.
                if (width == 0 || height == 0) {
                    try {
                        retriever.setDataSource(path);
                        String widthStr = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH);
                        String heightStr = retriever.extractMetadata(MediaMetadataRetriever
                                .METADATA_KEY_VIDEO_HEIGHT);
                        width = Integer.parseInt(widthStr);
                        height = Integer.parseInt(heightStr);
                    } catch (RuntimeException e) {
                        cursor.close();
                        retriever.release();
                        throw e;
                    }
                }
                long duration = cursor.getLong(cursor.getColumnIndexOrThrow(projection[5]));
                String addDate = cursor.getString(cursor.getColumnIndex(projection[7]));
                FileItem videoItem = new FileItem(id, path, duration, width, height, addDate);
                videoItem.setType(FileItem.MediaType.VIDEO);
                if (videos != null) {
                    videos.add(videoItem);
                }
            }

            retriever.release();
            cursor.close();
            return true;
        } catch (SecurityException e) {
            Log.e(TAG, "getPhotos: no permission", e);
            return false;
        } catch (Throwable e) {
            Log.e(TAG, "getPhotos: ", e);
            return false;
        }
    }
}
