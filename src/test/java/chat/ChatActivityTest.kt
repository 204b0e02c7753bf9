package chat

import android.app.Activity
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
import app.di.usecase.SupportModule
import app.journey.state3.QuaneVan
import app.navigation2.ActivityNavigator2
import clock.SystemClock2
import com.cydaza.rider.data.state.RHStateApiDefinition
import com.cydaza.rider.presentation.contactdriver.ContactDriverNavigatorImpl
import com.cydaza.rider.presentation.states.injector.SupportEventModule
import com.google.firebase.Timestamp
import com.google.firebase.firestore.FirebaseFirestore
import com.solvovo.passenger.android.R
import journeytest.StandIn
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import rider.state.RHStateRepository
import serialization.StateEncoderImpl
import standin.StandInHost
import start.StandInRiderApplication
import stubserver.StubServer
import testing.RecordingAnalytics
import testing.SignedInRider
import testing.TrampolineSchedulers

/**
 * The chat with the driver: contacting the driver of a hired journey opens the journey's chat room
 * (ChatActivity), which shows the room's messages from the chat's store and sends the rider's
 * through the chat API's offensive-text filter; support hears of each message sent, with its verdict.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = StandInRiderApplication::class)
class ChatActivityTest {

    private val standIn = StandIn()
    private val journey = standIn.journey("hired", "driver-${standIn.backend.newId()}")
    private val rider = SignedInRider(standIn)
    private val graph = rider.app.getOrCreateCurrentUserComponent()!!
    private val host = Robolectric.buildActivity(AppCompatActivity::class.java).setup()
    private val state = QuaneVan(
        RHStateRepository(standIn.service(RHStateApiDefinition::class, publicApi = true), StateEncoderImpl(), SystemClock2())
            .getState(journey.id).blockingFirst()
    )
    private val chat = SupportModule().provideSupportViewModel(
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
    private val messages = FirebaseFirestore.getInstance().collection("chats").document(journey.id).collection("messages")
    private var screen: ActivityController<Activity>? = null

    @After
    fun close() {
        screen?.pause()?.stop()?.destroy()
        chat.onDestroy()
        host.pause().stop().destroy()
        rider.close()
    }

    /** Contacts the driver from the journey and opens the chat screen that this starts. */
    @Suppress("UNCHECKED_CAST")
    private fun openChat(): Activity {
        chat.initializeChat(state)
        rider.waitUntil { graph.getHermesClient().findChatRoom(journey.id) != null }
        chat.onContactDriverClicked()
        val started = shadowOf(rider.app).nextStartedActivity
        val controller = Robolectric.buildActivity(Class.forName(started.component!!.className) as Class<Activity>, started)
        screen = controller
        return controller.setup().get()
    }

    private fun Activity.send(text: String) {
        requireViewById<EditText>(R.id.editTextChatMessage).setText(text)
        requireViewById<TextView>(R.id.sendButton).performClick()
    }

    private fun Activity.shownMessages(): List<String> {
        val list = requireViewById<RecyclerView>(R.id.recyclerViewChatMessages)
        list.measure(0, 0)
        list.layout(0, 0, 1000, 5000)
        return (0 until list.childCount).mapNotNull { list.getChildAt(it).findViewById<TextView>(R.id.textViewChatMessage)?.text?.toString() }
    }

    private fun storedMessages(): Map<String, Any> {
        val read = messages.get()
        rider.waitUntil { read.isComplete }
        return read.result.documents.associate { it.data!!["text"] as String to it.data!!["offensive_message"]!! }
    }

    @Test
    fun theChatShowsTheDriversMessagesAndTheRidersMessageOnceSent() {
        chat.initializeChat(state)
        rider.waitUntil { graph.getHermesClient().findChatRoom(journey.id) != null }
        val room = graph.getHermesClient().findChatRoom(journey.id)!!.currentConfiguration
        messages.document("driver-1").set(
            mapOf(
                "id" to "driver-1", "text" to "I'm at the entrance", "type" to "FREE_TEXT", "sent_date" to Timestamp.now(),
                "sender_user_id" to room.interlocutor.id, "receiver_user_id" to room.user.id,
            )
        )

        val chatScreen = openChat()
        assertEquals(room.interlocutor.name, chatScreen.requireViewById<TextView>(R.id.textViewChatTitle).text.toString())
        rider.waitUntil { chatScreen.shownMessages().contains("I'm at the entrance") }

        chatScreen.send("  Coming down now ")

        rider.waitUntil { chatScreen.shownMessages().contains("Coming down now") }
        assertEquals(listOf("I'm at the entrance", "Coming down now"), chatScreen.shownMessages())
        assertEquals("", chatScreen.requireViewById<EditText>(R.id.editTextChatMessage).text.toString())
    }

    @Test
    fun anOffensiveMessageIsMarkedWhereItIsStoredAndWhereSupportHearsOfIt() {
        val chatScreen = openChat()

        chatScreen.send("Thanks, see you soon")
        chatScreen.send("Hurry up, you idiot")

        rider.waitUntil { storedMessages().size == 2 }
        assertEquals(mapOf("Thanks, see you soon" to false, "Hurry up, you idiot" to true), storedMessages())
        assertEquals(2, StubServer.running!!.received.count { it.path.endsWith("snowflake/analyze") && journey.id in it.body })
        rider.waitUntil { standIn.backend.supportChatEvents.count { it.journeyId == journey.id } == 2 }
        val reported = standIn.backend.supportChatEvents.filter { it.journeyId == journey.id }.map { it.body }
        assertEquals(setOf("Thanks, see you soon" to false, "Hurry up, you idiot" to true), reported.map { it.get("text").asString to it.get("offensive_message").asBoolean }.toSet())
    }
}
