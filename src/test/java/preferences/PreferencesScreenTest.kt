package preferences

import androidx.fragment.app.DialogFragment
import com.cydaza.rider.presentation.preferences.PreferencePickerFragment
import com.cydaza.rider.presentation.preferences.PreferencesActivity
import journeytest.awaitText
import journeytest.tap
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import start.StandInRiderApplication
import start.StartApp
import testing.SignedInRider

/**
 * Ride preferences, as the account screen opens them (AccountNavigator.openPreferences): the rider's
 * preferences load from the stand-in, and the conversation's row opens its picker with its options
 * (the save itself: PreferencesDataModuleTest).
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp-xxhdpi", application = StandInRiderApplication::class)
class PreferencesScreenTest {

    private val rider = SignedInRider()

    @After
    fun signOut() = rider.close()

    @Test
    fun theRidersPreferencesShowAndARowOpensItsPicker() {
        val screen = rider.open(PreferencesActivity::class.java)
        assertTrue(screen.awaitText("Happy to chat", 30_000).contains("Happy to chat"))

        screen.tap("Happy to chat")
        val tag = PreferencePickerFragment::class.java.name
        rider.waitUntil(30_000) { screen.supportFragmentManager.findFragmentByTag(tag)?.view != null }
        val picker = (screen.supportFragmentManager.findFragmentByTag(tag) as DialogFragment).requireDialog().window!!.decorView
        rider.waitUntil(30_000) { StartApp.screenTexts(picker).contains("Quiet ride") }
    }
}
