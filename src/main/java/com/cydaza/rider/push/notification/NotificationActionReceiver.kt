/*
 * Handles taps on push notification action buttons for a journey. It reads the journey and user
 * ids from the intent, looks up a handler keyed by the intent action in the current user
 * component, and lets that handler decide. If the handler does not explicitly return false, the
 * journey is opened. When there is no user component or either id is missing or blank, an error is
 * logged and nothing happens.
 */
package com.cydaza.rider.push.notification

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import com.cydaza.rider.RiderApplication
import app.di8.UserComponent
import logging.Logger
import pushactions.ObteLinLauncher
import pushactions.PushActionHandler

class NotificationActionReceiver : BroadcastReceiver() {

    override fun onReceive(context: Context, intent: Intent) {
        val userComponent = getUserComponent(context)
        val journeyId: String = intent.extras?.getString("JOURNEY_ID") ?: ""
        val userId: String = intent.extras?.getString("USER_ID") ?: ""
        // Missing values are logged and the action is dropped.
        if (userComponent == null || journeyId.isBlank() || userId.isBlank()) {
            Logger.of(this).e(IllegalStateException("Missing values for push notification action")) {
                "Missing values for push notification action: userComponent=$userComponent, journeyId=$journeyId, userId=$userId"
            }
            return
        }
        // A null action, or an action with no entry in the map, gives a null handler.
        val resources: PushActionHandler? = userComponent?.pushActionHandlers()?.get(intent.action)
        // Without a handler for the action, the journey is opened
        if (resources?.handle(userId, journeyId) != false) {
            // Runs both when the handler returns true and when there is no handler; only an
            // explicit false skips it.
            ObteLinLauncher.launch(context, journeyId)
        }
    }

    /**
     * Assumes the application object is a RiderApplication, since the cast throws otherwise; the
     * result can still be null, which onReceive treats as missing input.
     */
    fun getUserComponent(context: Context): UserComponent? =
        (context.applicationContext as RiderApplication).getOrCreateCurrentUserComponent()
}
