/*
 * Builds Android notifications for journey pushes and deep-link pushes. On API 26 and later,
 * createJourneyChannel registers the channel they post to. The two builder extensions give both
 * kinds the same look: the app name when the title is blank, the primary colour, expanded text and
 * the status category. Each then sets its content intent from the matching pending-intent
 * function. The journey path opens ObteLinHandlerActivity with an ObteLin parcel and also adds
 * state-specific action buttons to the same builder, while the deep-link path fires a plain view
 * intent for the URI.
 */
package app.journey.notification

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import androidx.core.app.NotificationCompat
import app.push.notificationId
import app.journey.state2.RhState
import logging.logger as loggerFor
import app.notification.actions.ObteLinActions
import app.ui.getColorCompat
import com.cydaza.rider.presentation.notification.ObteLinHandlerActivity
import com.cydaza.rider.service.model.ObteLin
import com.solvovo.passenger.android.R

/**
 * Calling this with an isPriorityHigh of true gives IMPORTANCE_HIGH, and any other value gives
 * IMPORTANCE_DEFAULT. Re-creating an existing channel id does not override an importance the user
 * has already changed in system settings.
 */
fun NotificationManager.createJourneyChannel(
    context: Context,
    channelId: String,
    channelName: String,
    isPriorityHigh: Boolean = false,
    showBadge: Boolean = false
) {
    // Notification channels only exist from API 26 on
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
        val importance = if (isPriorityHigh) NotificationManager.IMPORTANCE_HIGH else NotificationManager.IMPORTANCE_DEFAULT
        val channel = NotificationChannel(channelId, channelName, importance)

        channel.apply {
            enableLights(true)
            description = context.getString(R.string.notification_journey_channel_description)
            lightColor = context.getColorCompat(R.color.default_info_active)
            setShowBadge(showBadge)
            lockscreenVisibility = NotificationCompat.VISIBILITY_PUBLIC
        }
        createNotificationChannel(channel)
    }
}

fun NotificationCompat.Builder.applyJourneyContent(
    title: String,
    message: String,
    journeyId: String,
    userId: String,
    stateName: RhState,
    isHotHire: Boolean
) {
    // ifBlank also covers whitespace, so a title of "  " shows the app_name string instead.
    val notificationTitle = title.ifBlank { mContext.getString(R.string.app_name) }
    // The null sound and vibration and the 150 ms on, 150 ms off light pattern only apply before
    // API 26; from API 26 on, the channel's settings decide these instead.
    this.
    // small icon drawable resource
    setSmallIcon(2131232793).
    setColor(
        mContext.getColorCompat(R.color.default_action_primary)
    ).
    setContentTitle(notificationTitle).
    setContentText(message).
    setStyle(NotificationCompat.BigTextStyle().bigText(message)).
    setSound(null).
    setLights(mContext.getColorCompat(R.color.default_action_primary), 150, 150).
    setVibrate(null).
    setCategory(NotificationCompat.CATEGORY_STATUS).
    setPriority(NotificationCompat.PRIORITY_DEFAULT).
    setContentIntent(createJourneyPendingIntent(this, isHotHire, userId, journeyId, stateName))
}

/**
 * Besides returning the intent, this adds the state's action buttons to the builder, so calling it
 * twice on one builder adds every action twice. The request code comes from
 * journeyId.notificationId(). Intents that differ only in extras count as equal, so for one
 * journey the first PendingIntent, with its first extras, is reused.
 */
fun createJourneyPendingIntent(
    builder: NotificationCompat.Builder,
    isHotHire: Boolean,
    userId: String,
    journeyId: String,
    stateName: RhState
): PendingIntent {
    loggerFor(builder).debug { "createPendingIntent for journey $journeyId , hashCode ${journeyId.notificationId()}" }
    val obteLin = ObteLin(
        journeyId,
        userId
    )

    val bundle = Bundle().apply { putParcelable("obteLin", obteLin) }

    val intent = Intent(
        builder.mContext,
        ObteLinHandlerActivity::class.java
    ).apply {
        // NEW_TASK is needed to start an activity from a notification. Combined with CLEAR_TASK,
        // it removes the existing task so the handler activity starts as its root.
        addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
        addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)
        addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
    }

    intent.putExtras(bundle)

    ObteLinActions.buildActions(stateName, userId, journeyId, builder.mContext, isHotHire).forEach {
        builder.addAction(it)
    }

    // Apps targeting API 31 or later must state mutability, and FLAG_IMMUTABLE stops receivers
    // from filling in the intent.
    return PendingIntent.getActivity(
        builder.mContext,
        journeyId.notificationId(),
        intent,
        PendingIntent.FLAG_IMMUTABLE
    )
}

/**
 * Uses the same styling as applyJourneyContent but adds no action buttons, and the caller chooses
 * the request code.
 */
fun NotificationCompat.Builder.applyDeepLinkContent(
    title: String,
    message: String,
    actionRequestCode: Int,
    deepLink: String
) {
    val notificationTitle = title.ifBlank { mContext.getString(R.string.app_name) }
    this.
        // small icon drawable resource
        setSmallIcon(2131232793).
        setColor(
            mContext.getColorCompat(R.color.default_action_primary)
        ).
        setContentTitle(notificationTitle).
        setContentText(message).
        setStyle(NotificationCompat.BigTextStyle().bigText(message)).
        setSound(null).
        setLights(mContext.getColorCompat(R.color.default_action_primary), 150, 150).
        setVibrate(null).
        setCategory(NotificationCompat.CATEGORY_STATUS).
        setPriority(NotificationCompat.PRIORITY_DEFAULT).
        setContentIntent(createDeepLinkPendingIntent(this, deepLink, actionRequestCode))
}

fun createDeepLinkPendingIntent(
    builder: NotificationCompat.Builder,
    deepLink: String,
    requestCode: Int
): PendingIntent {
    loggerFor(builder).debug { "createDeepLinkPendingIntent" }

    // No component is set, so the system resolves whichever activity handles the parsed URI.
    val intent = Intent(Intent.ACTION_VIEW).apply {
        addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
        addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)
        addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
    }
    intent.data = Uri.parse(deepLink)

    // Intent equality includes the data URI, so two different deep links with the same requestCode
    // still get separate PendingIntents.
    return PendingIntent.getActivity(
        builder.mContext,
        requestCode,
        intent,
        PendingIntent.FLAG_IMMUTABLE
    )
}
