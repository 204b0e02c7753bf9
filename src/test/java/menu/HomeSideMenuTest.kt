/*
 * Opens the signed-in home, opens its side menu with openSideMenu, and polls Compose semantics
 * nodes until the menu's content is there before tapping. What a tap opened is found by draining
 * the Robolectric shadows' queues of started activities. For help, the test also reads the
 * WebViewState the menu left in the current user's view-state store. The loyalty test switches a
 * remote-config default on and resets it in finally, so later tests in the same process see it
 * off.
 */
package menu

import android.content.Intent
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import app.analytics2.MainMenuFragment
import app.support.route.Route2
import app.webview2.WebViewEvents
import app.webview2.WebViewState
import com.cydaza.rider.web.WebActivity
import com.cydaza.rider.presentation.loyalty.principalscreen.LoyaltyActivity
import com.cydaza.rider.presentation.states.lormeria.LormeRiaActivity
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import journeytest.openSideMenu
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import start.StandInRiderApplication
import stubserver.RatingTicketHandlers.Ticket
import testing.SignedInRider

/**
 * The side menu from the signed-in home: a tap on the toolbar's avatar opens
 * MainMenuFragment, through the home's presenter and ScreenNavigator, with the rider's entries; with
 * the programme on (remote setting), its loyalty entry opens the programme; its help entry opens the help centre.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp-xxhdpi", application = StandInRiderApplication::class)
class HomeSideMenuTest {

    @get:Rule
    val compose = createEmptyComposeRule()

    private val rider = SignedInRider()

    @After
    fun close() = rider.close()

    @Test
    fun tappingTheAvatarOpensTheSideMenuWithTheRidersEntries() {
        val home = rider.open(LormeRiaActivity::class.java)
        rider.openSideMenu(compose)
        // The rider's email shows once the menu has loaded the signed-in user.
        rider.waitUntil(30_000) { compose.onAllNodes(hasText(rider.user.email)).fetchSemanticsNodes().isNotEmpty() }

        // ScreenNavigator adds the menu under the tag "MainMenuFragment".
        assertTrue(home.supportFragmentManager.findFragmentByTag("MainMenuFragment") is MainMenuFragment)
        compose.onNodeWithText("My account").assertExists()
    }

    /** "Help", its badge counting the rider's two unread tickets, opens the help centre in the app's web screen, signed in. */
    @Test
    fun theHelpEntryOpensTheHelpCentreSignedIn() {
        // Two tickets for this rider in the backend's supportTickets make the help badge read 2.
        repeat(2) { Ticket(rider.backend.newId(), rider.user.id, rider.backend.newId(), listOf("lost_item"), "").also { rider.backend.supportTickets[it.id] = it } }
        val home = rider.open(LormeRiaActivity::class.java)
        rider.openSideMenu(compose)
        // The badge's "2" appearing shows the ticket count has arrived, so Help is not tapped
        // before that.
        rider.waitUntil(30_000) { compose.onAllNodes(hasText("2")).fetchSemanticsNodes().isNotEmpty() }
        compose.onNodeWithText("Help").performClick()

        // generateSequence keeps taking nextStartedActivity until it returns null, so each poll
        // drains the queue while looking for the web screen.
        rider.waitUntil(30_000) { generateSequence { shadowOf(home).nextStartedActivity }.any { it.component?.className == WebActivity::class.java.name } }
        // consumeState takes the state stored under WebViewEvents. The !! fails the test if the
        // menu never wrote one.
        val page = rider.app.getOrCreateCurrentUserComponent()!!.viewStateReader().consumeState<WebViewState>(WebViewEvents::class)!!
        val help = rider.app.appComponent.getSupportUrlBuilder().buildUrl(Route2.DefaultRiderRoute)
        // The page must be the support URL builder's default rider route and must be opened signed
        // in.
        assertEquals(help to true, page.url to page.authenticated)
    }

    @Test
    fun withTheProgrammeOnTheLoyaltyEntryOpensTheProgramme() {
        val remoteConfig = FirebaseRemoteConfig.getInstance()
        // setDefaultsAsync finishes later, so the next line waits until getString reads the new
        // default before the home opens.
        remoteConfig.setDefaultsAsync(mapOf("loyalty_program_enabled" to "true"))
        rider.waitUntil(30_000) { remoteConfig.getString("loyalty_program_enabled") == "true" }
        try {
            val home = rider.open(LormeRiaActivity::class.java)
            rider.openSideMenu(compose)
            rider.waitUntil(30_000) { compose.onAllNodes(hasText("Cydaza Club")).fetchSemanticsNodes().isNotEmpty() }
            compose.onNodeWithText("Cydaza Club").performClick()

            // Intents accumulate across polls, because each poll drains the queues and an intent
            // taken early would otherwise be lost.
            val started = mutableListOf<Intent>()
            rider.waitUntil(30_000) {
                // Once the home's queue is empty, the elvis falls back to the application's queue.
                // The sequence ends only when both return null.
                started += generateSequence { shadowOf(home).nextStartedActivity ?: shadowOf(rider.app).nextStartedActivity }
                started.any { it.component?.className == LoyaltyActivity::class.java.name }
            }
            // The programme is told that it was opened from the menu.
            assertEquals("menu_access", started.first { it.component?.className == LoyaltyActivity::class.java.name }.getStringExtra("extra_source"))
        } finally {
            // Clears the defaults and waits until the key reads empty again, so no other test in
            // this process sees the programme switched on.
            remoteConfig.setDefaultsAsync(emptyMap<String, Any>())
            rider.waitUntil(30_000) { remoteConfig.getString("loyalty_program_enabled").isEmpty() }
        }
    }
}
