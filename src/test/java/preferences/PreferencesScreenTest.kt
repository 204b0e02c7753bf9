package preferences

import android.os.Looper
import android.view.View
import androidx.fragment.app.DialogFragment
import com.cydaza.rider.presentation.preferences.PreferencePickerFragment
import com.cydaza.rider.presentation.preferences.PreferencesActivity
import journeytest.awaitText
import journeytest.tap
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import start.StandInRiderApplication
import start.StartApp
import stubserver.PreferencesHandlers
import testing.SignedInRider

/**
 * Ride preferences, as the account screen opens them (AccountNavigator.openPreferences): the rider's
 * preferences load from the stand-in; a quiet ride picked on the conversation's picker is saved and shown.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp-xxhdpi", application = StandInRiderApplication::class)
class PreferencesScreenTest {

    private val rider = SignedInRider()

    @After
    fun signOut() = rider.close()

    /** Clicks what shows the text in a dialog's window, once it shows. */
    private fun click(window: View, text: String) {
        rider.waitUntil(30_000) { StartApp.screenTexts(window).contains(text) }
        val found = ArrayList<View>().also { window.findViewsWithText(it, text, View.FIND_VIEWS_WITH_TEXT) }
        generateSequence(found.first { it.isShown }) { it.parent as? View }.first { it.isClickable }.performClick()
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun aQuietRidePickedOnItsPickerIsSavedAndShown() {
        val screen = rider.open(PreferencesActivity::class.java)
        assertTrue(screen.awaitText("Happy to chat", 30_000).contains("Happy to chat"))

        screen.tap("Happy to chat")
        val tag = PreferencePickerFragment::class.java.name
        rider.waitUntil(30_000) { screen.supportFragmentManager.findFragmentByTag(tag)?.view != null }
        val picker = (screen.supportFragmentManager.findFragmentByTag(tag) as DialogFragment).requireDialog().window!!.decorView
        click(picker, "Quiet ride")
        click(picker, "Save")

        rider.waitUntil(30_000) { PreferencesHandlers.picks[rider.user.id]?.options?.get("call") == "call_quiet" }
        assertEquals("call_quiet", PreferencesHandlers.picks[rider.user.id]!!.options["call"])
        assertTrue(screen.awaitText("Quiet ride", 30_000).contains("Quiet ride"))
    }
}
