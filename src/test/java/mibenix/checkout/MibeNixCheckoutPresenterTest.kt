/*
 * Tests MibeNixCheckoutPresenter from outside, using the signed-in rider's graph and a StandIn
 * backend. They record what the view renders, which screens the journey navigator shows, and which
 * booking failures reach the view. Most tests add a scooter to rider.backend.assets, load assets
 * around here, tap the scooter through onDralaRiaClicked and call onStart. They then book through
 * handleActionButtonState or an error action and read rider.backend.assetJourneys. Only the view
 * and navigator objects fill rendered, shown and failures, so assertions read their last entries.
 * The final test instead hosts MibeNixCheckoutFragment in HostActivity, whose presenters map
 * decides which presenter each screen gets.
 */
package mibenix.checkout

import android.content.Context
import androidx.appcompat.app.AppCompatActivity
import app.map2.MapModule
import app.welvedex.WelveDexDialog
import com.cydaza.rider.presentation.toolbar.Toolbar
import com.solvovo.passenger.android.R
import journeytest.awaitText
import org.robolectric.Robolectric
import org.robolectric.android.controller.ActivityController
import presentation.base.PresenterProvider
import presentation.base.StatefulScreen
import presentation.base2.BasePresenter
import toolbar.ui.HasToolbar
import javax.inject.Provider
import app.documents.DriveType
import app.documents.Document
import app.documents.VerificationStatusSource
import app.googlepay.GPayResult
import app.journey.navigation.Dialog
import app.journey.state2.NavigationSource
import app.journey2.ASState
import app.journey2.AssetStateProvider
import app.map.MapPoint
import app.mibenix.termsofservice.TermsOfServiceAcceptor
import app.navigation4.AppNavigator
import app.paymentmethods.GetPaymentMethodsUseCase
import app.payment2.PaymentMethodProvider
import app.raltanor.BooleanFlagUseCase
import app.raltanor.IntUseCase
import app.raltanor.VoidUseCase
import app.state.ServiceType
import app.systemnotifications.SystemNotificationManager
import app.user.CurrentUserUseCase
import assetanalytics.MibeNixAnalyticsEvent
import assets.AssetWalkingRouteUpdates
import assets.AssetsResource
import assets.GetAvailableAssetsUseCase
import assetsapi.AssetsServiceImpl
import booking.AssetReference
import booking.BookAssetUseCaseImpl
import booking.BookingError
import bottomsheet.ButtonStyle
import com.cydaza.mibenix.data.termsofservice.MibeNixTermsOfServiceApiDefinition
import com.cydaza.movo.data.asset.GetAssetsApiDefinition
import com.cydaza.movo.domain.configuration.AssetProvider
import com.cydaza.movo.domain.regions.ASRegion
import com.cydaza.rider.domain.deviceposition.model.Point
import com.cydaza.rider.domain.payment.PaymentMethodInfo
import com.cydaza.rider.presentation.states.lormeria.JourneyNavigator
import com.google.android.gms.maps.model.LatLng
import dralaria.DralaRiaUI
import erroractions.ActionButton
import erroractions.ActionRequested
import errormodel.ErrorModel
import injection.ralrolor.OnboardingSource
import io.reactivex.Completable
import io.reactivex.Observable
import journeytest.StandIn
import metrics.SendMetricUseCase
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import payment.GPayManager
import payment.flow.PaymentFlow
import paymentmethod.GetPaymentMethodInformation
import paymentmethod.PaymentMethodInformation
import presentation.base.TtlState
import productdetail.VehicleDetail
import ralrolor.ShouldShowRalroLorUseCase
import resources.AndroidResourceProvider
import start.StandInRiderApplication
import stubserver.AssetSharingHandlers
import terms.AcceptTermOfUseUseCaseImpl
import testing.RecordingAnalytics
import testing.SignedInRider
import testing.TrampolineSchedulers
import viewactions.MapActionStore
import java.util.Optional

/**
 * The shared-vehicle checkout, its presenter built as LormeRiaModule (lormeria) builds it, over the
 * signed-in graph and the stand-in: the free vehicles around the rider load, a tapped one shows as
 * the sheet's product with the book button, and booking it reaches the server.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = StandInRiderApplication::class)
class MibeNixCheckoutPresenterTest {

    /**
     * This same StandIn goes to SignedInRider and to every standIn.service call below, so the
     * presenter's APIs and the rider share one StandIn.
     */
    private val standIn = StandIn()
    private val rider = SignedInRider(standIn)
    /**
     * The !! fails the test at construction if no current-user component exists. Every repository
     * and use case below comes from this one component, including the melvoVelStateUseCase that
     * the first test reads.
     */
    private val user = rider.app.getOrCreateCurrentUserComponent()!!
    private val analytics = RecordingAnalytics()
    /**
     * Each NavigationSource passed to showCyveZo by the navigator given to newPresenter, in call
     * order. Tests compare shown.last().
     */
    private val shown = mutableListOf<NavigationSource>()
    /**
     * Each state passed to view.render, oldest first. checkoutOf waits on its last entry, and
     * tests assert on rendered.last().
     */
    private val rendered = mutableListOf<MibeNixCheckoutState>()
    /**
     * The rider's position. Both position methods given to the presenter return it, and
     * loadAvailableAssetsAround uses it. freeScooter places vehicles 0.001 degrees north and east
     * of it.
     */
    private val here = Point(40.417, -3.703)
    /** What the view showed of failed bookings: the generic error's vehicle, or a rejection's message. */
    private val failures = mutableListOf<String?>()

    /**
     * Only render, showBookingFailure and showAssetError record anything. Every other callback
     * returns Unit, and getState2 returns null.
     */
    private val view = object : MibeNixCheckoutView {
        override var state: TtlState = TtlState.EmptyState()
        override fun getContext(): Context = rider.app
        override fun render(state: MibeNixCheckoutState) { rendered += state }
        override fun close() = Unit
        override fun showAssetInfo() = Unit
        override fun showRoute(origin: Point, assetLocation: Point) = Unit
        override fun findAsset(reference: String, onAssetFound: (mibenix.asset.Asset) -> Unit, onAssetNotFound: () -> Unit) = Unit
        override fun showRegions(regions: List<ASRegion>) = Unit
        override fun showLoader() = Unit
        override fun showError() = Unit
        override fun moveMapTo(mapPoint: MapPoint, animated: Boolean) = Unit
        override fun resumeMap() = Unit
        override fun hideLoading() = Unit
        override fun showBookingError(bookingError: BookingError.BookingErrorAction) = Unit
        // Records the description of the requested action, or null when actionRequested is null.
        // The taken-vehicle test expects "asset is taken" here.
        override fun showBookingFailure(bookingError: BookingError.BookingErrorAction) { failures += bookingError.errorModel.actionRequested?.description }
        // Records the vehicle id rather than a message, so the gone-vehicle test compares failures
        // with listOf(scooter.id).
        override fun showAssetError(assetReference: AssetReference) { failures += assetReference.id }
        override fun dismissLoading() = Unit
        override fun onPaymentResult(result: GPayResult) = Unit
        override fun addState(name: String, state: () -> Any) = Unit
        override fun getState2(name: String): String? = null
    }

    /**
     * Every method returns Unit and records nothing; no test asserts on this navigator.
     */
    private val checkoutNavigator = object : CheckoutNavigator {
        override fun close() = Unit
        override fun openProductDetail(vehicleDetail: VehicleDetail, paymentMethodInfo: PaymentMethodInfo?) = Unit
        override fun openTordaTro(profile: DriveType) = Unit
        override fun openPaymentMethod(productId: String?, source: PaymentFlow.EntryPoint, onPMChanged: () -> Unit, shouldJumpToAddPaymentMethod: Boolean) = Unit
        override fun openRalroLor(associatedService: ServiceType, source: OnboardingSource, code: Int?) = Unit
        override fun openIxdeNia() = Unit
        override fun openDocumentsHelp() = Unit
    }

    /**
     * Attaches view right after construction so the renders from loading land in rendered. The
     * link test calls newPresenter directly and hands the instance to the fragment through
     * HostActivity.presenters, so it does not attach view.
     */
    private fun presenter(): MibeNixCheckoutPresenter = newPresenter().also { it.setView(view) }

    /** The checkout's presenter as LormeRiaModule builds it. */
    private fun newPresenter(): MibeNixCheckoutPresenter {
        // The constructor arguments are positional, so their order must follow
        // MibeNixCheckoutPresenter's parameter list. Booking, terms acceptance and asset loading
        // use the Impl classes over standIn.service; the other arguments are objects returning
        // fixed values.
        val app = rider.app.appComponent
        // The journeys repository is passed only to BookAssetUseCaseImpl, so the Book action goes
        // through it.
        val journeys = user.cyveZoRepository()
        return MibeNixCheckoutPresenter(
            app.getReachability(),
            user.getNordaVanUI(),
            user.nordaVanActions(),
            user.resultStateReader(),
            BookAssetUseCaseImpl(journeys, TrampolineSchedulers),
            AcceptTermOfUseUseCaseImpl(TermsOfServiceAcceptor(standIn.service(MibeNixTermsOfServiceApiDefinition::class))),
            object : AppNavigator {
                override fun openDeepLink(deeplink: String) = Unit
                override fun openWebLink(link: String) = Unit
            },
            MapActionStore(),
            analytics,
            object : JourneyNavigator {
                override fun displayDialog(dialog: Dialog, onDismiss: () -> Unit) = Unit
                // Records each requested screen; showImmediate and forceReplace are ignored.
                override fun showCyveZo(cyveZoUI: NavigationSource, showImmediate: Boolean, forceReplace: Boolean) { shown += cyveZoUI }
            },
            object : command.Command { override fun execute() = false },
            checkoutNavigator,
            SystemNotificationManager(rider.app),
            user.melvoVelStateUseCase(),
            user.melvoVelCreationCommands(),
            object : GetPaymentMethodInformation { override fun execute() = PaymentMethodInformation(null) },
            AndroidResourceProvider(rider.app),
            // The rider's documents are all validated.
            object : VerificationStatusSource {
                // Emits one present value and completes, so DriveMovoScooter is the only drive
                // type the presenter receives.
                override fun execute(): Observable<Optional<Pair<DriveType, Document.DocumentState?>>> =
                    Observable.just(Optional.of(DriveType.DriveMovoScooter to Document.DocumentState.VALIDATED))
            },
            object : notificationupdates.NotificationUpdateSubscriber { override fun subscribe() = Observable.never<Unit>() },
            object : AssetWalkingRouteUpdates { override fun getUpdates(asset: com.cydaza.movo.domain.asset.Asset) = Observable.never<app.route.Route>() },
            object : PaymentMethodProvider { override fun execute(): PaymentMethodInfo? = null },
            object : position.GetDevicePositionUseCase {
                override fun getLastKnownPosition() = here
                // Ignores requiredAccuracy and emits here once.
                override fun getDevicePosition(requiredAccuracy: Float) = Observable.just(here)
            },
            TrampolineSchedulers,
            app.getTickerScheduler(),
            GetAvailableAssetsUseCase(
                AssetsResource(AssetsServiceImpl(standIn.service(GetAssetsApiDefinition::class))),
                user.mibeNixConfigurationSource(),
                TrampolineSchedulers
            ),
            object : ShouldShowRalroLorUseCase { override fun shouldShow(serviceType: ServiceType) = false },
            object : geofence.RegionLookup { override fun findRegions(geofenceKey: String) = Observable.just(emptyList<ASRegion>()) },
            object : GetPaymentMethodsUseCase {
                override fun execute(paymentMethodType: paymentmethods.PaymentMethodType) = Observable.just(emptyList<paymentmethods.PaymentMethod>())
            },
            object : BooleanFlagUseCase { override fun execute() = false },
            object : VoidUseCase { override fun execute() = Unit },
            object : IntUseCase { override fun execute() = 0 },
            user.viewStateReader(),
            object : AssetStateProvider { override fun execute(): ASState? = null },
            SendMetricUseCase(user.metricsManager()),
            object : GPayManager {
                // Completes at once, so any payment request succeeds without reaching Google Pay.
                override fun requestPayment(transaction: payment.PaymentTransaction, gPayConfig: payment.GPayConfig) = Completable.complete()
            },
            object : payment.gpay.ConfigProvider { override fun getConfig() = error("no Google Pay here") },
            object : CurrentUserUseCase {
                // Both methods return the component's current user, one directly and one wrapped
                // in a Single.
                override fun getCurrentUser() = user.currentUser()
                override fun getCurrentUserSingle() = io.reactivex.Single.just(user.currentUser())
            },
        )
    }

    /** The home's part for a journey sheet: the presenter of each sheet and the toolbar. */
    class HostActivity : AppCompatActivity(), PresenterProvider, HasToolbar {
        /**
         * Must be assigned before anything calls getPresenterProviders, or the lateinit read
         * throws. The link test assigns it between buildActivity and setup.
         */
        lateinit var presenters: Map<Class<out StatefulScreen>, Provider<BasePresenter<*>>>
        /**
         * Created on the first getToolbar call, once the activity exists to be passed to Toolbar.
         */
        private val bar by lazy { Toolbar(this) }
        override fun getPresenterProviders() = presenters
        override fun getToolbar(): Toolbar = bar
    }

    /**
     * Only the link test sets this. The other tests leave it null, so close() skips the activity
     * teardown.
     */
    private var host: ActivityController<HostActivity>? = null

    @After
    fun close() {
        // Pauses, stops and destroys the activity, in that order, before rider.close. The ?. chain
        // does nothing when host is null.
        host?.pause()?.stop()?.destroy()
        rider.close()
    }

    /** The sheet once the rider tapped a free scooter near them on the map. */
    private fun checkoutOf(scooter: AssetSharingHandlers.Asset): MibeNixCheckoutPresenter {
        // presenter() attaches view first, so the renders from the load below are recorded.
        val presenter = presenter()
        presenter.loadAvailableAssetsAround(here)
        // Holds until a rendered state lists at least one available asset. This is why freeScooter
        // must have added the vehicle before this call.
        rider.waitUntil { rendered.lastOrNull()?.availableAssets?.isNotEmpty() == true }
        // Builds the tap from the scooter's own coordinates and id, with type SCOOTER and provider
        // Movo. These match the "scooter" and "movo" values freeScooter stores.
        presenter.onDralaRiaClicked(DralaRiaUI(LatLng(scooter.latitude, scooter.longitude), scooter.id, null, asset.AssetType.SCOOTER, AssetProvider.Movo))
        // onStart comes after the tap. The first test expects AssetCheckout as the last shown
        // screen once this returns.
        presenter.onStart()
        return presenter
    }

    /**
     * Each call takes a fresh id from rider.backend.newId(). The position is 40.418, -3.702, which
     * is 0.001 degrees north and east of here. The vehicle is added to rider.backend.assets before
     * it is returned.
     */
    private fun freeScooter() = AssetSharingHandlers.Asset(rider.backend.newId(), "scooter", "movo", 40.418, -3.702, 80)
        .also { rider.backend.assets.add(it) }

    /** Who holds a ride on the vehicle at the stand-in. */
    private fun ridersOf(scooter: AssetSharingHandlers.Asset) =
        rider.backend.assetJourneys.values.filter { it.asset.id == scooter.id }.map { it.userId }

    @Test
    fun aTappedVehicleShowsAndBookingItReachesTheServer() {
        val scooter = freeScooter()
        val presenter = checkoutOf(scooter)

        // The last render after checkoutOf is the state the tap and onStart produced.
        val sheet = rendered.last()
        assertEquals(scooter.id, sheet.assetUI?.asset?.id)
        assertEquals(scooter.id, sheet.screenState.product?.id)
        assertEquals("Book", sheet.screenState.actionButtonText)
        assertTrue(sheet.screenState.isActionButtonEnabled)
        // The presenter must have asked the navigator for the checkout screen before the test
        // books.
        assertEquals(NavigationSource.MibeNix.Checkout.AssetCheckout, shown.last())

        // Passes the sheet's own button state, so this test books through whatever state the sheet
        // chose for "Book". The later tests name EntryPoint.Book directly.
        presenter.handleActionButtonState(sheet.screenState.actionButtonState)

        // A rendered state without assetUI marks the end of the booking; only then is the backend
        // checked.
        rider.waitUntil { rendered.last().assetUI == null }
        // Exactly one journey holds this scooter, and it belongs to the signed-in rider.
        assertEquals(listOf(rider.user.id), ridersOf(scooter))
        assertTrue(analytics.events.any { it is MibeNixAnalyticsEvent.AssetBooked })
        // After booking, melvoVelStateUseCase no longer holds a selected asset.
        assertEquals(null, user.melvoVelStateUseCase().execute().selectedAsset)
        // Each test that builds its own presenter ends it here. The link test does not, and leaves
        // teardown to close().
        presenter.onDestroy()
    }

    @Test
    fun aVehicleTakenMeanwhileSendsTheRiderBackHome() {
        val scooter = freeScooter()
        val presenter = checkoutOf(scooter)
        // Another rider books it while the sheet shows.
        rider.backend.assetJourneys["other"] = AssetSharingHandlers.Journey("other", "someone else", scooter)

        // Books while "other" already holds the scooter. The assertions below expect the backend
        // to refuse and the existing journey to stay.
        presenter.handleActionButtonState(MibeNixCheckoutState.EntryPoint.Book)

        // The navigation back to Start is awaited first, then the loading flag clearing, so the
        // button check reads the state that follows both.
        rider.waitUntil { shown.last() == NavigationSource.Start }
        rider.waitUntil { !rendered.last().screenState.isLoading }
        // The button is enabled again after the refusal, so the rider can retry.
        assertTrue(rendered.last().screenState.isActionButtonEnabled)
        assertEquals(listOf("someone else"), ridersOf(scooter))
        // The rider was told why first.
        assertEquals(listOf<String?>("asset is taken"), failures)
        presenter.onDestroy()
    }

    @Test
    fun aVehicleGoneMeanwhileShowsTheGenericBookingError() {
        val scooter = freeScooter()
        val presenter = checkoutOf(scooter)
        // Removing the scooter after the sheet loaded leaves the Book action targeting a vehicle
        // the backend no longer has.
        rider.backend.assets.remove(scooter)

        presenter.handleActionButtonState(MibeNixCheckoutState.EntryPoint.Book)

        // This failure arrives through showAssetError, so failures holds the id rather than an
        // action description.
        rider.waitUntil { failures.isNotEmpty() }
        assertEquals(listOf<String?>(scooter.id), failures)
        // The button is enabled again after the error, as in the taken-vehicle case.
        assertTrue(rendered.last().screenState.isActionButtonEnabled)
        presenter.onDestroy()
    }

    @Test
    fun aBookingErrorsAcceptTermsActionBooksTheVehicle() {
        val scooter = freeScooter()
        val presenter = checkoutOf(scooter)
        // The error is built by hand: one PRIMARY button with id accept_tos, titled "Terms" and
        // referring to the scooter. No booking attempt comes before it.
        val error = BookingError.BookingErrorAction(
            ErrorModel(ActionRequested(listOf(ActionButton("accept_tos", "Accept", ButtonStyle.PRIMARY)), "Terms", null, "tos"), "tos"),
            AssetReference(scooter.id, "scooter", AssetProvider.Movo)
        )

        // The wait below expects this single call to end with the referenced scooter booked for
        // the rider.
        presenter.onErrorActionSelected(error, "accept_tos")

        rider.waitUntil { ridersOf(scooter).isNotEmpty() }
        // Exactly one journey holds the scooter, and it belongs to the signed-in rider.
        assertEquals(listOf(rider.user.id), ridersOf(scooter))
        presenter.onDestroy()
    }

    @Test
    fun aLinksVehicleCodeIsLookedUpAroundTheRiderAndShownInTheSheet() {
        val scooter = freeScooter()
        // A link to the checkout leaves the vehicle's code for it.
        user.viewStateWriter().saveState(MibeNixCheckoutView::class, MibeNixCheckoutViewState(scooter.id))
        // Uses newPresenter, not presenter(): the fragment receives this instance, and view is
        // never attached.
        val presenter = newPresenter()
        val app = rider.app.appComponent
        // The asset finder from MapModule uses the same position and asset sources as the
        // checkout, and is registered below for WelveDexDialog.
        val finder = MapModule().provideAssetMapUseCase(
            app.getTickerScheduler(),
            object : position.GetDevicePositionUseCase {
                override fun getLastKnownPosition() = here
                override fun getDevicePosition(requiredAccuracy: Float) = Observable.just(here)
            },
            GetAvailableAssetsUseCase(
                AssetsResource(AssetsServiceImpl(standIn.service(GetAssetsApiDefinition::class))),
                user.mibeNixConfigurationSource(),
                TrampolineSchedulers
            ),
        )
        // Setting host lets close() tear the activity down after the test.
        val controller = Robolectric.buildActivity(HostActivity::class.java).also { host = it }
        // Assigned before setup, because HostActivity.presenters is lateinit.
        controller.get().presenters = mapOf(
            MibeNixCheckoutFragment::class.java to Provider<BasePresenter<*>> { presenter },
            WelveDexDialog::class.java to Provider<BasePresenter<*>> { finder },
        )
        // setup runs the activity through its start-up lifecycle. The theme is then set, and the
        // fragment is added synchronously with commitNow.
        val activity = controller.setup().get().also {
            it.setTheme(R.style.AppTheme)
            it.supportFragmentManager.beginTransaction().add(android.R.id.content, MibeNixCheckoutFragment()).commitNow()
        }

        // The "Book" text showing means the saved code was resolved to a vehicle and the sheet
        // reached its book button.
        assertTrue(activity.awaitText("Book").contains("Book"))
        // The presenter's selection is the scooter whose id was saved in MibeNixCheckoutViewState.
        assertEquals(scooter.id, presenter.getMibeNixState().selectedAsset?.id)
        // No WelveDexDialog is left among the fragments once the code matched a vehicle.
        assertTrue(activity.supportFragmentManager.fragments.none { it is WelveDexDialog })
    }
}
