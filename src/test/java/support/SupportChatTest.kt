package support

import android.net.Uri
import androidx.test.core.app.ApplicationProvider
import journeytest.StandIn
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import start.StandInRiderApplication
import start.StartApp
import zendesk.android.Zendesk

/**
 * The support chat that a support link opens (/support-chat with the chat's config, as help pages
 * and support's messages send it; SupportChatActivity over ZendeskSupportChat): the rider is signed
 * into messaging with the link's token and the conversation shows with its fields; the token is kept
 * as the rider's chat session, for a later resume.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp-xxhdpi", application = StandInRiderApplication::class)
class SupportChatTest {

    @Test
    fun aSupportChatLinkSignsTheRiderIntoMessagingAndShowsTheConversation() {
        val app = ApplicationProvider.getApplicationContext<StandInRiderApplication>()
        val rider = StandIn().also { it.signIn(app) }
        val token = "jwt-${rider.user.id}"

        StartApp.launchFromLink("cydaza:///support-chat?chat_config=${Uri.encode("""{"token":"$token","topic":"lost_item"}""")}")

        val zendesk = Zendesk.getInstance()
        assertEquals(token, zendesk.user)
        assertEquals(mapOf("topic" to "lost_item"), zendesk.messaging.shownConversations.last())
        val session = app.getOrCreateCurrentUserComponent()!!.supportChatSessionResource().loadSessionBlocking()
        assertEquals(token, session.metadata?.messagingToken)
    }
}
