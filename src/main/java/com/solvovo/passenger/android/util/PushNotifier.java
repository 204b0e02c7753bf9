/*
 * Posts push messages as notifications on a single high-importance channel named after the app.
 * Each one is posted with the fixed id 1 and a tag, so a new message with the same tag replaces
 * the one shown before, while different tags stack. Push types serve as tags; repeated messages
 * share one fixed tag and are posted silently.
 */
package com.solvovo.passenger.android.util;

import android.content.Context;

import androidx.core.app.NotificationChannelCompat;
import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;

import com.solvovo.passenger.android.R;

/**
 * Shows the older app's push messages as notifications: one a push type, the newest replacing the
 * last of its type. A repeated message is shown again without sound.
 */
public final class PushNotifier {

    private static final String CHANNEL = "push";
    private static final int PUSH_NOTIFICATION = 1;
    private static final String REPEATED = "repeated";

    private PushNotifier() {
    }

    public static void showNotification(Context context, String message, String pushType) {
        show(context, pushType, message, false);
    }

    public static void showRepeatedMessage(Context context, String message) {
        show(context, REPEATED, message, true);
    }

    private static void show(Context context, String tag, String message, boolean silent) {
        NotificationManagerCompat manager = NotificationManagerCompat.from(context);
        // Creating a channel whose id already exists does not reset its settings, so this can run
        // before every post.
        manager.createNotificationChannel(new NotificationChannelCompat.Builder(CHANNEL,
                NotificationManagerCompat.IMPORTANCE_HIGH).setName(context.getString(R.string.app_name)).build());
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, CHANNEL)
                .setSmallIcon(android.R.drawable.stat_notify_chat)
                .setContentTitle(context.getString(R.string.app_name))
                .setContentText(message)
                .setSilent(silent)
                .setAutoCancel(true);
        // The tag and the id together identify the notification; with the id fixed, the tag alone
        // decides which earlier notification is replaced.
        manager.notify(tag, PUSH_NOTIFICATION, builder.build());
    }
}
