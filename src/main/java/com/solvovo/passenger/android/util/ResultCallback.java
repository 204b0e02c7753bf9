package com.solvovo.passenger.android.util;

import android.os.Bundle;

/** What AsyncResultReceiver hands each result it receives to. */
public interface ResultCallback {

    void onResult(int resultCode, Bundle resultData);
}
