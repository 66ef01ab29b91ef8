// Stand-in for the Google Mobile Ads SDK (an ad service that can't be had here): an ad request.
package com.google.android.gms.ads;

public final class AdRequest {
    /** The error code of a request that can't be served, such as one without an ad unit ID. */
    public static final int ERROR_CODE_INVALID_REQUEST = 1;

    public static final class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
