package app.journey.arrived

import ads.banner.AdBannerStore
import ads.banner.BannerState
import advertising.Advertisement
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModel
import app.ads2.AdTriggerEvent
import app.di.usecase.SupportModule
import app.journey.state2.CyveZoStreamImpl
import app.journey.state2.CyveZoUiMapper
import app.journey.state3.QuaneVan
import app.navigation2.ActivityNavigator2
import app.navigation5.InMemoryStateStore
import app.state2.FallbackStateHolder
import app.ui.banner.BannerQueueImpl
import cache.RxTieredCache
import cache.TtlExpirationPolicy
import clock.Clock
import clock.ClockModule
import clock.SystemClock2
import com.cydaza.rider.data.accessibility.AccessibilityApiDefinition
import com.cydaza.rider.data.cancel.badpractices.RalleLioBadPracticesApiDefinition
import com.cydaza.rider.data.changedriver.ChangeDriverApiDefinition
import com.cydaza.rider.data.state.RHStateApiDefinition
import com.cydaza.rider.domain.accessibility.model.AccessibilityOption
import com.cydaza.rider.presentation.contactdriver.ContactDriverNavigatorImpl
import com.cydaza.rider.presentation.states.injector.CancelBadPracticesModule
import com.cydaza.rider.presentation.states.injector.ChangeDriverModule
import com.cydaza.rider.presentation.states.injector.SupportEventModule
import com.solvovo.passenger.android.R
import dialogs2.FullBottomSheetDialog
import driverroute.DriverRouteUpdatesController
import fd.AccessibilityApiDataSource
import io.reactivex.plugins.RxJavaPlugins
import io.reactivex.schedulers.TestScheduler
import journey3.JourneyCancelAdapter
import journeytest.StandIn
import journeytest.awaitText
import journeytest.tap
import kotlinx.coroutines.flow.emptyFlow
import lh.AccessibilityOptionsStoreImpl
import lh.GetAccessibilityOptionsUseCaseImpl
import lorbeTra.LorbeTraPresenterImpl
import memorycache.InMemoryCacheDataSource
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
import scheduling.RxTicker
import serialization.StateEncoderImpl
import standin.StandInHost
import start.StandInRiderApplication
import start.StartApp
import testing.RecordingAnalytics
import testing.SignedInRider
import testing.TrampolineSchedulers
import viewmodel.RiderViewModelFactoryProvider
import viewmodel.ViewModelFactory
import java.util.Date
import java.util.concurrent.TimeUnit
import javax.inject.Provider
import android.os.Looper
import java.time.Duration
import java.lang.reflect.Proxy

/**
 * The driver is waiting at the pickup: the arrived sheet (ArrivedFragment) in a plain host, over
 * ArrivedJourneyViewModel built as its module builds it (the rider's stored journey, the cancel
 * flow as LorbeTraModule builds it, the driver chat as SupportModule builds it).
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = StandInRiderApplication::class)
class ArrivedFragmentTest {

    private val standIn = StandIn()
    private val rider = SignedInRider(standIn)
    private val journey = standIn.journey("arrived", "driver-1")

    /** The waiting time's seconds: the sheet's one-second interval runs on the computation scheduler, and its clock follows them. */
    private val ticks = TestScheduler().also { time -> RxJavaPlugins.setComputationSchedulerHandler { time } }

    class HostActivity : AppCompatActivity(), RiderViewModelFactoryProvider {
        override lateinit var riderViewModelFactory: ViewModelFactory
    }

    private var host: ActivityController<HostActivity>? = null
    private lateinit var sheet: ArrivedJourneyViewModel

    private inline fun <reified T> unused(): T =
        Proxy.newProxyInstance(javaClass.classLoader, arrayOf(T::class.java)) { _, _, _ -> null } as T

    @After
    fun close() {
        host?.pause()?.stop()?.destroy()
        RxJavaPlugins.reset()
        rider.close()
    }

    /** The collaborators the waiting, contact and cancel paths don't reach: the ad slot (no banner), deep links, web pages, the walk to a meeting point and the SOS button. */
    private val noAds = object : AdBannerStore {
        override fun showBannerAdForScreen(adScreen: AdTriggerEvent, journeyId: String?) = Unit
        override fun openAdBanner(adBanner: Advertisement, journeyId: String?) = Unit
        override fun observeState() = emptyFlow<BannerState>()
        override fun clear() = Unit
        override fun trackImpression(adBanner: Advertisement, journeyId: String?) = Unit
    }

    /** The sheet in a plain host whose factory builds the arrived view model for ConfirmPickupViewModel, as the journey screen's factory does. */
    private fun openSheet(waited: Long): HostActivity {
        val controller = Robolectric.buildActivity(HostActivity::class.java)
        val activity = controller.get()
        val user = rider.app.getOrCreateCurrentUserComponent()!!
        val states = RHStateRepository(standIn.service(RHStateApiDefinition::class, publicApi = true), StateEncoderImpl(), SystemClock2())
        val arrived = QuaneVan(states.getState(journey.id).blockingFirst())
        val clock = object : Clock {
            override fun getDate() = Date(arrived.createdAt.time + waited * 1000 + ticks.now(TimeUnit.MILLISECONDS))
            override fun currentTimeMillis() = getDate().time
        }
        val resources = AndroidResourceProvider(rider.app)
        val analytics = RecordingAnalytics()
        val cancel = LorbeTraPresenterImpl(
            JourneyCancelAdapter(user.cyveZoRepository()),
            analytics,
            CancelBadPracticesModule().run {
                provideCancelBadPracticesUseCase(provideCancelBadPracticesResource(provideCancelBadPracticesApi(standIn.service(RalleLioBadPracticesApiDefinition::class))))
            },
            ChangeDriverModule().run {
                provideChangeDriverUseCase(provideChangeDriverResource(provideChangeDriverApi(standIn.service(ChangeDriverApiDefinition::class))), TrampolineSchedulers)
            },
            resources,
            TrampolineSchedulers,
        )
        val chat = SupportModule().provideSupportViewModel(
            SupportEventModule().run {
                provideSupportEventUseCase(
                    provideSupportEventResource(provideSupportEventApi(provideSupportEventApiDefinition(StandInHost.environment(), StandInHost.client(standIn.token)))),
                    TrampolineSchedulers,
                )
            },
            user.chatRoomCreator(),
            user.chatActions(),
            ContactDriverNavigatorImpl(ActivityNavigator2(activity, user.getAppLinkSaver(), user.getViewStateStore())),
            analytics,
            TrampolineSchedulers,
        )
        val accessibilityClock = ClockModule().provideClock()
        val accessibility = GetAccessibilityOptionsUseCaseImpl(
            AccessibilityOptionsStoreImpl(
                AccessibilityApiDataSource(standIn.service(AccessibilityApiDefinition::class, publicApi = true)),
                RxTieredCache(listOf(InMemoryCacheDataSource<String, AccessibilityOption>(1, accessibilityClock, listOf(TtlExpirationPolicy.create(accessibilityClock))))),
            ),
            TrampolineSchedulers,
        )
        val viewModel = ArrivedJourneyViewModel(
            FallbackStateHolder().apply { clearState(arrived) },
            PickupNavigator(ActivityNavigator2(activity, user.getAppLinkSaver(), user.getViewStateStore()), unused()),
            unused(),
            InMemoryStateStore(),
            analytics,
            TrampolineSchedulers,
            resources,
            accessibility,
            rider.app.appComponent.getAnnouncer(),
            clock,
            RxTicker(TrampolineSchedulers),
            unused(),
            BannerQueueImpl(),
            rider.app.appComponent.getRemoteSettings(),
            cancel,
            noAds,
            chat,
            DriverRouteUpdatesController(CyveZoStreamImpl(user.cyveZoRepository(), CyveZoUiMapper(), user.mibeNixConfigurationSource(), TrampolineSchedulers)),
            unused(),
        )
        sheet = viewModel
        activity.riderViewModelFactory = ViewModelFactory(mapOf(ConfirmPickupViewModel::class.java to Provider<ViewModel> { viewModel }))
        host = controller
        return controller.setup().get().also {
            it.setTheme(R.style.AppTheme)
            it.supportFragmentManager.beginTransaction().add(android.R.id.content, ArrivedFragment()).commitNow()
        }
    }

    @Test
    fun theSheetShowsTheDriverAndCountsTheirWait() {
        val host = openSheet(waited = 125)

        val texts = host.awaitText("Your driver is waiting: 02:05")
        assertTrue(texts.toString(), texts.containsAll(listOf("Driver 1", "${"driver-1".hashCode() and 0xffff}ABC", "Contact the driver")))
        // The wait counts up as the seconds pass: the sheet's header state after four more (a
        // journey update restarts the count from the clock, a second further on).
        ticks.advanceTimeBy(4, TimeUnit.SECONDS)
        val header = sheet.viewState.value.journeyScreenState.header.title
        assertTrue(header, header in setOf("Your driver is waiting: 02:08", "Your driver is waiting: 02:09"))
    }

    @Test
    fun cancellingWhileTheDriverWaitsAsksTheServersCheck() {
        val host = openSheet(waited = 30)
        host.awaitText("Your driver is waiting: 00:30")

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        host.tap(host.getString(R.string.hired_cancel_dialog_cancel_button))
        rider.waitUntil { host.supportFragmentManager.findFragmentByTag(FullBottomSheetDialog::class.java.name) != null }
        val check = host.supportFragmentManager.findFragmentByTag(FullBottomSheetDialog::class.java.name) as FullBottomSheetDialog
        rider.waitUntil { check.dialog?.window?.decorView?.let { "Keep my journey" in StartApp.screenTexts(it) } == true }
        val options = StartApp.screenTexts(check.requireDialog().window!!.decorView)
        // A driver who is already waiting can't be changed: the check offers contacting them, keeping or cancelling.
        assertTrue(options.toString(), options.containsAll(listOf("Contact the driver", "Keep my journey", "Cancel journey")) && "Change driver" !in options)
    }
}
