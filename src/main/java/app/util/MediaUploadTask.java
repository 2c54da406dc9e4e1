/*
 * Checks a local image or video against size and length limits, then passes it to the uploader's a
 * call and reports the outcome through the optional callback. Over-limit media first calls
 * eventTracker.a with a label, then throws. Every exception lands in the outer catch and reports
 * false. True is reported once a returns without throwing.
 */
package app.util;

import android.content.Context;
import android.media.MediaMetadataRetriever;

import d.p.a.a.j.b$d;

import java.io.File;

public final class MediaUploadTask implements Runnable {

    public final Context context;
    public final String path;
    public final boolean isVideo;
    public final ResultCallback callback;

    public MediaUploadTask(Context context, String path, boolean isVideo, ResultCallback callback) {
        this.context = context;
        this.path = path;
        this.isVideo = isVideo;
        this.callback = callback;
    }

    @Override
    public final void run() {

        d.p.a.a.j.c.a_2 uploader = null;
        // A failure on this first lookup is only printed. The lookup runs once more below, where a
        // second failure reports false.
        try {
            uploader = ImageUtils.getUploader(context);
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            if (uploader == null) {
                uploader = ImageUtils.getUploader(context);
            }
            b$d eventTracker = ImageUtils.getServiceLocator(context).c.get();
            File mediaFile = new File(path);
            d.p.a.a.j.f.a_2 uploadRequest;
            if (isVideo) {
                long fileLength = mediaFile.length();
                MediaMetadataRetriever retriever = new MediaMetadataRetriever();
                String duration;
                try {
                    retriever.setDataSource(mediaFile.getPath());
                    duration = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
                } finally {
                    retriever.release();
                }
                // Duration is in milliseconds, so 60000 is one minute. A file with no duration
                // metadata gives null, Integer.valueOf then throws, and the callback gets false.
                if (Integer.valueOf(duration) >= 60000) {
                    eventTracker.a("exceptionVideoLength");
                    throw new d.p.a.a.j.d.c_2("Video must be under 1 minute long");
                }
                // 314572800 is 300 × 1024 × 1024 bytes, the limit named in the message.
                if (fileLength >= 314572800) {
                    eventTracker.a("exceptionMediaSize");
                    throw new d.p.a.a.j.d.b_2("Media file size should be under 300MB");
                }

                eventTracker.b("videoLength", Long.valueOf(duration));
                d.p.a.a.j.e.b_2 videoSource = new d.p.a.a.j.e.b_2(mediaFile);
                uploadRequest = new d.p.a.a.j.f.d_2(videoSource);
                Context appContext = AppContextHolder.context;
                uploadRequest.a = "https://share.example/";
                uploadRequest.b = "";
            } else {
                if (mediaFile.length() >= 314572800) {
                    eventTracker.a("exceptionMediaSize");
                    throw new d.p.a.a.j.d.b_2("Media file size should be under 300MB");
                }

                d.p.a.a.j.e.a_2 fileSource = new d.p.a.a.j.e.a_2(mediaFile);
                uploadRequest = new d.p.a.a.j.f.c_2(fileSource);
                Context appContext = AppContextHolder.context;
                uploadRequest.a = "https://share.example/";
                uploadRequest.b = "";
            }
            uploader.a(uploadRequest);
            if (callback != null) {
                callback.onResult(true);
            }
        } catch (Exception e) {
            e.printStackTrace();
            if (callback != null) {
                callback.onResult(false);
            }
        }
    }
}
