package start

import com.cydaza.rider.presentation.authenticator.AuthenticatorActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The start: the app opens from its icon and, with no session, lands on the login screen. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp-xxhdpi", application = StandInRiderApplication::class)
class StartTest {

    @Test
    fun freshInstallLandsOnTheLoginScreen() {
        assertEquals(AuthenticatorActivity::class.java, StartApp.launchFromIcon().javaClass)
    }
}
