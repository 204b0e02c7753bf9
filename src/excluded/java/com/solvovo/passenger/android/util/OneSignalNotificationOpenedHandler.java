/*
 * Handles a tapped notification by opening MainActivity through OneSignalHelper.launchActivity.
 * The notification content travels as extras, and the application context serves as the launch
 * context.
 */
package com.solvovo.passenger.android.util;

import android.content.Context;
import android.content.Intent;

import com.onesignal.OSNotificationOpenResult;
import com.onesignal.OSNotificationPayload;
import com.onesignal.OneSignal;
import com.solvovo.passenger.android.SolvovoApplication;
import com.solvovo.passenger.android.activities.MainActivity;

public class OneSignalNotificationOpenedHandler implements OneSignal.NotificationOpenedHandler {
    @Override
    public void notificationOpened(OSNotificationOpenResult result) {
        OSNotificationPayload payload = result.notification.payload;
        Context context = SolvovoApplication.getContext();
        Intent i = new Intent(context, MainActivity.class);
        OneSignalHelper.launchActivity(context, i, payload);
    }
}
