package com.cydaza.rider.presentation.pickup

import android.os.Looper
import androidx.appcompat.app.AppCompatActivity
import app.journey.arrived.PickupNavigator
import app.journey.state3.QuaneVan
import app.navigation2.ActivityNavigator2
import app.navigation2.WebNavigator
import clock.SystemClock2
import com.cydaza.rider.data.state.RHStateApiDefinition
import journeytest.StandIn
import journeytest.awaitText
import journeytest.tap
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
import stubserver.StubServer
import testing.SignedInRider
import java.lang.reflect.Proxy
import java.time.Duration

/** The pickup point's photo, opened as the arrived sheet opens it (PickupNavigator) for a journey whose pickup has one. */
@RunWith(RobolectricTestRunner::class)
@Config(application = StandInRiderApplication::class)
class ObdeTroActivityTest {

    @Test
    fun theRiderSeesThePickupPointAndClosesIt() {
        val standIn = StandIn()
        val journey = standIn.journey("arrived", "driver-1")
        JourneyStateHandlers.details[journey.id] = JourneyStateHandlers.Details(stops = listOf(
            JourneyStateHandlers.Stop("Hub door B", "Gran Via 1", 40.4203, -3.7058, "pick_up", photo = "${StubServer.running!!.url}photos/hub-door-b.jpg"),
            JourneyStateHandlers.Stop("Destination", "Paseo del Prado 8", 40.4138, -3.6921, "drop_off"),
        ))
        val rider = SignedInRider(standIn)
        // The stop as the arrived sheet reads it from the journey's state.
        val pickup = QuaneVan(RHStateRepository(standIn.service(RHStateApiDefinition::class, publicApi = true), StateEncoderImpl(), SystemClock2())
            .getState(journey.id).blockingFirst()).pickUpStop
        val host = Robolectric.buildActivity(AppCompatActivity::class.java).setup()
        val graph = rider.app.getOrCreateCurrentUserComponent()!!
        val noWeb = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(WebNavigator::class.java)) { _, _, _ -> null } as WebNavigator
        PickupNavigator(ActivityNavigator2(host.get(), graph.getAppLinkSaver(), graph.getViewStateStore()), noWeb)
            .openObdeTro(pickup.fullScreenImage!!, pickup.nameOrAddress)
        val screen = Robolectric.buildActivity(ObdeTroActivity::class.java, shadowOf(host.get()).nextStartedActivity).setup()

        val texts = screen.get().awaitText("Hub door B")
        assertTrue(texts.toString(), "Got it" in texts)
        // The buttons ignore taps in the first half second after the device starts (ClickThrottle).
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        screen.get().tap("Got it")
        rider.waitUntil(10_000) { screen.get().isFinishing }
        screen.pause().stop().destroy()
        host.pause().stop().destroy()
        rider.close()
    }
}
