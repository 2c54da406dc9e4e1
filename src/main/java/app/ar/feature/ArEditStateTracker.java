/*
 * Holds the state of the current AR edit in static flags (fromAlbum, isVideo, effectType), which
 * other screens set before starting the loading screen. On the result page it turns a share tap
 * into analytics events chosen from those flags.
 */
package app.ar.feature;

import app.manager.StatsLogger;

public class ArEditStateTracker {
    public static ArEditStateTracker instance;
    public static boolean pending;
    public static boolean fromAlbum;
    public static boolean isVideo;
    public static int effectType = 1;
    public boolean lowEndDevice;

    /**
     * Creates the one instance lazily under the class lock. Only lowEndDevice lives on the
     * instance; the other fields are shared statics.
     */
    public static ArEditStateTracker getInstance() {
        if (instance == null) {
            synchronized (ArEditStateTracker.class) {
                if (instance == null) {
                    instance = new ArEditStateTracker();
                }
            }
        }
        return instance;
    }

    /**
     * effectType starts at 1, so isPhotoEffect is true until it changes; any value other than 1 or
     * 2 makes both checks false.
     */
    public boolean isVideoEffect() {
        return effectType == 2;
    }

    public boolean isPhotoEffect() {
        return effectType == 1;
    }

    public boolean isVideoResult() {
        if (!fromAlbum && isVideo) {
            return true;
        }
        return false;
    }

    /**
     * Always logs the base event, adds a low-end one when lowEndDevice is set, then one for video
     * or photo, and exactly one source-and-kind event, since the four branches cover every
     * fromAlbum/isVideo pair. Example: fromAlbum true and isVideo false on a normal device log
     * three events, the last being the album photo one.
     */
    public void trackResultShare() {
        StatsLogger.logEvent("vnn滤镜完成页_分享", "2.5");
        if (lowEndDevice) {
            StatsLogger.logEvent("低端机_vnn滤镜完成页_分享", "2.5");
        }

        if (isVideo) {
            StatsLogger.logEvent("vnn滤镜完成页_分享_视频", "2.5");
        } else {
            StatsLogger.logEvent("vnn滤镜完成页_分享_照片", "2.5");
        }

        if (isVideoResult()) {
            StatsLogger.logEvent("vnn滤镜编辑视频完成页_分享", "2.5");
        } else {
            boolean matches = !fromAlbum && !isVideo;
            if (matches) {
                StatsLogger.logEvent("vnn滤镜编辑照片完成页_分享", "2.5");
            } else {
                matches = fromAlbum && isVideo;
                if (matches) {
                    StatsLogger.logEvent("vnn滤镜相册视频完成页_分享", "2.5");
                } else {
                    matches = fromAlbum && !isVideo;
                    if (matches) {
                        StatsLogger.logEvent("vnn滤镜相册照片完成页_分享", "2.5");
                    }
                }
            }
        }
    }
}
