/*
 * Checks that the action button on a journey notification cancels the journey. A hired push goes
 * into the messaging service, and the test picks the button titled Cancel journey. It then sends
 * the broadcast that button's PendingIntent wraps, and waits until the journey's state on standIn
 * becomes rider cancel.
 */
package com.cydaza.rider.push.notification

import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import com.cydaza.rider.push.CydazaFirebaseMessagingService
import journeytest.StandIn
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import start.StandInRiderApplication
import testing.SignedInRider

/** A journey notification's button, pressed on the shade: its broadcast reaches the app's receiver. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp-xxhdpi", application = StandInRiderApplication::class)
class NotificationActionTest {

    private val standIn = StandIn()
    /**
     * SignedInRider provides the app, a waitUntil helper and close, which the After method calls
     * so each test releases it.
     */
    private val rider = SignedInRider(standIn)

    @After
    fun close() = rider.close()

    @Test
    fun cancelButtonCancelsTheJourney() {
        val journey = standIn.journey("hired", "driver-1")
        Robolectric.buildService(CydazaFirebaseMessagingService::class.java).create().get()
            .handleIntent(Intent("com.google.android.c2dm.intent.RECEIVE").apply {
                putExtra("google.message_id", "m-${standIn.backend.newId()}")
                putExtra("journey_id", journey.id)
                putExtra("rider_id", standIn.user.id)
                putExtra("event", "hired")
                putExtra("title", "")
                putExtra("body", "Your driver is on the way")
            })
        val manager = rider.app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        // single fails unless exactly one notification is posted and exactly one of its actions
        // has this title.
        val cancel = shadowOf(manager).allNotifications.single().actions.single { it.title == "Cancel journey" }

        // Sends the intent saved in the action's PendingIntent directly as a broadcast, so the
        // app's receiver handles it as if the button were pressed.
        rider.app.sendBroadcast(shadowOf(cancel.actionIntent).savedIntent)

        rider.waitUntil { journey.state == "rider cancel" }
    }
}
