package com.solvovo.passenger.android.util;

import android.os.Bundle;
import android.os.Handler;
import android.os.ResultReceiver;

/** Hands the results of the older app's server calls to the Receiver that is set. */
public class ApiResultReceiver extends ResultReceiver {

    private Receiver mReceiver;

    public ApiResultReceiver(Handler handler) {
        super(handler);
    }

    public void setReceiver(Receiver receiver) {
        mReceiver = receiver;
    }

    public interface Receiver {
        void onReceiveResult(int resultCode, Bundle resultData);
    }

    @Override
    protected void onReceiveResult(int resultCode, Bundle resultData) {
        if (mReceiver != null) {
            mReceiver.onReceiveResult(resultCode, resultData);
        }
    }
}
