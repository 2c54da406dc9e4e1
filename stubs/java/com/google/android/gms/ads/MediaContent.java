/* Stand-in for Google Mobile Ads MediaContent (not rebuilt here): no ad loads, so no instance ever exists. */
package com.google.android.gms.ads;

public interface MediaContent {

    /** Width over height of the media; 0 when unknown. */
    float getAspectRatio();
}
