/*
 * Handles a notification that arrives while the app runs. It lists the running tasks and, for each
 * task whose base activity belongs to this package, launches InvisibleActivity with the payload
 * extras through OneSignalHelper. No launch happens when none of the app's tasks is running.
 */
package com.solvovo.passenger.android.util;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;

import com.onesignal.OSNotification;
import com.onesignal.OSNotificationPayload;
import com.onesignal.OneSignal;
import com.solvovo.passenger.android.SolvovoApplication;
import com.solvovo.passenger.android.activities.InvisibleActivity;

import java.util.List;

public class OneSignalNotificationReceivedHandler implements OneSignal.NotificationReceivedHandler {

    @Override
    public void notificationReceived(OSNotification notification) {
        OSNotificationPayload payload = notification.payload;
        Context context = SolvovoApplication.getContext();
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        // Integer.MAX_VALUE asks for every task the system will report.
        List<ActivityManager.RunningTaskInfo> runningTaskInfoList =  manager.getRunningTasks(Integer.MAX_VALUE);
        for (ActivityManager.RunningTaskInfo runningTaskInfo : runningTaskInfoList){
            if(context.getPackageName().equalsIgnoreCase(runningTaskInfo.baseActivity.getPackageName())){
                //iterate per task and launch for the ones using our package
                Intent i = new Intent(context, InvisibleActivity.class);
                OneSignalHelper.launchActivity(context, i, payload);
            }
        }
    }
}
