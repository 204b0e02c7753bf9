// Stand-in for Google Play services Wallet's IsReadyToPayRequest (no registry here serves the
// Wallet library): the JSON that asks whether this device can pay.
package com.google.android.gms.wallet;

public final class IsReadyToPayRequest {
    private final String json;

    private IsReadyToPayRequest(String json) {
        this.json = json;
    }

    public static IsReadyToPayRequest fromJson(String json) {
        return new IsReadyToPayRequest(json);
    }

    public String toJson() {
        return json;
    }
}
