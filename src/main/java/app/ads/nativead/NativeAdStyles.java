package app.ads.nativead;

/**
 * Style set for NativeAdTemplateView.setStyles; like NativeAdPlaceholder it carries no values.
 */
public class NativeAdStyles extends NativeAdPlaceholder {

}
