package deprecation

import android.content.Intent
import android.widget.TextView
import com.cydaza.rider.presentation.deprecation.DeprecationActivity
import com.solvovo.passenger.android.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import start.StandInRiderApplication
import start.StartApp
import stubserver.StubServer

/** A server that no longer accepts the app answers its start with 412: the app goes to the deprecation screen (DeprecationBootstrap). */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp-xxhdpi", application = StandInRiderApplication::class)
class DeprecatedAppTest {

    private val backend = StubServer.running!!.state

    @After
    fun close() = backend.retiredApps.clear()

    @Test
    fun aRetiredAppLandsOnTheUpdateScreenWhoseButtonOpensTheStore() {
        backend.retiredApps += "com.example.passenger.android"

        val screen = StartApp.launchFromIcon()

        assertEquals(DeprecationActivity::class.java, screen.javaClass)
        assertEquals("Update the app", screen.requireViewById<TextView>(R.id.deprecationTitle).text.toString())
        screen.requireViewById<android.view.View>(R.id.goToStoreButton).performClick()
        val store = shadowOf(screen).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, store.action)
        assertEquals("com.cydaza.rider", store.data?.getQueryParameter("id"))
    }
}
