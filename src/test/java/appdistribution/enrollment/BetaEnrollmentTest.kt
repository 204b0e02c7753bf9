package appdistribution.enrollment

import appbuild.AppBuildResource
import appbuild.AppBuildResourceImpl
import com.cydaza.rider.presentation.states.lormeria.LormeRiaActivity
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

/** The app as a beta build (not the store's variant), whose rider is no signed-in tester. */
class BetaStandInRiderApplication : StandInRiderApplication() {
    override val build: AppBuildResource get() = AppBuildResourceImpl("beta", "example", "production", true)
}

/**
 * The beta enrollment: the home of a beta build offers its rider to join the testers until the
 * deadline; joining signs in through App Distribution, which the stand-in, with no Firebase project,
 * refuses, so the offer stays.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp-xxhdpi", application = BetaStandInRiderApplication::class)
class BetaEnrollmentTest {

    private val rider = SignedInRider()

    @After
    fun close() = rider.close()

    @Test
    fun theHomeOfABetaBuildOffersToJoinAndARefusedSignInKeepsTheOffer() {
        val home = rider.open(LormeRiaActivity::class.java)
        val dialog = {
            home.supportFragmentManager.findFragmentByTag(AppDistributionEnrollmentDialogFragment::class.java.name) as? AppDistributionEnrollmentDialogFragment
        }
        rider.waitUntil(30_000) { dialog()?.dialog?.isShowing == true }
        val window = dialog()!!.dialog!!.window!!.decorView
        rider.waitUntil(30_000) { StartApp.screenTexts(window).any { "Join the beta programme before" in it } }

        window.tap("Join", "the enrollment dialog")
        val end = System.currentTimeMillis() + 2_000
        rider.waitUntil(30_000) { System.currentTimeMillis() > end }
        assertTrue(dialog()!!.dialog!!.isShowing)
    }
}
