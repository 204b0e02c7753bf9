// Stand-in for the Google Places SDK's entry point (no registry here serves it): initialize keeps the
// API key, so isInitialized tells whether the app set it up.
package com.google.android.libraries.places.api;

import android.content.Context;
import com.google.android.gms.tasks.Tasks;
import com.google.android.libraries.places.api.net.PlacesClient;

public final class Places {
    private static String apiKey;

    private Places() {
    }

    public static void initialize(Context context, String key) {
        if (key == null || key.isEmpty()) {
            throw new IllegalArgumentException("Places must be initialized with an API key");
        }
        apiKey = key;
    }

    public static boolean isInitialized() {
        return apiKey != null;
    }

    /**
     * The client over Google's Places service. No such service is reachable from here, so every
     * fetch fails as it would offline; the app then keeps to its own places API.
     */
    public static PlacesClient createClient(Context context) {
        if (apiKey == null) {
            throw new IllegalStateException("Places must be initialized first");
        }
        return request -> Tasks.forException(new java.io.IOException("Google Places is not reachable: " + request.getPlaceId()));
    }
}
