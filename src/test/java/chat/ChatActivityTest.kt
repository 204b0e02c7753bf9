package chat

import android.app.Activity
import android.os.Looper
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.journey.arrived.ArrivedFragment
import app.state.ClearStateAction
import app.state.NotifyStateAction
import com.cydaza.hermes.presentation.chat.ChatActivity
import com.cydaza.rider.presentation.states.lormeria.LormeRiaActivity
import com.google.firebase.Timestamp
import com.google.firebase.firestore.FirebaseFirestore
import com.solvovo.passenger.android.R
import journeytest.StandIn
import journeytest.awaitText
import journeytest.tap
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import start.StandInRiderApplication
import stubserver.StubServer
import testing.SignedInRider
import java.time.Duration

/**
 * The chat with the driver, from the home: the arrived sheet of the rider's journey opens the journey's chat room as it
 * starts, and "Contact the driver" opens it (ChatActivity). The screen shows the room's messages from the chat's store,
 * where the driver's app writes them, and sends the rider's through the chat API's offensive-text filter; support hears
 * of each message sent, with its verdict.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp-xxhdpi", application = StandInRiderApplication::class)
class ChatActivityTest {

    private val standIn = StandIn()
    private val rider = SignedInRider(standIn)
    private val journey = standIn.journey("arrived", "driver-1")
    private val graph = rider.app.getOrCreateCurrentUserComponent()!!
    private val messages = FirebaseFirestore.getInstance().collection("chats").document(journey.id).collection("messages")

    @After
    fun close() = rider.close()

    /** The home's arrived sheet for the journey, once its chat room with the driver is open. */
    private fun home(): LormeRiaActivity {
        val journeys = graph.cyveZoRepository()
        ClearStateAction(journeys).execute()
        NotifyStateAction(journeys).execute()
        rider.waitUntil(40_000) { journeys.currentRhState()?.journeyId == journey.id }
        val home = rider.open(LormeRiaActivity::class.java)
        rider.waitUntil(40_000) { home.supportFragmentManager.fragments.any { it is ArrivedFragment } }
        home.awaitText("Contact the driver", 40_000)
        rider.waitUntil(30_000) { graph.getHermesClient().findChatRoom(journey.id) != null }
        return home
    }

    /** "Contact the driver" on the home's sheet, and the chat screen it opens. */
    private fun contactTheDriver(home: LormeRiaActivity): ChatActivity {
        // The buttons ignore taps in the first half second after the device starts (ClickThrottle).
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        home.tap("Contact the driver")
        return rider.follow(home, ChatActivity::class.java)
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
        val home = home()
        // The driver writes in the journey's room, as the driver's app does.
        val room = graph.getHermesClient().findChatRoom(journey.id)!!.currentConfiguration
        messages.document("driver-1").set(
            mapOf(
                "id" to "driver-1", "text" to "I'm at the entrance", "type" to "FREE_TEXT", "sent_date" to Timestamp.now(),
                "sender_user_id" to room.interlocutor.id, "receiver_user_id" to room.user.id,
            )
        )

        val chat = contactTheDriver(home)
        assertEquals("Driver 1", chat.requireViewById<TextView>(R.id.textViewChatTitle).text.toString())
        rider.waitUntil(30_000) { chat.shownMessages().contains("I'm at the entrance") }

        chat.send("  Coming down now ")

        rider.waitUntil(30_000) { chat.shownMessages().contains("Coming down now") }
        assertEquals(listOf("I'm at the entrance", "Coming down now"), chat.shownMessages())
        assertEquals("", chat.requireViewById<EditText>(R.id.editTextChatMessage).text.toString())
    }

    @Test
    fun anOffensiveMessageIsMarkedWhereItIsStoredAndWhereSupportHearsOfIt() {
        val chat = contactTheDriver(home())

        chat.send("Thanks, see you soon")
        chat.send("Hurry up, you idiot")

        rider.waitUntil(30_000) { storedMessages().size == 2 }
        assertEquals(mapOf("Thanks, see you soon" to false, "Hurry up, you idiot" to true), storedMessages())
        assertEquals(2, StubServer.running!!.received.count { it.path.endsWith("snowflake/analyze") && journey.id in it.body })
        rider.waitUntil(30_000) { standIn.backend.supportChatEvents.count { it.journeyId == journey.id } == 2 }
        val reported = standIn.backend.supportChatEvents.filter { it.journeyId == journey.id }.map { it.body }
        assertEquals(setOf("Thanks, see you soon" to false, "Hurry up, you idiot" to true), reported.map { it.get("text").asString to it.get("offensive_message").asBoolean }.toSet())
    }
}
