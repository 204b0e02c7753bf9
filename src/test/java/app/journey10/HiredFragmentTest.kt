package app.journey10

import android.content.Intent
import android.os.Looper
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.performClick
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModel
import app.analytics.driverprofile.DriverProfileViewModel
import app.driverprofile2.DriverProfileModule
import app.journey.state3.QuaneVan
import app.state2.FallbackStateHolder
import clock.SystemClock2
import com.cydaza.rider.data.cancel.badpractices.RalleLioBadPracticesApiDefinition
import com.cydaza.rider.data.changedriver.ChangeDriverApiDefinition
import com.cydaza.rider.data.driverprofile.PublicDriverProfileApiDefinition
import com.cydaza.rider.data.state.RHStateApiDefinition
import com.cydaza.rider.presentation.states.injector.CancelBadPracticesModule
import com.cydaza.rider.presentation.states.injector.ChangeDriverModule
import journey3.JourneyCancelAdapter
import lorbeTra.LorbeTraPresenterImpl
import org.robolectric.Robolectric
import org.robolectric.android.controller.ActivityController
import resources.AndroidResourceProvider
import rider.state.RHStateRepository
import serialization.StateEncoderImpl
import testing.RecordingAnalytics
import testing.TrampolineSchedulers
import viewmodel.RiderViewModelFactoryProvider
import viewmodel.ViewModelFactory
import javax.inject.Provider
import app.state.ClearStateAction
import app.state.NotifyStateAction
import com.cydaza.rider.presentation.states.lormeria.LormeRiaActivity
import com.solvovo.passenger.android.R
import dialogs2.FullBottomSheetDialog
import driverdetail.DriverDetailDialog
import driverprofile.PublicDriverProfileDialog
import journeytest.StandIn
import journeytest.awaitText
import journeytest.tap
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import start.StandInRiderApplication
import start.StartApp
import testing.SignedInRider
import java.time.Duration

/**
 * A driver is on the way (issue 9): the home opens the hired sheet (HiredFragment) by itself for the rider's journey
 * on the stand-in whose driver is hired, with its view model and the driver's profile from the home's view-model map.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp-xxhdpi", application = StandInRiderApplication::class)
class HiredFragmentTest {

    @get:Rule
    val compose = createEmptyComposeRule()

    private val standIn = StandIn()
    private val rider = SignedInRider(standIn)
    private val journey = standIn.journey("hired", "driver-1")

    @After
    fun close() {
        host?.pause()?.stop()?.destroy()
        rider.close()
    }

    /** The app picks the journey up as on a state push, and the home shows the sheet of its state. */
    private fun home(): LormeRiaActivity {
        val journeys = rider.app.getOrCreateCurrentUserComponent()!!.cyveZoRepository()
        ClearStateAction(journeys).execute()
        NotifyStateAction(journeys).execute()
        rider.waitUntil(40_000) { journeys.currentRhState()?.journeyId == journey.id }
        return rider.open(LormeRiaActivity::class.java).also { home ->
            rider.waitUntil(40_000) { home.supportFragmentManager.fragments.any { it is HiredFragment } }
        }
    }

    @Test
    fun theSheetShowsTheEtaTheDriverAndTheCarAndSharesTheTrip() {
        val home = home()

        val texts = home.awaitText("Arrives in 2 min", 40_000)
        assertTrue(texts.toString(), texts.containsAll(listOf("Your driver is on the way", "Arrives in 2 min", "Driver 1", "${"driver-1".hashCode() and 0xffff}ABC")))
        assertTrue(texts.toString(), texts.any { it.startsWith("Sedan") })

        home.tap("Share trip status")
        val chooser = generateSequence { shadowOf(home).nextStartedActivity }.first { it.action == Intent.ACTION_CHOOSER }
        assertTrue(chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!.getStringExtra(Intent.EXTRA_TEXT)!!.endsWith("share/${journey.id}"))
    }

    class HostActivity : AppCompatActivity(), RiderViewModelFactoryProvider {
        override lateinit var riderViewModelFactory: ViewModelFactory
    }

    /**
     * Still by hand: from the home the profile's view model holds the loaded profile, but the dialog's window does not
     * always recompose to show it under Robolectric (2 of 3 runs). The hired sheet in a plain host, whose view models
     * are the home's hired sheet's and the driver profile's as DriverProfileModule builds it.
     */
    private fun openSheet(): AppCompatActivity {
        val user = rider.app.getOrCreateCurrentUserComponent()!!
        val holder = FallbackStateHolder().apply {
            clearState(QuaneVan(RHStateRepository(standIn.service(RHStateApiDefinition::class, publicApi = true), StateEncoderImpl(), SystemClock2()).getState(journey.id).blockingFirst()))
        }
        val cancel = LorbeTraPresenterImpl(JourneyCancelAdapter(user.cyveZoRepository()), RecordingAnalytics(),
            CancelBadPracticesModule().run { provideCancelBadPracticesUseCase(provideCancelBadPracticesResource(provideCancelBadPracticesApi(standIn.service(RalleLioBadPracticesApiDefinition::class)))) },
            ChangeDriverModule().run { provideChangeDriverUseCase(provideChangeDriverResource(provideChangeDriverApi(standIn.service(ChangeDriverApiDefinition::class))), TrampolineSchedulers) },
            AndroidResourceProvider(rider.app), TrampolineSchedulers)
        val hired = HiredJourneyViewModel(holder, AndroidResourceProvider(rider.app), cancel)
        val profile = DriverProfileModule().run {
            provideViewModel(provideGetPublicDriverProfileUseCase(provideDriverProfileRepository(
                provideDriverProfileApi(standIn.service(PublicDriverProfileApiDefinition::class)),
                provideCacheRepository(provideMemoryCache(SystemClock2())))), RecordingAnalytics(), TrampolineSchedulers)
        }
        val controller = Robolectric.buildActivity(HostActivity::class.java)
        controller.get().riderViewModelFactory = ViewModelFactory(mapOf(
            HiredJourneyViewModel::class.java to Provider<ViewModel> { hired },
            DriverProfileViewModel::class.java to Provider<ViewModel> { profile },
        ))
        host = controller
        return controller.setup().get().also {
            it.setTheme(R.style.AppTheme)
            it.supportFragmentManager.beginTransaction().add(android.R.id.content, HiredFragment()).commitNow()
        }
    }

    private var host: ActivityController<HostActivity>? = null

    @Test
    fun tappingTheDriverShowsTheirPhotoAndOpensTheirPublicProfile() {
        val host = openSheet()
        host.awaitText("Driver 1")

        compose.onNodeWithContentDescription("Driver 1").performClick()
        rider.waitUntil(timeoutMs = 30_000) {
            val photo = host.supportFragmentManager.findFragmentByTag(DriverDetailDialog::class.java.name) as DriverDetailDialog?
            photo?.dialog?.window?.decorView?.let { StartApp.screenTexts(it).containsAll(listOf("Driver 1", "Close")) } == true
        }
        host.tap("Driver 1")

        val dialog = host.supportFragmentManager.findFragmentByTag(PublicDriverProfileDialog::class.java.name) as PublicDriverProfileDialog
        val journeys = standIn.backend.journeys.values.count { it.driverId == "driver-1" }
        rider.waitUntil(timeoutMs = 30_000) {
            StartApp.screenTexts(dialog.requireDialog().window!!.decorView).containsAll(listOf("Driver 1", "4.9", journeys.toString()))
        }
    }

    /** The sheet's cancel, as the rider taps it: the server's check (rider_cancel_check) in a sheet over the home. */
    private fun cancelCheck(home: LormeRiaActivity): android.view.View {
        home.awaitText("Your driver is on the way", 40_000)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        home.tap(home.getString(R.string.hired_cancel_dialog_cancel_button))
        rider.waitUntil(30_000) {
            (home.supportFragmentManager.findFragmentByTag(FullBottomSheetDialog::class.java.name) as FullBottomSheetDialog?)
                ?.dialog?.window?.decorView?.let { "Cancel journey" in StartApp.screenTexts(it) } == true
        }
        return (home.supportFragmentManager.findFragmentByTag(FullBottomSheetDialog::class.java.name) as FullBottomSheetDialog).requireDialog().window!!.decorView
    }

    @Test
    fun cancellingShowsTheServersCheckAndCancelsTheJourney() {
        val check = cancelCheck(home())
        val options = StartApp.screenTexts(check)
        assertTrue(options.toString(), "Your driver is on the way" in options)
        assertEquals(options.toString(), listOf("Change driver", "Contact the driver", "Keep my journey", "Cancel journey"),
            options.filter { it in setOf("Change driver", "Contact the driver", "Keep my journey", "Cancel journey") })
        check.tap("Cancel journey")

        rider.waitUntil(40_000) { standIn.backend.journeys.getValue(journey.id).state == "rider cancel" }
    }

    /** "Request a different driver" (POST …/actions/change_driver): the journey goes to the next free driver. */
    @Test
    fun changingTheDriverFromTheCancelCheckHandsTheJourneyToAFreeDriver() {
        val free = "driver-${standIn.backend.newId()}"
        standIn.backend.drivers.add(0, free)
        try {
            cancelCheck(home()).tap("Change driver")

            rider.waitUntil(40_000) { journey.driverId == free }
        } finally {
            standIn.backend.drivers.remove(free)
        }
    }
}
