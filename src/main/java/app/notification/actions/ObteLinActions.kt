package app.notification.actions

import android.content.Context
import androidx.core.app.NotificationCompat
import app.journey.state2.RhState

/**
 * The buttons a journey notification offers for its state. An action is handled by the user
 * graph's push action handlers, and no state has one yet, so no button is added.
 */
object ObteLinActions {

    fun buildActions(
        stateName: RhState,
        userId: String,
        journeyId: String,
        context: Context,
        isHotHire: Boolean,
    ): List<NotificationCompat.Action> = emptyList()
}
