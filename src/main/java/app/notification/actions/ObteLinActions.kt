package app.notification.actions

import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import androidx.core.app.NotificationCompat
import app.journey.state2.RhState
import app.push.notificationId
import com.cydaza.rider.push.notification.NotificationActionReceiver
import com.solvovo.passenger.android.R
import pushactions.PushActionHandler

/**
 * The buttons a journey notification offers for its state. A button's intent reaches
 * NotificationActionReceiver, where the user graph's push action handler for its action runs:
 * while the journey can still be cancelled (looking for a driver, driver on the way or arrived),
 * a cancel button.
 */
object ObteLinActions {

    private val CANCELLABLE = setOf(RhState.RhHire, RhState.RhHired, RhState.RhArrived)

    fun buildActions(
        stateName: RhState,
        userId: String,
        journeyId: String,
        context: Context,
        isHotHire: Boolean,
    ): List<NotificationCompat.Action> =
        if (stateName in CANCELLABLE) {
            val intent = Intent(context, NotificationActionReceiver::class.java)
                .setAction(PushActionHandler.CANCEL)
                .putExtra("JOURNEY_ID", journeyId)
                .putExtra("USER_ID", userId)
            val pendingIntent = PendingIntent.getBroadcast(context, journeyId.notificationId(), intent, PendingIntent.FLAG_IMMUTABLE)
            listOf(NotificationCompat.Action(0, context.getString(R.string.notification_action_cancel_journey), pendingIntent))
        } else {
            emptyList()
        }
}
