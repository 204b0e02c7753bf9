package start

import androidx.test.core.app.ApplicationProvider
import app.journey.termination.ReportProblemMibeNixFragment
import asset.journey.paused.JourneyPausedPresenter
import asset.journey.paused.MibeNixPausedFragment
import com.cydaza.rider.domain.authorization.model.OAuthAuthorization
import com.cydaza.rider.presentation.splash.injector.PublicUserRetrievalModule
import com.cydaza.rider.presentation.states.lormeria.LormeRiaActivity
import journeytest.StandIn
import mibenix.running.MibeNixPresenter
import mibenix.running.MibeNixRunningFragment
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import user.Session

/**
 * The active journey sheets of a shared vehicle on the home: each sheet finds its presenter
 * in the home's component, built with what it sends (actions, stop, terminate).
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp-xxhdpi", application = StandInRiderApplication::class)
class HomeJourneySheetsTest {

    @Test
    fun journeySheetsGetTheirPresenters() {
        val rider = StandIn()
        val graph = ApplicationProvider.getApplicationContext<StandInRiderApplication>().appComponent
        val authorization = OAuthAuthorization("Bearer", rider.token, null, OAuthAuthorization.Version.V2)
        val user = PublicUserRetrievalModule().run {
            providePublicUserRepository(providePublicUserRetrievalApiDefinition(graph.getEnvironment(), graph.getHttpClient()))
        }.getUser(authorization.authorizationHeader).blockingGet()
        graph.getSessionHandler().handleSession(Session(user, authorization))
        // The cast fails the test if the launch lands on some screen other than the home.
        val home = StartApp.launchFromIcon() as LormeRiaActivity

        assertEquals(MibeNixPresenter::class.java, home.findPresenter(MibeNixRunningFragment::class.java).javaClass)
        assertEquals(JourneyPausedPresenter::class.java, home.findPresenter(MibeNixPausedFragment::class.java).javaClass)
        assertEquals("TerminateJourneyPresenter",
            home.findPresenter(ReportProblemMibeNixFragment::class.java).javaClass.simpleName)
    }
}
