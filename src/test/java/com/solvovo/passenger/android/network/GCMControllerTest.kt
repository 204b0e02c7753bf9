/*
 * Checks GCMController, the IntentService that turns push intents into notifications. The first
 * test sends the push as an ordered broadcast, checks that it ends in a started GCMController, and
 * runs that service by hand. The second test runs the service directly several times on one
 * intent. Notifications are read from the NotificationManager shadow.
 */
package com.solvovo.passenger.android.network

import android.app.Notification
import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.os.Looper
import android.os.Vibrator
import androidx.test.core.app.ApplicationProvider
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowMediaPlayer

@RunWith(RobolectricTestRunner::class)
class GCMControllerTest {

    private val context = ApplicationProvider.getApplicationContext<Context>()
    private val notifications get() =
        shadowOf(context.getSystemService(NotificationManager::class.java)).allNotifications

    /**
     * push_type is added only when given, so a push without a type can be built.
     */
    private fun push(message: String, pushType: String? = null) =
        Intent("com.google.android.c2dm.intent.RECEIVE")
            .addCategory(context.packageName)
            .putExtra("message_text", message)
            .apply { if (pushType != null) putExtra("push_type", pushType) }

    private fun text(notification: Notification) =
        notification.extras.getCharSequence(Notification.EXTRA_TEXT).toString()

    /**
     * Gives every data source an empty MediaInfo, so sounds the controller plays through
     * MediaPlayer can be prepared under Robolectric.
     */
    @Before
    fun sounds() = ShadowMediaPlayer.setMediaInfoProvider { ShadowMediaPlayer.MediaInfo() }

    @Test
    fun aPushReachesTheControllerAndShowsItsMessage() {
        val intent = push("Your driver is here", "arrival")
        context.sendOrderedBroadcast(intent, null)
        // Runs the broadcast's receivers, which are expected to start the service.
        shadowOf(Looper.getMainLooper()).idle()

        val started = shadowOf(ApplicationProvider.getApplicationContext<android.app.Application>()).nextStartedService
        assertEquals(GCMController::class.java.name, started.component!!.className)

        // Robolectric only records started services, so the test builds GCMController from the
        // recorded intent and runs its work.
        Robolectric.buildIntentService(GCMController::class.java, started).create().handleIntent()

        assertEquals(listOf("Your driver is here"), notifications.map(::text))
        assertTrue(shadowOf(context.getSystemService(Vibrator::class.java)).isVibrating)
    }

    @Test
    fun aRepeatedMessageIsShownAgainAndOneWithoutTypeIsNot() {
        val intent = push("Trip ended", "finish")
        val controller = Robolectric.buildIntentService(GCMController::class.java, intent).create()
        controller.handleIntent()
        controller.handleIntent()
        // The controller keeps the same intent object, so replacing its extras makes the next run
        // see a push with no push_type.
        intent.replaceExtras(push("Quiet note"))
        controller.handleIntent()

        // Two identical pushes give two notifications, and the push without a type adds none.
        assertEquals(2, notifications.size)
        assertTrue(notifications.all { text(it) == "Trip ended" })
    }
}
