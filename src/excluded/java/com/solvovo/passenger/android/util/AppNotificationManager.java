/*
 * Posts and removes the app's status-bar notifications. Each show method decodes a large icon,
 * builds a NotificationCompat notification with the app name as title, attaches a PendingIntent
 * for the tap action and posts it under a fixed id. The ids decide what replaces what:
 * showDefaultNotification and showDefaultPushNotification each cancel the other's id before
 * posting, so at most one of the two is shown. Browser notifications add a time-based tag, so each
 * one stands alone.
 */
package com.solvovo.passenger.android.util;

import android.app.Activity;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.RingtoneManager;
import android.net.Uri;
import android.support.v4.app.NotificationCompat;

import com.solvovo.passenger.android.R;
import com.solvovo.passenger.android.activities.MainActivity;

public class AppNotificationManager {
	/**
	 * These public ids can be passed to clearNotification to remove the matching notification.
	 */
	public static final int REQUEST_SERVICE_NOTIFICATION = 1970;
	public static final int RATE_SERVICE_NOTIFICATION = 8745;

	private final static int PUSH_NOTIFICATION = 3997;
	private final static int CHECK_STATUS_NOTIFICATION = 9699;
	/**
	 * This has the same value as PUSH_NOTIFICATION, but it is posted with a per-call tag. The
	 * tagged notification is a different one, so untagged calls on PUSH_NOTIFICATION neither
	 * replace nor cancel it.
	 */
	private final static int PUSH_LINK_NOTIFICATION = 3997;// Pag.Web

	/**
	 * An ongoing notification cannot be swiped away by the user. Posting again replaces it, and
	 * clearNotification with REQUEST_SERVICE_NOTIFICATION removes it.
	 */
	public static void showRequestServiceNotification(Activity pActivity) {
		final Bitmap mLargeIcon = BitmapFactory.decodeResource(
				pActivity.getResources(),
				R.drawable.ic_large_quick_access);

		NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(
				pActivity)
				.setSmallIcon(R.drawable.ic_small_quick_access)
				.setContentTitle(pActivity.getString(R.string.app_name))
				.setLargeIcon(mLargeIcon)
				.setContentText(
						pActivity.getString(R.string.request_your_solvovo))
				.setOngoing(true);

		Intent resultIntent = new Intent(pActivity, MainActivity.class);
		// Request code 0 with FLAG_UPDATE_CURRENT reuses a matching existing PendingIntent and
		// refreshes its extras rather than creating a new one.
		PendingIntent resultPendingIntent = PendingIntent.getActivity(
				pActivity, 0, resultIntent, PendingIntent.FLAG_UPDATE_CURRENT);
		notificationBuilder.setContentIntent(resultPendingIntent);

		NotificationManager notificationManager = (NotificationManager) pActivity
				.getSystemService(Context.NOTIFICATION_SERVICE);
		notificationManager.notify(REQUEST_SERVICE_NOTIFICATION,
				notificationBuilder.build());
	}

	/**
	 * Cancels only the untagged notification with this id, so tagged browser notifications are not
	 * matched.
	 */
	public static void clearNotification(Context pContext, int pId) {
		NotificationManager notificationManager = (NotificationManager) pContext
				.getSystemService(Context.NOTIFICATION_SERVICE);
		notificationManager.cancel(pId);
	}

	public static void showDefaultNotification(Context pContext, String msg) {
		// Removes the push notification first, so this status message takes its place instead of
		// appearing beside it.
		clearNotification(pContext, PUSH_NOTIFICATION);
		final Bitmap mLargeIcon = BitmapFactory.decodeResource(
				pContext.getResources(),
				R.drawable.ic_large_default_notification);

		NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(
				pContext)
				.setSmallIcon(R.drawable.ic_small_quick_access)
				.setContentTitle(pContext.getString(R.string.app_name))
				.setLargeIcon(mLargeIcon).setContentText(msg);

		Intent resultIntent = new Intent(pContext, MainActivity.class);
		// CLEAR_TOP with SINGLE_TOP brings an existing MainActivity forward and hands it the
		// intent through onNewIntent instead of starting a fresh instance.
		resultIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP
				| Intent.FLAG_ACTIVITY_SINGLE_TOP);
		PendingIntent resultPendingIntent = PendingIntent.getActivity(pContext,
				0, resultIntent, PendingIntent.FLAG_UPDATE_CURRENT);
		notificationBuilder.setContentIntent(resultPendingIntent);

		NotificationManager notificationManager = (NotificationManager) pContext
				.getSystemService(Context.NOTIFICATION_SERVICE);
		notificationManager.notify(CHECK_STATUS_NOTIFICATION,
				notificationBuilder.build());
	}

	public static void showDefaultPushNotification(Context pContext, String msg) {
		// Does the reverse of showDefaultNotification: it drops the status notification and posts
		// under PUSH_NOTIFICATION, with the default notification sound.
		clearNotification(pContext, CHECK_STATUS_NOTIFICATION);
		final Bitmap mLargeIcon = BitmapFactory.decodeResource(
				pContext.getResources(), R.drawable.ic_large_rate_driver);
		Uri path = RingtoneManager
				.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);

		NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(
				pContext)
				.setSmallIcon(R.drawable.ic_small_quick_access)
				.setContentTitle(pContext.getString(R.string.app_name))
				.setLargeIcon(mLargeIcon).setSound(path).setContentText(msg);

		Intent resultIntent = new Intent(pContext, MainActivity.class);
		// Only CLEAR_TOP is set here, so an existing MainActivity with the standard launch mode is
		// finished and recreated rather than reused.
		resultIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		PendingIntent resultPendingIntent = PendingIntent.getActivity(pContext,
				0, resultIntent, PendingIntent.FLAG_UPDATE_CURRENT);
		notificationBuilder.setContentIntent(resultPendingIntent);

		NotificationManager notificationManager = (NotificationManager) pContext
				.getSystemService(Context.NOTIFICATION_SERVICE);
		notificationManager.notify(PUSH_NOTIFICATION,
				notificationBuilder.build());
	}

	public static void showBrowserPushNotification(Context pContext,
			String msg, String pUrl) {
		final Bitmap mLargeIcon = BitmapFactory.decodeResource(
				pContext.getResources(), R.drawable.ic_large_rate_driver);
		Uri path = RingtoneManager
				.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);

		// BigTextStyle lets a long message expand past one line. Auto-cancel removes the
		// notification when it is tapped, and PRIORITY_MAX ranks it above other notifications.
		NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(
				pContext)
				.setSmallIcon(R.drawable.ic_small_quick_access)
				.setContentTitle(pContext.getString(R.string.app_name))
				.setStyle(
						new NotificationCompat.BigTextStyle().bigText(msg))
				.setLargeIcon(mLargeIcon).setSound(path).setContentText(msg)
				.setAutoCancel(true).setPriority(NotificationCompat.PRIORITY_MAX);

		// A tap opens pUrl in whichever app handles ACTION_VIEW for that URI.
		Intent resultIntent = new Intent(Intent.ACTION_VIEW);
		resultIntent.setData(Uri.parse(pUrl));
		
		PendingIntent pending=PendingIntent.getActivity(pContext, 0, resultIntent,PendingIntent.FLAG_UPDATE_CURRENT);
		notificationBuilder.setContentIntent(pending);
		
		NotificationManager notificationManager = (NotificationManager) pContext
				.getSystemService(Context.NOTIFICATION_SERVICE);
		// The current time in milliseconds is the tag, so each call adds a separate notification.
		// Two calls within the same millisecond share a tag, and the later one replaces the
		// earlier.
		notificationManager.notify(
				String.valueOf(System.currentTimeMillis()),
				PUSH_LINK_NOTIFICATION, notificationBuilder.build());
	}
}
