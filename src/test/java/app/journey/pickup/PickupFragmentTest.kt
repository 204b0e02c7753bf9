package app.journey.pickup

import ads.banner.AdBannerStore
import ads.banner.BannerState
import advertisement.Advertisement
import android.content.Intent
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModel
import app.ads2.AdTriggerEvent
import app.accessibility.AccessibilityAnnouncer
import cache.RxTieredCache
import cache.TtlExpirationPolicy
import com.cydaza.rider.data.accessibility.AccessibilityApiDefinition
import com.cydaza.rider.domain.accessibility.model.AccessibilityOption
import fd.AccessibilityApiDataSource
import lh.AccessibilityOptionsStoreImpl
import lh.GetAccessibilityOptionsUseCaseImpl
import memorycache.InMemoryCacheDataSource
import app.journey.state2.CyveZoStreamImpl
import app.journey.state2.CyveZoUiMapper
import app.journey.state3.QuaneVan
import app.navigation2.ActivityNavigator2
import app.navigation5.InMemoryStateStore
import app.panic.PanicAction
import app.panic.PanicActionHandler
import app.state2.FallbackStateHolder
import clock.SystemClock2
import com.cydaza.rider.data.state.RHStateApiDefinition
import com.cydaza.rider.data.tips.TipsApiClientDefinition
import com.cydaza.rider.domain.state.Driver
import com.solvovo.passenger.android.R
import driver.DriverState
import driverroute.DriverRouteUpdatesController
import journeytest.StandIn
import journeytest.awaitText
import journeytest.tap
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emptyFlow
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import resources.AndroidResourceProvider
import rider.state.RHStateRepository
import serialization.StateEncoderImpl
import start.StandInRiderApplication
import support.chat.ChatController
import support.chat.ChatEvent
import support.chat.EntryPoint
import testing.RecordingAnalytics
import testing.SignedInRider
import testing.TrampolineSchedulers
import tips.ClearTipRepository
import tips.SendTipRepository
import tips.TipsRepository
import tipsdata.TipsApiClient
import viewmodel.RiderViewModelFactoryProvider
import viewmodel.ViewModelFactory
import javax.inject.Provider
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * The driver is on the way to the pickup: the pickup sheet (PickupFragment) and its presenter over the rider's
 * journey on the stand-in, following the journey as its host does.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = StandInRiderApplication::class)
class PickupFragmentTest {

    private val standIn = StandIn()
    private val rider = SignedInRider(standIn)
    private val journey = standIn.journey("pick up", "driver-1")
    private var host: ActivityController<HostActivity>? = null

    class HostActivity : AppCompatActivity(), RiderViewModelFactoryProvider {
        override lateinit var riderViewModelFactory: ViewModelFactory
    }

    /** The chat, ads and emergency contact have no part in this job: the sheet only starts and stops them. */
    private val chat = object : ChatController {
        override val events: Flow<ChatEvent> = emptyFlow()
        override fun onStart() = Unit
        override fun initializeChat(state: QuaneVan, onChatRoomCreated: (() -> Unit)?) = Unit
        override fun clear() = Unit
        override fun openChat(driver: Driver, currentDriverStateSource: DriverState.Source, entrypoint: EntryPoint) = Unit
        override fun updateState(state: QuaneVan) = Unit
        override fun onStop() = Unit
        override fun onDestroy() = Unit
        override fun updateDriver(driver: Driver?, currentDriverStateSource: DriverState.Source?) = Unit
        override fun onContactDriverClicked() = Unit
        override fun onDriverPictureClicked(driver: Driver, currentDriverStateSource: DriverState.Source) = Unit
        override fun openDriverProfile(driver: Driver, currentDriverStateSource: DriverState.Source, entryPoint: EntryPoint) = Unit
    }
    private val ads = object : AdBannerStore {
        override fun showBannerAdForScreen(adScreen: AdTriggerEvent, journeyId: String?) = Unit
        override fun openAdBanner(adBanner: Advertisement, journeyId: String?) = Unit
        override fun observeState(): Flow<BannerState> = emptyFlow()
        override fun clear() = Unit
        override fun trackImpression(adBanner: Advertisement, journeyId: String?) = Unit
    }
    private val emergency = object : PanicActionHandler {
        override fun sendSms(journeyId: String) = io.reactivex.Observable.never<PanicAction>()
    }

    /** The pickup sheet's presenter over the rider's stored journey, following it through the user's journey states. */
    private fun presenter(host: AppCompatActivity): JourneyPickupPresenter {
        val clock = SystemClock2()
        val user = rider.app.getOrCreateCurrentUserComponent()!!
        val states = RHStateRepository(standIn.service(RHStateApiDefinition::class, publicApi = true), StateEncoderImpl(), SystemClock2())
        val holder = FallbackStateHolder().apply { clearState(QuaneVan(states.getState(journey.id).blockingFirst())) }
        val journeyStates = CyveZoStreamImpl(user.cyveZoRepository(), CyveZoUiMapper(), user.mibeNixConfigurationSource(), TrampolineSchedulers)
        val tips = TipsRepository(TipsApiClient(standIn.service(TipsApiClientDefinition::class)))
        return JourneyPickupPresenter(
            holder,
            InMemoryStateStore(),
            RecordingAnalytics(),
            GetAccessibilityOptionsUseCaseImpl(AccessibilityOptionsStoreImpl(
                AccessibilityApiDataSource(standIn.service(AccessibilityApiDefinition::class, publicApi = true)),
                RxTieredCache(listOf(InMemoryCacheDataSource<String, AccessibilityOption>(1, clock, listOf(TtlExpirationPolicy.create(clock))))),
            ), TrampolineSchedulers),
            AccessibilityAnnouncer(host),
            journeyStates,
            AndroidResourceProvider(rider.app),
            rider.app.appComponent.getRemoteSettingsUseCase(),
            SendTipRepository(tips),
            ClearTipRepository(tips),
            ads,
            chat,
            DriverRouteUpdatesController(journeyStates),
            SmsNavigator(ActivityNavigator2(host)),
            SystemClock2(),
            TrampolineSchedulers,
            emergency,
        )
    }

    /** The pickup sheet in a plain host, whose view model is the sheet's presenter. */
    private fun openSheet(): HostActivity {
        val controller = Robolectric.buildActivity(HostActivity::class.java)
        val pickup by lazy { presenter(controller.get()) }
        controller.get().riderViewModelFactory = ViewModelFactory(mapOf(JourneyPickupPresenter::class.java to Provider<ViewModel> { pickup }))
        host = controller
        val activity = controller.setup().get().also {
            it.setTheme(R.style.AppTheme)
            it.supportFragmentManager.beginTransaction().add(android.R.id.content, PickupFragment()).commitNow()
        }
        return activity
    }

    @After
    fun close() {
        host?.pause()?.stop()?.destroy()
        rider.close()
    }

    @Test
    fun theSheetShowsTheDriverOnTheWayAndTheirCarAndSharesTheTrip() {
        val host = openSheet()

        val texts = host.awaitText("Driver 1")
        assertTrue(texts.toString(), texts.containsAll(listOf("Driver 1", "${"driver-1".hashCode() and 0xffff}ABC", "Safety")))
        assertTrue(texts.toString(), texts.any { it.startsWith("Sedan") })

        host.tap("Share trip status")
        val chooser = shadowOf(host).nextStartedActivity
        assertTrue(chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!.getStringExtra(Intent.EXTRA_TEXT)!!.endsWith("share/${journey.id}"))
    }

    /** The map host binds the sheet (onResumed): from then on its header follows the journey, here the driver's time to the pickup. */
    @Test
    fun theHeaderShowsWhenTheDriverReachesThePickup() {
        val controller = Robolectric.buildActivity(HostActivity::class.java).also { host = it }
        val pickup = presenter(controller.setup().get())

        pickup.onScreenStart()
        pickup.onResumed()

        val arrival = Regex("Pickup at (\\d\\d:\\d\\d .+)")
        rider.waitUntil(timeoutMs = 30_000) { pickup.state.journeyScreenState.header.title?.let(arrival::matches) == true }
        val shown = arrival.find(pickup.state.journeyScreenState.header.title!!)!!.groupValues[1]
        val inEighty = SimpleDateFormat("hh:mm aa", Locale.getDefault()).format(Date(System.currentTimeMillis() + 80_000))
        val inSeventy = SimpleDateFormat("hh:mm aa", Locale.getDefault()).format(Date(System.currentTimeMillis() + 70_000))
        assertTrue(shown, shown == inEighty || shown == inSeventy)
    }
}
