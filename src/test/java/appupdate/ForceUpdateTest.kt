package appupdate

import android.content.Intent
import appdistribution.enrollment.BetaStandInRiderApplication
import com.cydaza.rider.presentation.states.lormeria.LormeRiaActivity
import journeytest.tap
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import start.StartApp
import testing.SignedInRider

/**
 * The expired beta: once the enrollment deadline kept on the device has passed without a tester
 * signing in, the home tells the rider to update and its button opens the store's page of the app.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp-xxhdpi", application = BetaStandInRiderApplication::class)
class ForceUpdateTest {

    private val rider = SignedInRider()

    @After
    fun close() = rider.close()

    @Test
    fun theHomeOfAnExpiredBetaAsksForAnUpdateAndItsButtonOpensTheStore() {
        rider.app.appComponent.getAppResource().enrollmentDeadline(System.currentTimeMillis() - 1_000)
        val home = rider.open(LormeRiaActivity::class.java)
        val dialog = {
            home.supportFragmentManager.findFragmentByTag(ForceUpdateDialogFragment::class.java.name) as? ForceUpdateDialogFragment
        }
        rider.waitUntil(30_000) { dialog()?.dialog?.isShowing == true }
        val window = dialog()!!.dialog!!.window!!.decorView
        rider.waitUntil(30_000) { StartApp.screenTexts(window).any { "This version stops working on" in it } }

        window.tap("Update", "the update dialog")
        val opened = shadowOf(home).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, opened.action)
        assertEquals("market://details?id=${home.packageName}", opened.dataString)
    }
}
