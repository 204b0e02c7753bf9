/*
 * Forwards each result to an optional ResultCallback. Delivery uses the Handler given to the
 * constructor.
 */
package com.solvovo.passenger.android.util;

import android.os.Bundle;
import android.os.Handler;
import android.os.ResultReceiver;

public class AsyncResultReceiver extends ResultReceiver {

    private ResultCallback callback;

    public AsyncResultReceiver(Handler handler) {
        super(handler);
    }
    
    public void setCallback(ResultCallback callback){
    	this.callback = callback;
    }

    @Override
    protected void onReceiveResult(int resultCode, Bundle resultData) {
        // Results that arrive with no callback set are dropped. Replacing the callback affects
        // only later results.
        if (callback != null) {
            callback.onResult(resultCode, resultData);
        }
    }
}
