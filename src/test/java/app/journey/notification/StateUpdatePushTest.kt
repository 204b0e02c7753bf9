/*
 * Builds a Firebase RemoteMessage from key-value pairs, parses its data with
 * StateUpdatePushNotificationApiModel.fromPayload and maps it to the domain push, checking which
 * event strings give a journey push.
 */
package app.journey.notification

import app.journey.state2.RhState
import com.google.firebase.messaging.RemoteMessage
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** A journey state push read as the journey push handler reads it (payload, then domain). */
@RunWith(RobolectricTestRunner::class)
class StateUpdatePushTest {

    private fun read(vararg data: Pair<String, String>) =
        StateUpdatePushNotificationApiModel.fromPayload(RemoteMessage.Builder("rider@fcm").setData(mapOf(*data)).build().data).toDomain()

    @Test
    fun driverStatePushNamesTheJourneyScreen() {
        // The event "pick up" maps to RhPickup, and is_hothire "TRUE" reads as true.
        val push = read("title" to "", "body" to "Your driver is here", "journey_id" to "j1", "rider_id" to "u1", "event" to "pick up", "is_hothire" to "TRUE")
        assertEquals(StateUpdatePushNotification("", "Your driver is here", "j1", "u1", RhState.RhPickup, true), push)
        // States with no screen of their own open home.
        assertEquals(RhState.Home, read("journey_id" to "j1", "event" to "rider cancel")?.stateName)
    }

    @Test
    fun pushWithAnUnknownEventIsNotAJourneyPush() {
        // Event matching is case-sensitive, so "Pick Up" gives null; a payload with no event gives
        // null too.
        assertNull(read("journey_id" to "j1", "event" to "Pick Up"))
        assertNull(read("journey_id" to "j1"))
    }
}
