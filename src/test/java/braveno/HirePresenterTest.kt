/*
 * Builds the searching sheet's HirePresenter through NordaVanPresenterModule.providePresenter. The
 * presenter gets real parts from the signed-in rider's app and user components and the stub
 * server, and `unused()` proxies for the dependencies these tests do not reach. A recording
 * SearchingView writes carousel texts, state names, progress, snackbars, cancel dialogs and
 * counter-offer states into concurrent lists, which the tests poll with rider.waitUntil.
 * searchingSheet attaches the presenter straight to that view. The fragment tests instead hand it
 * to a SearchingFragment inside HostActivity through the activity's presenters map. close tears
 * down any host activity, puts back the server's driver list and closes the rider.
 */
package braveno

import ads.banner.AdBannerStore
import ads.banner.BannerState
import advertising.AdvertisementState
import advertisement.Advertisement
import app.ads2.AdTriggerEvent
import app.di.cancel.LorbeTraModule
import app.hire.LormeRiaNavigator
import app.journey.ContentModule
import app.journey.state2.CyveZoStreamImpl
import app.journey.state2.CyveZoUiMapper
import alsalor.di.AlsalorModule
import app.journey.state3.QuaneVan
import app.map.MapPoint
import app.map.MapPointBounds
import app.map.MapZoomLevel
import app.route.Route
import app.state.ServiceType
import app.searching.HirePresenter
import app.searching.SearchingFragment
import app.searching.SearchingView
import app.state2.FallbackStateHolder
import app.systemnotifications.NotificationManager2
import app.ui.progress.CarouselItem
import app.user.CurrentUserInteractor
import bannermodel.BannerModel
import bottomsheet.BottomSheetDialogConfiguration
import carousel.HireCarouselItem
import com.cydaza.rider.data.changedriver.ChangeDriverApiDefinition
import com.cydaza.rider.data.counteroffer.CounterOfferApiDefinition
import com.cydaza.rider.domain.deviceposition.model.Point
import com.cydaza.rider.domain.payment.sca.psd2.Psd2Action
import com.cydaza.rider.presentation.states.injector.CancelBadPracticesModule
import com.cydaza.rider.presentation.states.injector.ChangeDriverModule
import counteroffer.CounterOfferRepository
import counterofferui.CounterOfferState
import hireflow.TransitionInfoModel
import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject
import journey.JourneyBookingType
import journey.NordaVan
import journey.NordaVanError
import journey3.ErrorBranchStreamSource
import journey3.ErrorFStreamSource
import journey3.JourneyCancelAdapter
import journeytest.StandIn
import journeytest.awaitText
import journeytest.pickUp
import mibenix.booked.JourneyStartPresenterTest.HostActivity
import com.solvovo.passenger.android.R
import org.robolectric.Robolectric
import org.robolectric.shadows.ShadowDialog
import start.StartApp
import org.robolectric.android.controller.ActivityController
import presentation.base2.BasePresenter
import javax.inject.Provider
import kotlinx.coroutines.flow.emptyFlow
import lorbeTra.LorbeTraState
import norvino.NorviNoModel
import offer.SendCounterOfferActionImpl
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import payment.CategoryBarContract
import payment.PaymentInfo
import payment.Psd2State
import psd2.Psd2Authenticator
import psd2.Psd2Callback
import presentation.base.TtlState
import sca.Action2
import start.StandInRiderApplication
import stubserver.JourneyRequestState.CounterOffer
import testing.RecordingAnalytics
import testing.SignedInRider
import testing.TrampolineSchedulers
import upsellingdialog.AlsalorDialogState
import kotlinx.collections.immutable.ImmutableList
import java.lang.reflect.Proxy
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.TimeoutException

/**
 * The searching sheet (a journey waiting for a driver), its presenter as NordaVanPresenterModule
 * builds it over the signed-in graph and the stand-in's searching journey: the search shown, the
 * rider's cancel, a driver's counter offer accepted, and the timeout alert of a payment check
 * (SCA) that takes too long while the journey is being created.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = StandInRiderApplication::class)
class HirePresenterTest {

    private val standIn = StandIn()
    /**
     * Copied with toList before searchingPresenter clears the server's list, so close can put the
     * original drivers back.
     */
    private val drivers = standIn.backend.drivers.toList()
    private val rider = SignedInRider(standIn)
    /**
     * The `!!` fails the test's construction when no user component exists for the signed-in
     * rider.
     */
    private val user = rider.app.getOrCreateCurrentUserComponent()!!
    private val journeys = user.cyveZoRepository()
    /**
     * Concurrent lists, so entries written on any thread are visible to the test thread that polls
     * them.
     */
    private val shown = CopyOnWriteArrayList<String>()
    private val cancelDialogs = CopyOnWriteArrayList<BottomSheetDialogConfiguration>()
    private val offers = CopyOnWriteArrayList<CounterOfferState>()

    private val view = object : SearchingView {
        override var state: TtlState = TtlState.EmptyState()
        // Each carousel item adds its text; the first test expects the first entry to be the
        // search message.
        override fun addItem(item: HireCarouselItem) { shown += item.text }
        override fun showState(state: QuaneVan) { shown += "state ${state.stateName}" }
        // Only full cancel-confirmation dialogs are kept, and the cancel test invokes one of their
        // actions; other events are ignored.
        override fun onLorbeTraEvent(event: LorbeTraState) {
            if (event is LorbeTraState.ShowCancelConfirmationFullDialog) cancelDialogs += event.configuration
        }
        override fun renderCounterOffers(state: CounterOfferState) { offers += state }
        // Progress is recorded as its items joined, which the first test expects to read "progress
        // ACTIVE, EMPTY".
        override fun showProgress(progressStates: ImmutableList<CarouselItem>) { shown += "progress ${progressStates.joinToString()}" }
        override fun updateModule(index: Int, module: ContentModule) = Unit
        override fun showModule(module: NorviNoModel.Assignment?) = Unit
        override fun showAcceptPrompt(onAccept: () -> Unit) = Unit
        override fun showConfirmation(onAccept: (String) -> Unit, onReject: () -> Unit) = Unit
        override fun showBanner(bannerData: BannerModel?, deeplink: String?) = Unit
        override fun showText(text: String) = Unit
        override fun showAlert(message: String) = Unit
        override fun showToast(message: String) = Unit
        override fun dismiss() = Unit
        // Snackbars are recorded as their bare message, mixed in with the carousel texts.
        override fun showSnackbar(message: String) { shown += message }
        override fun moveCamera(point: MapPoint, zoomLevel: MapZoomLevel) = Unit
        override fun moveCameraToBounds(bounds: MapPointBounds) = Unit
        override fun drawRoute(routeToDestination: List<Pair<Double, Double>>?) = Unit
        override fun showPaymentSummary(paymentSummaryState: PaymentInfo?) = Unit
        override fun showAdvertisement(advertisementState: AdvertisementState?) = Unit
        override fun handleJourneyAction(nordaVan: NordaVan?, action: Action2) = Unit
        override fun showRouteState(state: Route) = Unit
        override fun showDevicePosition(point: Point) = Unit
        override fun showTransitionInfo(transitionInfoData: TransitionInfoModel?) = Unit
        override fun dispatchJourneyAction(nordaVan: NordaVan?, action: Action2) = Unit
        override fun clearContent() = Unit
        override fun showAuctionStarted() = Unit
        override fun showRiderName(name: String) = Unit
        override fun hideRiderName() = Unit
        override fun renderAlsalorDialog(state: AlsalorDialogState) = Unit
        override fun showJourneySummary(summary: String?) = Unit
        override fun showNotificationPermissionRationale(onAccept: () -> Unit, onDecline: () -> Unit) = Unit
        // Does nothing, since the cancel flow is observed through onLorbeTraEvent instead.
        override fun showCancelConfirmation(configuration: BottomSheetDialogConfiguration) = Unit
        override fun setLoading(loading: Boolean) = Unit
        override fun showCancelError() = Unit
        override fun hideLoading() = Unit
        override fun addState(name: String, state: () -> Any) = Unit
        override fun getState2(name: String): String? = null
    }

    /**
     * A dynamic proxy of interface T whose handler returns null for every call; a called method
     * with a primitive return type would throw NullPointerException.
     */
    private inline fun <reified T> unused(): T =
        Proxy.newProxyInstance(javaClass.classLoader, arrayOf(T::class.java)) { _, _, _ -> null } as T

    /** A journey searching a driver (none is free), the app following it; the sheet opens on it. */
    private fun searchingSheet(vararg offeringDrivers: String): Pair<HirePresenter, String> =
        searchingPresenter(*offeringDrivers).also { (presenter, _) ->
            presenter.setView(view)
            // Called after setView, in the order a fragment would call them: view created, then
            // resumed.
            presenter.onViewCreated()
            presenter.onResume()
        }

    /** The searching sheet's presenter as NordaVanPresenterModule builds it, over such a journey. */
    private fun searchingPresenter(
        vararg offeringDrivers: String,
        scaErrors: Observable<NordaVanError.AuthenticationError> = Observable.never(),
        bank: Psd2Authenticator = unused(),
    ): Pair<HirePresenter, String> {
        // Empties the server's drivers (close restores them) so that no driver is free for the new
        // journey.
        standIn.backend.drivers.clear()
        val journey = standIn.journey("hire")
        offeringDrivers.forEach {
            // Offer ids are the journey id and the driver joined by a dash, for example
            // "j1-driver-8" for journey "j1"; this is the id onCounterOfferAccepted takes.
            standIn.backend.journeyRequest.counterOffers["${journey.id}-$it"] = CounterOffer("${journey.id}-$it", journey.id, it, "9.50 €")
        }
        // The app follows the journey, which gives journeys.currentRhState() below a state;
        // without it the `!!` throws.
        rider.pickUp(journey.id)

        val app = rider.app.appComponent
        val env = app.getEnvironment()
        // Cancel presenter built from its module, with the bad-practices and change-driver chains
        // built as each module builds them: the definition over the environment and the user's api
        // client, then api, resource and use case.
        val lorbeTra = LorbeTraModule().provideLorbeTraPresenter(
            JourneyCancelAdapter(journeys), RecordingAnalytics(),
            CancelBadPracticesModule().run {
                provideCancelBadPracticesUseCase(provideCancelBadPracticesResource(provideCancelBadPracticesApi(
                    provideCancelBadPracticesApiDefinition(env, user.apiClient()))))
            },
            app.getResourceProvider(),
            ChangeDriverModule().run {
                provideChangeDriverUseCase(provideChangeDriverResource(provideChangeDriverApi(
                    provideChangeDriverApiDefinition(env, user.apiClient()))), TrampolineSchedulers)
            },
            TrampolineSchedulers,
        )
        // One alsalor resource, passed below in two parameter positions.
        val alsalor = AlsalorModule().run { provideAlsalorResource(provideAlsalorDataSource(rider.app), provideAlsalorApi(provideAlsalorApiDefinition(env, user.apiClient()))) }
        // Arguments are positional and follow providePresenter's parameter order. The fallback
        // holder is seeded with the followed journey's state, the SCA error stream and the bank
        // come from the caller, and `unused()` fills the rest.
        val presenter = NordaVanPresenterModule().providePresenter(
            FallbackStateHolder().apply { clearState(QuaneVan(journeys.currentRhState()!!)) },
            LormeRiaNavigator(unused()),
            unused(),
            unused(),
            RecordingAnalytics(),
            app.getReachability(),
            unused(),
            app.getTickerScheduler(),
            unused(),
            object : ErrorFStreamSource { override val stream = scaErrors },
            bank,
            app.getResourceProvider(),
            user.journeyRefreshUseCase(),
            unused(),
            user.resultStateWriter(),
            unused(),
            CyveZoStreamImpl(journeys, CyveZoUiMapper(), user.mibeNixConfigurationSource(), TrampolineSchedulers),
            object : NotificationManager2 {
                // Notifications report as supported and enabled.
                override fun isSupported() = true
                override fun isEnabled() = true
            },
            unused(),
            unused(),
            unused(),
            SendCounterOfferActionImpl(TrampolineSchedulers, CounterOfferRepository(standIn.service(CounterOfferApiDefinition::class))),
            user.viewStateWriter(),
            unused(),
            unused(),
            CurrentUserInteractor(TrampolineSchedulers, app.getAppUserResource(), user.userRepository()),
            unused(),
            unused(),
            lorbeTra,
            object : AdBannerStore {
                // The ad banner store does nothing, and its state flow emits nothing.
                override fun showBannerAdForScreen(adScreen: AdTriggerEvent, journeyId: String?) = Unit
                override fun openAdBanner(adBanner: Advertisement, journeyId: String?) = Unit
                override fun observeState() = emptyFlow<BannerState>()
                override fun clear() = Unit
                override fun trackImpression(adBanner: Advertisement, journeyId: String?) = Unit
            },
            TrampolineSchedulers,
            unused(),
            unused(),
            unused(),
            alsalor,
            alsalor,
            unused(),
            unused(),
            unused(),
            object : ErrorBranchStreamSource { override val stream = Observable.never<NordaVanError.ActionError>() },
        )
        // The journey id is also the key of the journey in backend.journeys, which the cancel and
        // offer tests check.
        return presenter to journey.id
    }

    /**
     * Set only by the fragment tests; it stays null otherwise, and close then skips the teardown.
     */
    private var host: ActivityController<HostActivity>? = null

    @After
    fun close() {
        // The activity is paused, stopped and destroyed in that order, the order Android uses.
        host?.pause()?.stop()?.destroy()
        standIn.backend.drivers.clear()
        standIn.backend.drivers.addAll(drivers)
        rider.close()
    }

    @Test
    fun theSheetShowsTheSearchForADriver() {
        // No offering drivers, so only the search itself is shown.
        val (presenter, _) = searchingSheet()

        // The carousel's first message, then its progress (one message of two steps) once the
        // journey's state arrives.
        rider.waitUntil { "progress ACTIVE, EMPTY" in shown }
        // The first message is added before any progress arrives.
        assertEquals("We are looking for a driver near you", shown.first())
        presenter.onDestroy()
    }

    @Test
    fun theSearchingFragmentShowsTheSearchFromTheHomesPresenterMap() {
        val (presenter, _) = searchingPresenter()
        // The presenters map is set on the activity before setup, so it is in place by the time
        // the fragment is created and looks up its presenter by fragment class.
        val controller = Robolectric.buildActivity(HostActivity::class.java).also { host = it }
        controller.get().presenters = mapOf(SearchingFragment::class.java to Provider<BasePresenter<*>> { presenter })
        val activity = controller.setup().get().also {
            // The theme is set before the fragment is added, so the fragment's views use AppTheme.
            it.setTheme(R.style.AppTheme)
            // commitNow adds the fragment synchronously, before the text is awaited.
            it.supportFragmentManager.beginTransaction().add(android.R.id.content, SearchingFragment()).commitNow()
        }

        activity.awaitText("We are looking for a driver near you")
    }

    @Test
    fun aPaymentCheckThatTimesOutOnCreationShowsTheTimeoutAlert() {
        // A PublishSubject lets the test push the SCA error only once the screen is up; it does
        // not replay, so an earlier push would reach no subscriber.
        val scaErrors = PublishSubject.create<NordaVanError.AuthenticationError>()
        val bank = object : Psd2Authenticator {
            // Every authentication fails with a TimeoutException, the bank's check running out of
            // time.
            override fun authenticate(state: CategoryBarContract.Pending, actionSource: actionsource.ActionSource) =
                Observable.error<CategoryBarContract.Authorized>(TimeoutException())
            override fun setCallback(callback: Psd2Callback) = Unit
            override fun isInProgress() = false
        }
        val (presenter, _) = searchingPresenter(scaErrors = scaErrors, bank = bank)
        val controller = Robolectric.buildActivity(HostActivity::class.java).also { host = it }
        controller.get().presenters = mapOf(SearchingFragment::class.java to Provider<BasePresenter<*>> { presenter })
        val activity = controller.setup().get().also {
            it.setTheme(R.style.AppTheme)
            it.supportFragmentManager.beginTransaction().add(android.R.id.content, SearchingFragment()).commitNow()
        }
        // Waiting for the screen first means the presenter has subscribed to scaErrors before the
        // error is pushed.
        activity.awaitText("We are looking for a driver near you")

        // The bank asks the rider to confirm the card while the journey is created; the check runs out of time.
        val journey = NordaVan("journey-sca", JourneyBookingType.ASAP, null, "lite", null, 0, emptyList(), null, null, emptyList(), null,
            ServiceType.Standard, false, null, null, null, confirmedOrigin = true)
        val check = CategoryBarContract.Pending.Challenge(Psd2Action(null, "token", "threeDS2Challenge", "scheme", null), 10)
        // An authentication-required error for a journey being created, carrying the pending
        // challenge that the bank then fails with the timeout.
        scaErrors.onNext(NordaVanError.AuthenticationError.Psd2AuthenticationError(journey, null, Psd2State.AuthenticationRequired(check)))

        // Polls the texts of the latest dialog until the timeout message appears.
        rider.waitUntil { ShadowDialog.getLatestDialog()?.window?.decorView?.let { "The bank took too long to answer" in StartApp.screenTexts(it) } == true }
    }

    @Test
    fun cancellingAsksThenCancelsTheJourney() {
        val (presenter, id) = searchingSheet()

        // The tap leads the presenter to send a full cancel-confirmation event, which the view
        // records.
        presenter.onLorbeTraClicked()
        rider.waitUntil { cancelDialogs.isNotEmpty() }
        // Clicks the dialog's last action with its own id, the one that confirms the cancel.
        cancelDialogs.single().actions.last().run { onClicked(actionId) }

        // The cancel is confirmed when the server's journey reaches "rider cancel".
        rider.waitUntil { standIn.backend.journeys.getValue(id).state == "rider cancel" }
        presenter.onDestroy()
    }

    @Test
    fun acceptingADriversCounterOfferHiresThatDriver() {
        val (presenter, id) = searchingSheet("driver-7", "driver-8")
        // Waits for a state that lists both offers, since earlier states may hold fewer.
        rider.waitUntil { offers.any { it.offers.size == 2 } }
        assertEquals(listOf("9.50 €", "9.50 €"), offers.last { it.offers.size == 2 }.offers.map { it.price })

        // Accepts driver-8's offer by its composed id.
        presenter.onCounterOfferAccepted("$id-driver-8")

        rider.waitUntil { standIn.backend.journeys.getValue(id).state == "hired" }
        // The hired journey takes the accepted offer's driver, not the other offering one.
        assertEquals("driver-8", standIn.backend.journeys.getValue(id).driverId)
        presenter.onDestroy()
    }
}
