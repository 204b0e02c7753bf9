package chat

import androidx.appcompat.app.AppCompatActivity
import app.di.usecase.SupportModule
import app.journey.state3.QuaneVan
import app.navigation2.ActivityNavigator2
import clock.SystemClock2
import com.cydaza.rider.data.state.RHStateApiDefinition
import com.cydaza.rider.presentation.contactdriver.ContactDriverActivity
import com.cydaza.rider.presentation.contactdriver.ContactDriverNavigatorImpl
import com.cydaza.rider.presentation.states.injector.SupportEventModule
import journeytest.StandIn
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import rider.state.RHStateRepository
import serialization.StateEncoderImpl
import standin.StandInHost
import start.StandInRiderApplication
import support.chat.ChatController
import testing.RecordingAnalytics
import testing.SignedInRider
import testing.TrampolineSchedulers

/** The chat with the driver, as SupportModule builds it for the journey sheets: contacting the driver opens the journey's chat room. */
@RunWith(RobolectricTestRunner::class)
@Config(application = StandInRiderApplication::class)
class DriverChatTest {

    private val standIn = StandIn()
    private val journey = standIn.journey("hired", "driver-${standIn.backend.newId()}")
    private val rider = SignedInRider(standIn)
    private val graph = rider.app.getOrCreateCurrentUserComponent()!!
    private val host = Robolectric.buildActivity(AppCompatActivity::class.java).setup()
    private val state = QuaneVan(
        RHStateRepository(standIn.service(RHStateApiDefinition::class, publicApi = true), StateEncoderImpl(), SystemClock2())
            .getState(journey.id).blockingFirst()
    )
    private val chat: ChatController = SupportModule().provideSupportViewModel(
        SupportEventModule().run {
            provideSupportEventUseCase(
                provideSupportEventResource(provideSupportEventApi(provideSupportEventApiDefinition(StandInHost.environment(), StandInHost.client(standIn.token)))),
                TrampolineSchedulers,
            )
        },
        graph.chatRoomCreator(),
        graph.chatActions(),
        ContactDriverNavigatorImpl(ActivityNavigator2(host.get(), graph.getAppLinkSaver(), graph.getViewStateStore())),
        RecordingAnalytics(),
        TrampolineSchedulers,
    )

    @After
    fun close() {
        chat.onDestroy()
        host.pause().stop().destroy()
        rider.close()
    }

    @Test
    fun contactingTheDriverOpensTheJourneysChatRoom() {
        var roomCreated = false
        chat.initializeChat(state) { roomCreated = true }
        rider.waitUntil { roomCreated }

        chat.onContactDriverClicked()

        val room = graph.getHermesClient().findChatRoom(journey.id)!!
        assertTrue(room.isOpenRequested)
        assertEquals(state.driver!!.name, room.configuration.interlocutor.name)
        assertTrue(shadowOf(host.get()).nextStartedActivity == null)
    }

    @Test
    fun withoutAChatRoomThePhoneTapReachesSupportAndTheMaskedCallOpens() {
        chat.updateState(state)

        chat.onContactDriverClicked()

        val opened = shadowOf(host.get()).nextStartedActivity
        assertEquals(ContactDriverActivity::class.java.name, opened.component!!.className)
        val tap = standIn.backend.supportChatEvents.single { it.journeyId == journey.id }
        assertEquals("chat_phone_tap", tap.name)
        assertTrue(tap.body.get("phone_available").asBoolean)
        assertFalse(graph.getHermesClient().findChatRoom(journey.id)?.isOpenRequested ?: false)
    }
}
