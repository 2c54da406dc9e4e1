/* Stand-in for Google Mobile Ads LoadAdError (not rebuilt here): the error every stand-in load reports. */
package com.google.android.gms.ads;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public final class LoadAdError extends AdError {

    /** Domain of the errors the stand-in SDK reports. */
    public static final String STUB_DOMAIN = "com.google.android.gms.ads";

    @Nullable
    public final ResponseInfo responseInfo;

    public LoadAdError(int code, @NonNull String message, @NonNull String domain, @Nullable AdError cause,
                       @Nullable ResponseInfo responseInfo) {
        super(code, message, domain, cause);
        this.responseInfo = responseInfo;
    }

    /**
     * The failure every stand-in load answers with: no ad to fill the request.
     */
    static LoadAdError noFill() {
        return new LoadAdError(AdRequest.ERROR_CODE_NO_FILL, "No ad: the ad SDK is not part of this build.",
                STUB_DOMAIN, null, null);
    }

    @Nullable
    public ResponseInfo getResponseInfo() {
        return responseInfo;
    }
}
