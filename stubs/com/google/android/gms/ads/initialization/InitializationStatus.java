// Stand-in for the Google Mobile Ads SDK (an ad service that can't be had here): its start's status.
package com.google.android.gms.ads.initialization;

public interface InitializationStatus {
}
