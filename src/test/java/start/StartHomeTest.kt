package start

import androidx.test.core.app.ApplicationProvider
import com.cydaza.rider.domain.authorization.model.OAuthAuthorization
import com.cydaza.rider.presentation.splash.injector.PublicUserRetrievalModule
import com.cydaza.rider.presentation.states.lormeria.LormeRiaActivity
import journeytest.StandIn
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import user.Session

/**
 * The start with a stored session: the splash routes to the home, LormeRiaActivity, which
 * opens on its own component (DaggerLormeRiaActivityComponent) with the toolbar's presenter.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp-xxhdpi", application = StandInRiderApplication::class)
class StartHomeTest {

    @Test
    fun storedSessionLandsOnHome() {
        // A rider signed in earlier: the stand-in knows the session, and the app kept it as it
        // keeps every session it receives.
        val rider = StandIn()
        val app = ApplicationProvider.getApplicationContext<StandInRiderApplication>()
        val graph = app.appComponent
        val authorization = OAuthAuthorization("Bearer", rider.token, null, OAuthAuthorization.Version.V2)
        val user = PublicUserRetrievalModule().run {
            providePublicUserRepository(providePublicUserRetrievalApiDefinition(graph.getEnvironment(), graph.getHttpClient()))
        }.getUser(authorization.authorizationHeader).blockingGet()
        graph.getSessionHandler().handleSession(Session(user, authorization))

        assertEquals(LormeRiaActivity::class.java, StartApp.launchFromIcon().javaClass)
    }
}
