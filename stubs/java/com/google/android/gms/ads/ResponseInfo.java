/* Stand-in for Google Mobile Ads ResponseInfo (not rebuilt here): no ad response ever exists, so it holds nothing. */
package com.google.android.gms.ads;

public final class ResponseInfo {
}
