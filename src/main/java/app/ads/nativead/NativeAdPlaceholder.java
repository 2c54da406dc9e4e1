/*
 * Empty class with no fields or methods, holding no behaviour.
 */
package app.ads.nativead;

public class NativeAdPlaceholder {

}
