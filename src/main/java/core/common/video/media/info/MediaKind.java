/*
 * The kind of media a MediaInfo holds; isValid checks each differently.
 */
package core.common.video.media.info;

/**
 * 媒体种类。
 */
public enum MediaKind {
    VIDEO,
    AUDIO,
    IMAGE
}
