// Stand-in for Google Mobile Ads' AdSize: the anchored adaptive banner size, which the banner
// stand-in, never filled, does not measure.
package com.google.android.gms.ads;

import android.content.Context;

public class AdSize {
    private AdSize() {
    }

    public static AdSize getCurrentOrientationAnchoredAdaptiveBannerAdSize(Context context, int width) {
        // Ignores width, unlike the SDK's sizing.
        return new AdSize();
    }
}
