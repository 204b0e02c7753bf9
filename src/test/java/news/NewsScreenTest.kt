/*
 * Opens the news activity from its link, builds a content card from JSON whose url is an in-app
 * link, and passes it to the click listener installed on the Braze content cards manager. After
 * settling, it drains every started intent from both the application and the activity and checks
 * that the invitations screen is among them.
 */
package news

import com.braze.enums.CardKey
import com.braze.models.cards.TextAnnouncementCard
import com.braze.ui.contentcards.managers.BrazeContentCardsManager
import com.cydaza.rider.presentation.invitations.InvitationsActivity
import com.cydaza.rider.presentation.news.NewsActivity
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import screens.SignedInScreen
import start.StandInRiderApplication
import start.StartApp

/** The news feed, opened from the newsfeed link: a content card's link is routed inside the app (here: invite friends). */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp-xxhdpi", application = StandInRiderApplication::class)
class NewsScreenTest {

    @Test
    fun aCardsLinkOpensItsScreen() {
        val screen = SignedInScreen()
        val activity = StartApp.launchFromLink("cydaza://rider/newsfeed")
        assertEquals(NewsActivity::class.java, activity.javaClass)
        // The card is built directly from Braze's JSON keys, with its url set to the in-app invite
        // link.
        val card = TextAnnouncementCard(JSONObject(mapOf(
            "id" to "card-1", "tp" to "text_announcement", "v" to false, "cl" to false, "p" to false, "db" to true,
            "ca" to 1_700_000_000L, "ea" to -1L, "e" to JSONObject(), "uw" to false,
            "tt" to "Invite friends", "ds" to "Get 5 €", "u" to "cydaza://app/invite_your_friends",
        )), CardKey.Provider(true))

        // A true return means the listener handled the click itself instead of leaving it to
        // Braze's default handling.
        val handled = BrazeContentCardsManager.instance.contentCardsActionListener!!.onContentCardClicked(activity, card, null)
        screen.settle()

        assertTrue(handled)
        // Each element takes the app's next started intent, or else the activity's;
        // generateSequence stops at the first null, once both are drained.
        val opened = generateSequence { shadowOf(screen.app).nextStartedActivity ?: screen.nextStarted(activity) }.map { it.component?.className }.toList()
        // The opened list is the failure message, so a wrong route shows what was started instead.
        assertTrue(opened.toString(), InvitationsActivity::class.java.name in opened)
    }
}
