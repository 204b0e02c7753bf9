package com.solvovo.passenger.android;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import androidx.legacy.content.WakefulBroadcastReceiver;

import com.solvovo.passenger.android.network.GCMController;

/**
 * Forwards every GCM broadcast to GCMController and holds a wake lock so the device stays awake
 * until that service finishes with the intent.
 */
public class GCMReceiver extends WakefulBroadcastReceiver {

    private static final String TAG = "GCMReceiver";

    @Override
    public void onReceive(Context context, Intent intent) {
        // Explicitly specify that GCMController will handle the intent.
        ComponentName comp = new ComponentName(context.getPackageName(),
                GCMController.class.getName());
        // Start the service, keeping the device awake while it is launching.
        startWakefulService(context, (intent.setComponent(comp)));
        setResultCode(Activity.RESULT_OK);
    }
}
