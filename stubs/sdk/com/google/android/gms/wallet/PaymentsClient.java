// Stand-in for Google Play services Wallet's PaymentsClient (no registry here serves the Wallet
// library, and Google Pay can't be had here). Like a device with no card in Google Pay, it answers
// "not ready" and its payment sheet pays nothing (the task ends cancelled), unless a test's own
// call says the device is ready or which payment the rider picks.
package com.google.android.gms.wallet;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.ArrayList;
import java.util.List;

public final class PaymentsClient {
    private static boolean readyToPay = false;
    private static String nextPaymentJson = null;
    private static final List<String> requests = new ArrayList<>();

    private final int environment;

    PaymentsClient(int environment) {
        this.environment = environment;
    }

    public int getEnvironment() {
        return environment;
    }

    public Task<Boolean> isReadyToPay(IsReadyToPayRequest request) {
        return Tasks.forResult(readyToPay);
    }

    /** Ends with the payment a test picked (once), else cancelled. */
    public Task<PaymentData> loadPaymentData(PaymentDataRequest request) {
        synchronized (requests) {
            requests.add(request.toJson());
        }
        String json = nextPaymentJson;
        nextPaymentJson = null;
        return json == null ? Tasks.<PaymentData>forCanceled() : Tasks.forResult(PaymentData.fromJson(json));
    }

    /** For tests: whether this device can pay with Google Pay. */
    public static void setReadyToPay(boolean ready) {
        readyToPay = ready;
    }

    /** For tests: the payment (its JSON) that the rider picks in the next sheet. */
    public static void pickNextPayment(String paymentJson) {
        nextPaymentJson = paymentJson;
    }

    /** For tests: the payment requests the sheets were opened with. */
    public static List<String> requests() {
        synchronized (requests) {
            return new ArrayList<>(requests);
        }
    }
}
