// Stand-in for the Google Mobile Ads SDK's ad listener (ad services are not rebuilt): told how a
// banner's load ended.
package com.google.android.gms.ads;

public abstract class AdListener {
    public void onAdLoaded() {
    }

    public void onAdFailedToLoad(LoadAdError adError) {
    }
}
