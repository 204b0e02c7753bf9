package contactdriver

import android.content.Intent
import android.os.Looper
import clock.SystemClock2
import com.cydaza.rider.data.state.RHStateApiDefinition
import androidx.appcompat.app.AppCompatActivity
import app.navigation2.ActivityNavigator2
import com.cydaza.rider.presentation.contactdriver.ContactDriverActivity
import com.cydaza.rider.presentation.contactdriver.ContactDriverNavigatorImpl
import journeytest.StandIn
import journeytest.awaitText
import journeytest.tap
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import rider.state.RHStateRepository
import serialization.StateEncoderImpl
import start.StandInRiderApplication
import stubserver.JourneyStateHandlers
import testing.SignedInRider
import java.time.Duration

/** The contact-the-driver screen, opened as a journey screen opens it: calling opens the dialer on the masked number that reaches the journey's driver. */
@RunWith(RobolectricTestRunner::class)
@Config(application = StandInRiderApplication::class)
class ContactDriverTest {

    @Test
    fun callingDialsTheDriversMaskedNumber() {
        val standIn = StandIn()
        val journey = standIn.journey("hired", "driver-${standIn.backend.newId()}")
        val rider = SignedInRider(standIn)
        val driverPhone = RHStateRepository(standIn.service(RHStateApiDefinition::class, publicApi = true), StateEncoderImpl(), SystemClock2())
            .getState(journey.id).blockingFirst().driver!!.phoneNumber!!
        // The journey screens open it through LormeRiaModule's navigator.
        val host = Robolectric.buildActivity(AppCompatActivity::class.java).setup()
        val graph = rider.app.getOrCreateCurrentUserComponent()!!
        ContactDriverNavigatorImpl(ActivityNavigator2(host.get(), graph.getAppLinkSaver(), graph.getViewStateStore()))
            .navigateToContactDriver("Ana", "", driverPhone)
        val screen = Robolectric.buildActivity(ContactDriverActivity::class.java, shadowOf(host.get()).nextStartedActivity).setup()

        screen.get().awaitText("Call Ana")
        // The buttons ignore taps in the first half second after the device starts (ClickThrottle).
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        screen.get().tap("Call")
        rider.waitUntil(10_000) { screen.get().isFinishing }

        val dialer = shadowOf(screen.get()).nextStartedActivity
        assertEquals(Intent.ACTION_DIAL, dialer.action)
        assertEquals("tel:" + JourneyStateHandlers.maskedNumbers.getValue(journey.id to driverPhone), dialer.dataString)
        assertTrue(dialer.dataString != "tel:$driverPhone")
        screen.pause().stop().destroy()
        host.pause().stop().destroy()
        rider.close()
    }
}
