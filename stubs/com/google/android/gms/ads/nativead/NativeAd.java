// Stand-in for Google Mobile Ads' NativeAd: a loaded native ad (never loaded here) and its listener.
package com.google.android.gms.ads.nativead;

public abstract class NativeAd {
    public interface OnNativeAdLoadedListener {
        void onNativeAdLoaded(NativeAd ad);
    }
}
