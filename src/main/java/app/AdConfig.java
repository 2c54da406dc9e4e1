package app;

/**
 * Ad unit ids. Placeholders: no real ad account is configured in this build.
 */
public class AdConfig {

    /** Native ads on the upload/loading screens and in the home lists. */
    public static String nativeAdUnitId = "native-ad-unit-placeholder";
}
