// Stand-in for Google Play services Wallet's PaymentDataRequest (no registry here serves the Wallet
// library): the JSON of the payment the sheet is asked for.
package com.google.android.gms.wallet;

public final class PaymentDataRequest {
    private final String json;

    private PaymentDataRequest(String json) {
        this.json = json;
    }

    public static PaymentDataRequest fromJson(String json) {
        return new PaymentDataRequest(json);
    }

    public String toJson() {
        return json;
    }
}
