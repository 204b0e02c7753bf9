package appdistribution.enrollment

import appbuild.AppBuildResource
import appbuild.AppBuildResourceImpl
import com.cydaza.rider.presentation.states.lormeria.LormeRiaActivity
import com.google.firebase.appdistribution.FirebaseAppDistribution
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
 * deadline; joining signs the rider in as a tester through App Distribution (the stand-in lets this
 * test's sign-in through), and the offer goes away.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp-xxhdpi", application = BetaStandInRiderApplication::class)
class BetaEnrollmentTest {

    private val rider = SignedInRider()

    @After
    fun close() {
        rider.close()
        FirebaseAppDistribution.setSignInAllowed(false)
        FirebaseAppDistribution.setTesterSignedIn(false)
    }

    @Test
    fun theHomeOfABetaBuildOffersToJoinAndJoiningSignsTheTesterIn() {
        FirebaseAppDistribution.setSignInAllowed(true)
        val home = rider.open(LormeRiaActivity::class.java)
        val dialog = {
            home.supportFragmentManager.findFragmentByTag(AppDistributionEnrollmentDialogFragment::class.java.name) as? AppDistributionEnrollmentDialogFragment
        }
        rider.waitUntil(30_000) { dialog()?.dialog?.isShowing == true }
        val window = dialog()!!.dialog!!.window!!.decorView
        rider.waitUntil(30_000) { StartApp.screenTexts(window).any { "Join the beta programme before" in it } }

        window.tap("Join", "the enrollment dialog")
        rider.waitUntil(30_000) { dialog() == null }
        assertTrue(FirebaseAppDistribution.getInstance().isTesterSignedIn)
    }
}
