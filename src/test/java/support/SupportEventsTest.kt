package support

import app.support.events.SupportEvent
import com.cydaza.rider.presentation.states.injector.SupportEventModule
import journeytest.StandIn
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import standin.StandInHost
import testing.TrampolineSchedulers

/** What the journey chat reports to support: the messages the rider sends and taps on the call button. */
@RunWith(RobolectricTestRunner::class)
class SupportEventsTest {

    private val standIn = StandIn()
    private val events = SupportEventModule().run {
        provideSupportEventUseCase(
            provideSupportEventResource(provideSupportEventApi(provideSupportEventApiDefinition(StandInHost.environment(), StandInHost.client(standIn.token)))),
            TrampolineSchedulers,
        )
    }

    @Test
    fun aSentMessageAndAPhoneTapReachSupportForTheRidersJourney() {
        // A journey of this rider, with a driver assigned, so events about it are accepted.
        val journey = standIn.journey("hired", "driver-1")

        events.dispatch(SupportEvent.ChatMessageSent(journey.id, "ride_hailing", 2, "text", "I'm at the door", offensiveMessage = false)).blockingAwait()
        events.dispatch(SupportEvent.ChatPhoneTap(journey.id, phoneAvailable = true)).blockingAwait()

        // Filtering by journey id leaves out events for other journeys. The names must come in
        // dispatch order: message first, then the tap.
        val received = standIn.backend.supportChatEvents.filter { it.journeyId == journey.id }
        assertEquals(listOf("chat_message_sent", "chat_phone_tap"), received.map { it.name })
        assertEquals("I'm at the door", received[0].body.get("text").asString)
        assertEquals(true, received[1].body.get("phone_available").asBoolean)
    }

    @Test
    fun anEventForAnotherRidersJourneyFails() {
        val othersJourney = StandIn().journey("hired")

        // On a Completable, blockingGet returns the error or null. The journey belongs to a second
        // StandIn rider, so the dispatch fails.
        val error = events.dispatch(SupportEvent.ChatPhoneTap(othersJourney.id, phoneAvailable = false)).blockingGet()

        assertNotNull(error)
    }
}
