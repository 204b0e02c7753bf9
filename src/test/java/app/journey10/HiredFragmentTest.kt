package app.journey10

import androidx.lifecycle.viewModelScope
import app.journey.JourneyEvent
import app.journey.JourneyScreenModule
import app.journey.state3.QuaneVan
import app.state2.FallbackStateHolder
import com.cydaza.rider.presentation.states.injector.CancelBadPracticesModule
import clock.SystemClock2
import com.cydaza.rider.data.cancel.badpractices.RalleLioBadPracticesApiDefinition
import com.cydaza.rider.data.state.RHStateApiDefinition
import com.cydaza.rider.presentation.states.injector.ChangeDriverModule
import journey3.JourneyCancelAdapter
import journeytest.StandIn
import kotlinx.coroutines.launch
import lorbeTra.LorbeTraPresenterImpl
import org.junit.After
import android.content.Intent
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModel
import app.analytics.driverprofile.DriverProfileViewModel
import app.driverprofile2.DriverProfileModule
import com.cydaza.rider.data.driverprofile.PublicDriverProfileApiDefinition
import com.solvovo.passenger.android.R
import driverprofile.PublicDriverProfileDialog
import journeytest.awaitText
import journeytest.tap
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import start.StartApp
import viewmodel.RiderViewModelFactoryProvider
import viewmodel.ViewModelFactory
import javax.inject.Provider
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import resources.AndroidResourceProvider
import rider.state.RHStateRepository
import serialization.StateEncoderImpl
import start.StandInRiderApplication
import testing.RecordingAnalytics
import testing.SignedInRider
import testing.TrampolineSchedulers

/**
 * A driver is on the way: the hired sheet (HiredFragment) and its view model over the rider's
 * journey on the stand-in, with the cancel flow built as LorbeTraModule builds it.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = StandInRiderApplication::class)
class HiredFragmentTest {

    private val standIn = StandIn()
    private val rider = SignedInRider(standIn)
    private val journey = standIn.journey("hired", "driver-1")
    private val received = mutableListOf<JourneyAction>()

    private val viewModel: HiredJourneyViewModel by lazy {
        hiredViewModel().also { vm -> vm.viewModelScope.launch { vm.events.collect { received += it } } }
    }

    /** The hired sheet's view model over the rider's stored journey, with the cancel flow built as LorbeTraModule builds it. */
    private fun hiredViewModel(): HiredJourneyViewModel {
        val states = RHStateRepository(standIn.service(RHStateApiDefinition::class, publicApi = true), StateEncoderImpl(), SystemClock2())
        val holder = FallbackStateHolder().apply { clearState(QuaneVan(states.getState(journey.id).blockingFirst())) }
        val changeDriver = ChangeDriverModule().run {
            provideChangeDriverUseCase(provideChangeDriverResource(provideChangeDriverApi(standIn.service(com.cydaza.rider.data.changedriver.ChangeDriverApiDefinition::class))), TrampolineSchedulers)
        }
        val resources = AndroidResourceProvider(rider.app)
        val cancel = LorbeTraPresenterImpl(
            JourneyCancelAdapter(rider.app.getOrCreateCurrentUserComponent()!!.cyveZoRepository()),
            RecordingAnalytics(),
            CancelBadPracticesModule().run {
                provideCancelBadPracticesUseCase(provideCancelBadPracticesResource(provideCancelBadPracticesApi(standIn.service(RalleLioBadPracticesApiDefinition::class))))
            },
            changeDriver,
            resources,
            TrampolineSchedulers,
        )
        return HiredJourneyViewModel(holder, resources, cancel)
    }

    class HostActivity : AppCompatActivity(), RiderViewModelFactoryProvider {
        override lateinit var riderViewModelFactory: ViewModelFactory
    }

    /** The hired sheet in a plain host, whose view models are the sheet's and the driver profile's as DriverProfileModule builds it. */
    private fun openSheet(): HostActivity {
        val hired = hiredViewModel()
        val profile = DriverProfileModule().run {
            provideViewModel(
                provideGetPublicDriverProfileUseCase(provideDriverProfileRepository(
                    provideDriverProfileApi(standIn.service(PublicDriverProfileApiDefinition::class)),
                    provideCacheRepository(provideMemoryCache(SystemClock2()))
                )),
                RecordingAnalytics(),
                TrampolineSchedulers
            )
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

    @After
    fun close() {
        host?.pause()?.stop()?.destroy()
        rider.close()
    }

    @Test
    fun theSheetShowsTheEtaTheDriverAndTheCarAndSharesTheTrip() {
        val host = openSheet()

        val texts = host.awaitText("Arrives in 2 min")
        assertTrue(texts.toString(), texts.containsAll(listOf("Your driver is on the way", "Arrives in 2 min", "Driver 1", "${"driver-1".hashCode() and 0xffff}ABC")))
        assertTrue(texts.toString(), texts.any { it.startsWith("Sedan") })

        host.tap("Share trip status")
        val chooser = shadowOf(host).nextStartedActivity
        assertTrue(chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!.getStringExtra(Intent.EXTRA_TEXT)!!.endsWith("share/${journey.id}"))
    }

    @Test
    fun tappingTheDriverOpensTheirPublicProfile() {
        val host = openSheet()
        host.awaitText("Driver 1")

        host.tap("Driver 1")

        val dialog = host.supportFragmentManager.findFragmentByTag(PublicDriverProfileDialog::class.java.name) as PublicDriverProfileDialog
        val journeys = standIn.backend.journeys.values.count { it.driverId == "driver-1" }
        rider.waitUntil(timeoutMs = 30_000) {
            StartApp.screenTexts(dialog.requireDialog().window!!.decorView).containsAll(listOf("Driver 1", "4.9", journeys.toString()))
        }
    }

    @Test
    fun cancellingShowsTheServersCheckAndCancelsTheJourney() {
        viewModel.initializeHiredJourney()

        viewModel.onCancelClick()
        rider.waitUntil { received.any { it is JourneyAction.ShowCancelConfirmation } }
        val check = received.filterIsInstance<JourneyAction.ShowCancelConfirmation>().single().configuration
        assertEquals("Your driver is on the way", check.title)
        assertEquals(listOf("Change driver", "Contact the driver", "Keep my journey", "Cancel journey"), check.actions.map { it.text })
        check.actions.single { it.text == "Cancel journey" }.let { it.onClicked(it.actionId) }

        rider.waitUntil { rider.backend.journeys.getValue(journey.id).state == "rider cancel" }
    }
}
