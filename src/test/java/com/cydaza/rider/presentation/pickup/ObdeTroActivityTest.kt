/*
 * Drives the pickup photo flow on Robolectric. The journey's stops are set on the stub server with
 * a photo on the pickup, and the stored state is cleared and re-notified so the app takes up the
 * arrived journey. The home is then opened until ArrivedFragment is resumed. With no map renderer
 * running, the test builds the pickup marker through the sheet's own marker factory and reports
 * its tap to the map's listener. It then follows the started ObdeTroActivity and taps Got it.
 */
package com.cydaza.rider.presentation.pickup

import android.os.Looper
import app.journey.arrived.ArrivedFragment
import app.journey.state3.QuaneVan
import app.map.JourneyMarkerType
import app.state.ClearStateAction
import app.state.NotifyStateAction
import com.cydaza.rider.presentation.customviews.map.CydazaGoogleMapView
import com.cydaza.rider.presentation.states.lormeria.LormeRiaActivity
import com.solvovo.passenger.android.R
import journeytest.StandIn
import journeytest.awaitText
import journeytest.tap
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import start.StandInRiderApplication
import stubserver.JourneyStateHandlers
import stubserver.StubServer
import testing.SignedInRider
import java.time.Duration

/**
 * The pickup point's photo, from the home: the arrived sheet of a journey whose pickup has a photo marks the pickup on
 * the map with it, and tapping that marker (ArrivedFragment.onRawMarkerClick → ArrivedJourneyViewModel →
 * PickupNavigator) opens the photo full screen (ObdeTroActivity).
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp-xxhdpi", application = StandInRiderApplication::class)
class ObdeTroActivityTest {

    private val standIn = StandIn()
    private val rider = SignedInRider(standIn)
    private val journey = standIn.journey("arrived", "driver-1")

    @After
    fun close() = rider.close()

    @Test
    fun tappingThePickupsPhotoMarkerShowsThePickupPointUntilGotIt() {
        // The stop details must be registered before the state is fetched so the photo URL is part
        // of the journey the app loads. The photo itself is served by the running stub server.
        JourneyStateHandlers.details[journey.id] = JourneyStateHandlers.Details(stops = listOf(
            JourneyStateHandlers.Stop("Hub door B", "Gran Via 1", 40.4203, -3.7058, "pick_up", photo = "${StubServer.running!!.url}photos/hub-door-b.jpg"),
            JourneyStateHandlers.Stop("Destination", "Paseo del Prado 8", 40.4138, -3.6921, "drop_off"),
        ))
        val journeys = rider.app.getOrCreateCurrentUserComponent()!!.cyveZoRepository()
        // Clearing and then notifying makes the state that the wait below reads one that is
        // fetched after the stop details were set.
        ClearStateAction(journeys).execute()
        NotifyStateAction(journeys).execute()
        // Up to 40 seconds for the current state to name this journey before the home is opened.
        rider.waitUntil(40_000) { journeys.currentRhState()?.journeyId == journey.id }
        val home = rider.open(LormeRiaActivity::class.java)
        rider.waitUntil(40_000) { home.supportFragmentManager.fragments.any { it is ArrivedFragment && it.isResumed } }
        home.awaitText("Your driver is waiting: ", 40_000)

        // Play services' renderer is not on this host: the map reports the tap on the pickup's marker the sheet draws.
        val sheet = home.supportFragmentManager.fragments.filterIsInstance<ArrivedFragment>().single()
        // The journey-start markers are built just as the sheet builds them; single requires
        // exactly one, the pickup.
        val pickup = sheet.markerFactory.buildStateMarkers(JourneyMarkerType.JOURNEY_START, QuaneVan(journeys.currentRhState()!!), false, home.headersProvider).single()
        home.requireViewById<CydazaGoogleMapView>(R.id.map).onMarkerClickListener!!.onVehicleMarkerSelected(pickup)
        val photo = rider.follow(home, ObdeTroActivity::class.java)

        val texts = photo.awaitText("Hub door B")
        assertTrue(texts.toString(), "Got it" in texts)
        // A second of main-looper time runs first, so tasks delayed up to that long after the
        // screen opened have run before Got it is tapped.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        photo.tap("Got it")
        // Tapping Got it finishes the photo screen; the test ends once it is finishing.
        rider.waitUntil(10_000) { photo.isFinishing }
    }
}
