// Stand-in for the Google Mobile Ads SDK's entry point (no registry here serves
// play-services-ads; ad services are not rebuilt): initialising finishes at once, with no
// mediation adapter ready.
package com.google.android.gms.ads;

import android.content.Context;

import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

import java.util.Collections;

public final class MobileAds {
    private MobileAds() {
    }

    public static void initialize(Context context, OnInitializationCompleteListener listener) {
        listener.onInitializationComplete(new InitializationStatus(Collections.emptyMap()));
    }
}
