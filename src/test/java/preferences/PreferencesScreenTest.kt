/*
 * Opens ride preferences through My account's row with openFromMyAccount, waits for known texts,
 * then taps rows. Each row opens a DialogFragment found by its class name as tag. Texts inside it
 * are read from the dialog window's decorView, since a dialog's views live in their own window.
 * Saving is checked in PreferencesHandlers.picks, keyed by the rider's id, with the conversation
 * choice stored under the "call" option.
 */
package preferences

import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.fragment.app.DialogFragment
import com.cydaza.rider.presentation.preferences.PreferencePickerFragment
import com.cydaza.rider.presentation.preferences.PreferencesActivity
import journeytest.awaitText
import journeytest.openFromMyAccount
import journeytest.tap
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import preferences.music.PersonalizeMusicFragment
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import start.StandInRiderApplication
import start.StartApp
import stubserver.PreferencesHandlers
import testing.SignedInRider

/**
 * Ride preferences, as My account's "Journey preferences" row opens them (AccountNavigator.openPreferences): the
 * rider's preferences load from the stand-in, the conversation's row opens its picker with its options, and
 * a quiet ride picked there and saved reaches the stand-in.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp-xxhdpi", application = StandInRiderApplication::class)
class PreferencesScreenTest {

    @get:Rule
    val compose = createEmptyComposeRule()

    /**
     * A new rider per test instance, closed after each test.
     */
    private val rider = SignedInRider()

    @After
    fun signOut() = rider.close()

    @Test
    fun theRidersPreferencesShowAndAQuietRidePickedOnItsPickerIsSaved() {
        val screen = rider.openFromMyAccount(compose, "Journey preferences", PreferencesActivity::class.java)
        // awaitText returns the screen's texts once the given one shows, within 30 seconds.
        assertTrue(screen.awaitText("Happy to chat", 30_000).contains("Happy to chat"))

        screen.tap("Happy to chat")
        val tag = PreferencePickerFragment::class.java.name
        // The tag lookup succeeds once the fragment is added, but the wait continues until its
        // view exists, so the dialog is ready to read.
        rider.waitUntil(30_000) { screen.supportFragmentManager.findFragmentByTag(tag)?.view != null }
        val picker = (screen.supportFragmentManager.findFragmentByTag(tag) as DialogFragment).requireDialog().window!!.decorView
        rider.waitUntil(30_000) { StartApp.screenTexts(picker).contains("Quiet ride") }

        picker.tap("Quiet ride")
        picker.tap("Save")
        // The save counts only once the backend holds "call_quiet" under the "call" option for
        // this rider.
        rider.waitUntil(30_000) { PreferencesHandlers.picks[rider.user.id]?.options?.get("call") == "call_quiet" }
    }

    @Test
    fun aPickerLeftWithNoOptionChosenSavesNothingAndStaysOpen() {
        val screen = rider.openFromMyAccount(compose, "Journey preferences", PreferencesActivity::class.java)
        assertTrue(screen.awaitText("Happy to chat", 30_000).contains("Happy to chat"))

        screen.tap("Happy to chat")
        val tag = PreferencePickerFragment::class.java.name
        rider.waitUntil(30_000) { screen.supportFragmentManager.findFragmentByTag(tag)?.view != null }
        val dialog = (screen.supportFragmentManager.findFragmentByTag(tag) as DialogFragment).requireDialog()
        val picker = dialog.window!!.decorView
        rider.waitUntil(30_000) { StartApp.screenTexts(picker).contains("Quiet ride") }

        // The option chosen so far is unticked, so none is chosen when Save is tapped.
        picker.tap("Happy to chat")
        picker.tap("Save")
        // The 5-second wait must time out, which shows that no pick was stored; this test always
        // spends those 5 seconds.
        assertTrue(runCatching { rider.waitUntil(5_000) { PreferencesHandlers.picks[rider.user.id] != null } }.isFailure)
        assertTrue(dialog.isShowing)

        // The same dialog still works afterwards: picking an option and saving stores it.
        picker.tap("Quiet ride")
        picker.tap("Save")
        rider.waitUntil(30_000) { PreferencesHandlers.picks[rider.user.id]?.options?.get("call") == "call_quiet" }
    }

    @Test
    fun theMusicScreenLabelsItsStationField() {
        val screen = rider.openFromMyAccount(compose, "Journey preferences", PreferencesActivity::class.java)
        assertTrue(screen.awaitText("Driver's choice", 30_000).contains("Driver's choice"))

        screen.tap("Driver's choice")
        // The music row opens PersonalizeMusicFragment, also a DialogFragment found by its class
        // name as tag.
        val tag = PersonalizeMusicFragment::class.java.name
        rider.waitUntil(30_000) { screen.supportFragmentManager.findFragmentByTag(tag)?.view != null }
        val music = (screen.supportFragmentManager.findFragmentByTag(tag) as DialogFragment).requireDialog().window!!.decorView
        rider.waitUntil(30_000) { StartApp.screenTexts(music).contains("Radio station") }
    }
}
