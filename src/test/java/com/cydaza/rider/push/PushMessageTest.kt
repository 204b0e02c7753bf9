/*
 * Feeds data-only pushes into CydazaFirebaseMessagingService through handleIntent with a receive
 * intent, then inspects what the NotificationManager shadow holds. The init signs the rider in
 * before any test runs, so both the pushes and the tapped notification find a session. Journey,
 * waiting-time and support-reply payloads are each checked for text, title and where the content
 * intent leads. One test follows the tap into ObteLinHandlerActivity and waits for the session's
 * first backend calls.
 */
package com.cydaza.rider.push

import android.app.Notification
import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import androidx.test.core.app.ApplicationProvider
import com.cydaza.rider.domain.authorization.model.OAuthAuthorization
import com.cydaza.rider.domain.user.DomainUser
import com.cydaza.rider.domain.user.PhoneNumber
import com.cydaza.rider.presentation.notification.ObteLinHandlerActivity
import journeytest.StandIn
import android.os.Looper
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import start.StandInRiderApplication
import user.Session

/** A push delivered to the app's messaging service as Play services delivers it. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp-xxhdpi", application = StandInRiderApplication::class)
class PushMessageTest {

    /**
     * rider supplies the user, token, journeys, ids and the server's request record that the
     * pushes and assertions use.
     */
    private val rider = StandIn()
    private val app = ApplicationProvider.getApplicationContext<StandInRiderApplication>()

    /**
     * Runs for every test instance, so each test starts with a session for rider's user holding a
     * V2 Bearer authorization with rider.token.
     */
    init {
        // The rider signed in earlier on this device.
        val user = DomainUser(rider.user.id, rider.user.name, "", rider.user.email, PhoneNumber(rider.user.mobileCountryCode, rider.user.mobileNumber))
        app.appComponent.getSessionHandler().handleSession(Session(user, OAuthAuthorization("Bearer", rider.token, null, OAuthAuthorization.Version.V2)))
    }

    private fun deliver(vararg data: Pair<String, String>) {
        // A new service is built and created for each push, so no service state carries over
        // between deliveries.
        val service = Robolectric.buildService(CydazaFirebaseMessagingService::class.java).create().get()
        service.handleIntent(Intent("com.google.android.c2dm.intent.RECEIVE").apply {
            // Each push gets a fresh id from rider.backend.newId, so two deliveries never share a
            // message id.
            putExtra("google.message_id", "m-${rider.backend.newId()}")
            data.forEach { putExtra(it.first, it.second) }
        })
    }

    /**
     * Creates a journey in the pick up state and pushes that event for it. single() fails unless
     * exactly one notification was posted.
     */
    private fun shownNotification(): Notification {
        val journey = rider.journey("pick up")
        deliver("journey_id" to journey.id, "rider_id" to rider.user.id, "event" to "pick up", "title" to "", "body" to "Your driver is here")
        val manager = app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        return shadowOf(manager).allNotifications.single()
    }

    @Test
    fun journeyPushIsShownAsTheJourneysNotification() {
        val shown = shownNotification()
        assertEquals("Your driver is here", shown.extras.getCharSequence(Notification.EXTRA_TEXT).toString())
        assertEquals(ObteLinHandlerActivity::class.java.name, shadowOf(shown.contentIntent).savedIntent.component!!.className)
    }

    @Test
    fun tappedNotificationIsTakenOffAndStartsTheRidersSession() {
        val tap = shadowOf(shownNotification().contentIntent).savedIntent
        // Cleared so that only requests made after the tap can satisfy the wait below.
        rider.server.received.clear()
        Robolectric.buildActivity(ObteLinHandlerActivity::class.java, tap).setup()

        val manager = app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        // Opening the handler activity with the tapped intent removes the notification it came
        // from.
        assertTrue(shadowOf(manager).allNotifications.isEmpty())
        // The rider's session starts: its start tasks call the backend with the rider's token.
        val until = System.currentTimeMillis() + 10_000
        // The main looper is idled repeatedly for up to 10 seconds, and the loop stops as soon as
        // any request carries rider's bearer token. The assertion then requires one such request
        // to the feature_flags path, so a token-bearing call to another path alone would fail it.
        while (rider.server.received.none { it.bearer() == rider.token } && System.currentTimeMillis() < until) {
            shadowOf(Looper.getMainLooper()).idle()
        }
        assertTrue(rider.server.received.any { it.bearer() == rider.token && it.path.endsWith("rider/api/v1/feature_flags") })
    }

    @Test
    fun waitingTimePushIsShownWithItsDeepLink() {
        // This payload carries no journey_id; the rider id, event name and body alone yield a
        // notification with the waiting-time deep link.
        deliver("rider_id" to rider.user.id, "event" to "tos_cooldown_finished", "title" to "", "body" to "You can book a scooter again")

        val manager = app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        val shown = shadowOf(manager).allNotifications.single()
        assertEquals("You can book a scooter again", shown.extras.getCharSequence(Notification.EXTRA_TEXT).toString())
        assertEquals("acme:///tos_waiting_time", shadowOf(shown.contentIntent).savedIntent.dataString)
    }

    @Test
    fun supportReplyPushIsShownWithTheSupportChatLink() {
        // A support reply arrives as one JSON string under message. Its name becomes the
        // notification title and its text the body.
        deliver("message" to """{"_id":"z-1","type":"text","name":"Ana from support","text":"Your refund is on its way"}""")

        val manager = app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        val shown = shadowOf(manager).allNotifications.single()
        assertEquals("Ana from support", shown.extras.getCharSequence(Notification.EXTRA_TITLE).toString())
        assertEquals("Your refund is on its way", shown.extras.getCharSequence(Notification.EXTRA_TEXT).toString())
        assertEquals("cydaza:///support-chat?resume_last_session=true", shadowOf(shown.contentIntent).savedIntent.dataString)
    }
}
