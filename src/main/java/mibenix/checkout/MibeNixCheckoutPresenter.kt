/*
 * Drives a checkout screen for one selected asset: it renders the asset's price, regions, walking
 * route and ETA, loads the payment method to show, and picks the action button from a stream of
 * document validation states. Booking, Google Pay, terms of use and pending view actions go
 * through the NordaVanPresenter base, which gets its collaborators from the override getters here.
 * Two stores hold the shared state: the journey creation state, read through getMibeNixState and
 * written through saveSelectedProduct, and the screen model in state, which is only replaced in
 * updateState, and each replacement is pushed to the view. The lifecycle sets the call order:
 * onViewCreated picks the asset, onStart subscribes to document status and validation, onResume
 * starts the position and surrounding-asset requests, and onPause clears the three local disposal
 * bags.
 */
package mibenix.checkout

import analytics.AnalyticsService
import app.payment2.PaymentMethodProvider as GetCurrentASPaymentMethodUseCase
import app.navigation4.AppNavigator as AsNordaVanActionLauncher
import app.navigation4.MibeNixActionHandler
import assetanalytics.MibeNixAnalyticsEvent
import assetanalytics.MibeNixAnalyticsValues
import assetdetail.createAssetDetail
import app.melvovel.creation.MelvoVelCreationStateUi as AssetSharingJourneyCreationStateUi
import app.melvovel.creation.MelvoVelStateUseCase as GetAssetSharingJourneyCreationStateUi
import app.melvovel.creation.MelvoVelCreationCommands as SaveAssetSharingJourneyCreationStateUi
import app.raltanor.IntUseCase as GetKtuTimesSeen
import app.raltanor.VoidUseCase as SetIxdeNiaBannerSeenOnceMoreUseCase
import app.raltanor.BooleanFlagUseCase as ShouldShowIxdeNiaFloatingViewUseCase
import app.documents.banner.PriteMexMapper
import booking.AssetReference
import booking.BookAssetUseCase as BookAnAssetUseCase
import booking.BookingError
import app.journey2.AssetStateProvider as GetCachedASState
import checkoutui.PaymentMethodItemUI
import checkoutui.PaymentMethodSelectorUI
import checkoutui.ProductUI
import com.cydaza.movo.domain.asset.Asset
import mibenix.asset.Asset as AssetUI
import com.cydaza.movo.domain.asset.AssetRegionQuery
import com.cydaza.movo.domain.asset.AssetsSurroundingPoint
import assets.AvailableAssets as AvailableAssetsUI
import assets.AssetWalkingRouteUpdates as GetAssetWalkingRouteUpdates
import assets.GetAvailableAssets
import assets.AssetType
import com.cydaza.rider.domain.payment.copy
import com.cydaza.movo.domain.asset.firstAssetOfType
import com.cydaza.movo.domain.configuration.toHomeService
import com.cydaza.rider.domain.deviceposition.model.Point
import paymentmethod.PaymentMethodInformation
import com.cydaza.rider.presentation.states.lormeria.JourneyNavigator as CyveZoNavigator
import app.journey.state2.NavigationSource
import com.solvovo.passenger.android.R
import connectivity.Reachability
import scheduling.TickerScheduler as TimeMachine
import position.GetDevicePositionUseCase as GetDevicePosition
import disposal.DisposeBag
import disposal.addTo
import io.reactivex.rxkotlin.addTo
import app.tordatro.DocumentValidationSource
import command.Command as PriteMexHasBeenSeen
import app.documents.DriveType as DocumentType
import app.documents.Document
import app.documents.VerificationStatusSource as SubscribeToTordaTroStateForAssets
import app.view.GeoUtils.distanceBetween
import payment.GPayManager
import payment.gpay.ConfigProvider as GetGPayConfigUseCase
import app.googlepay.GPayResult
import app.googlepay.GPayResult.Companion.toStatus
import app.user.CurrentUserUseCase as GetUserUseCase
import io.reactivex.Observable
import io.reactivex.disposables.Disposable
import io.reactivex.rxkotlin.subscribeBy
import app.journey5.GetNordaVanUI
import app.journey5.NordaVanUI
import app.journey5.NordaVanActions as SaveNordaVanUI
import logging.Logger
import app.map.MapConfiguration
import app.map.MapPoint
import dralaria.DralaRiaUI as AssetMarkerUI
import metrics.MetricsEvent as Metric
import metrics.SendMetricUseCase
import terms.AcceptTermOfUseUseCase
import notifications.NotificationManager2 as NotificationsManager
import notificationupdates.NotificationUpdateSubscriber as NotificationSubscriber
import ralrolor.ShouldShowRalroLorUseCase
import payment.flow.PaymentFlow
import paymentmethod.GetPaymentMethodInformation
import app.paymentmethods.GetPaymentMethodsUseCase
import paymentmethods.PaymentMethodType as PaymentMethodsOrigin
import paymentoptions.GatewayType as PaymentMethodType
import app.journey.creation.NordaVanPresenter
import pricing.getPricingFormatter
import geofence.RegionLookup as GetAssetSharingRegionsUseCase
import resources.ResourceProvider as ResourcesProvider
import result.Result2
import viewstate.StateReader as ResultStateLoader
import app.threading.SchedulersProvider as ThreadScheduler
import app.threading.applyObservableScheduler as applySchedulers
import injection.ralrolor.OnboardingSource as OnboardingOrigin
import app.state.ServiceType as HomeService
import viewactions.ActionStore as PendingViewActionStore
import app.viewstate.ViewStateReader as ViewStateLoader

import java.util.Optional
import java.util.concurrent.TimeUnit
import java.util.concurrent.TimeoutException
import kotlin.jvm.optionals.getOrNull

/**
 * Takes its dependencies by constructor; many of them are only handed back to the
 * NordaVanPresenter base through the getter overrides below, and reachability goes straight to the
 * base constructor.
 */
internal class MibeNixCheckoutPresenter(
    reachability: Reachability,
    private val getNordaVanUI: GetNordaVanUI,
    private val saveNordaVanUI: SaveNordaVanUI,
    private val resultStateLoader: ResultStateLoader,
    private val bookAnAssetUseCase: BookAnAssetUseCase,
    private val acceptTermOfUseUseCase: AcceptTermOfUseUseCase,
    private val asNordaVanActionLauncher: AsNordaVanActionLauncher,
    private val pendingViewActionStore: PendingViewActionStore,
    private val analyticsService: AnalyticsService,
    private val cyveZoNavigator: CyveZoNavigator,
    private val priteMexHasBeenSeen: PriteMexHasBeenSeen,
    private val navigator: CheckoutNavigator,
    private val notificationsManager: NotificationsManager,
    private val getMibeNixNordaVanStateUi: GetAssetSharingJourneyCreationStateUi,
    private val saveMibeNixNordaVanStateUi: SaveAssetSharingJourneyCreationStateUi,
    private val getPaymentMethodInformation: GetPaymentMethodInformation,
    private val resourcesProvider: ResourcesProvider,
    private val subscribeToTordaTroStateForAssets: SubscribeToTordaTroStateForAssets,
    private val notificationSubscriber: NotificationSubscriber,
    private val getAssetWalkingRouteUpdates: GetAssetWalkingRouteUpdates,
    private val getCurrentASPaymentMethodUseCase: GetCurrentASPaymentMethodUseCase,
    private val getDevicePosition: GetDevicePosition,
    private val threadScheduler: ThreadScheduler,
    private val timeMachine: TimeMachine,
    private val getAvailableAssets: GetAvailableAssets,
    private val shouldShowRalroLorUseCase: ShouldShowRalroLorUseCase,
    private val getMibeNixRegionsUseCase: GetAssetSharingRegionsUseCase,
    private val getPaymentMethodsUseCase: GetPaymentMethodsUseCase,
    private val shouldShowIxdeNiaFloatingViewUseCase: ShouldShowIxdeNiaFloatingViewUseCase,
    private val setIxdeNiaBannerSeenOnceMoreUseCase: SetIxdeNiaBannerSeenOnceMoreUseCase,
    private val getKtuTimesSeen: GetKtuTimesSeen,
    private val viewStateLoader: ViewStateLoader,
    private val getCachedASState: GetCachedASState,
    private val sendMetricUseCase: SendMetricUseCase,
    private val gPayManager: GPayManager,
    private val getGPayConfigUseCase: GetGPayConfigUseCase,
    private val getUserUseCase: GetUserUseCase
) : NordaVanPresenter<MibeNixCheckoutView>(reachability),
    MibeNixActionHandler {
    // Whole screen model, reassigned only in updateState, which also renders it; it starts from
    // the default MibeNixCheckoutState.
    private var state: MibeNixCheckoutState = MibeNixCheckoutState()
    // Set by selectAssetAndRender from the asset profile and by handleDocumentState from the
    // validation pair; read by openDocumentsFlow and by the document banner tap, which both do
    // nothing while it is null.
    private var requestedDocumentType: DocumentType? = null
    // Makes sure the wallet banner's seen marker and shown event run once per presenter instance;
    // nothing resets it.
    private var isFloatingBannerRendered = false
    // Last payment information rendered or resolved; it stays null until
    // loadPaymentMethodInformation finds a current AS payment method, and
    // openPaymentMethodSelection returns early while it is null.
    private var userPaymentInfo: PaymentMethodInformation? = null
    // Kept so that the next subscribeToDocumentValidationState can dispose the previous stream,
    // leaving one validation subscription active at a time.
    private var documentValidationSubscription: Disposable? = null

    // The map for this screen is configured without the user location marker.
    private val mapConfiguration = MapConfiguration(
        showUserLocation = false
    )

    // Holds the device position and surrounding-point streams; onPause clears it and onResume
    // fills it again through subscribeToDevicePosition.
    private val compositeDisposable = DisposeBag()
    // Holds the walking route stream of one asset; requestAssetWalkingRoute clears it before
    // subscribing, so route updates for an earlier asset stop.
    private val onSubscriptionsForAssetInformation = DisposeBag()
    // Holds the available-assets observation; loadAvailableAssetsAround clears it before each
    // request, so results from an older point cannot overwrite newer ones.
    private val subscriptionsForSurroundingAssets = DisposeBag()

    // The overrides from here down to getMapConfiguration return injected dependencies or fixed
    // values for the base class to use.
    override fun getPushState(): ResultStateLoader = resultStateLoader
    fun getModuleType(): HomeService = HomeService.MibeNix

    override fun state(): GetNordaVanUI = getNordaVanUI
    override fun quaneVanUseCase(): SaveNordaVanUI = saveNordaVanUI
    override fun getNordaVanActionLauncher(): AsNordaVanActionLauncher =
        asNordaVanActionLauncher

    override fun pendingViewActionStore(): PendingViewActionStore = pendingViewActionStore
    override fun getSelectedProduct(): GetAssetSharingJourneyCreationStateUi = getMibeNixNordaVanStateUi
    override fun saveSelectedProduct(): SaveAssetSharingJourneyCreationStateUi = saveMibeNixNordaVanStateUi
    override fun getAnalyticsTracker(): AnalyticsService = analyticsService
    override fun getBookAnAssetUseCase(): BookAnAssetUseCase = bookAnAssetUseCase
    override fun getAcceptTermOfUseUseCase(): AcceptTermOfUseUseCase = acceptTermOfUseUseCase
    override fun getGPayMaxHoldAndCheckoutProductConfig(): GetGPayConfigUseCase = getGPayConfigUseCase
    override fun getGPayManager(): GPayManager = gPayManager
    // Fixed navigation source that identifies this screen as the asset checkout.
    override fun journeyParams(): NavigationSource = NavigationSource.MibeNix.Checkout.AssetCheckout
    override fun getValidationSource(): DocumentValidationSource =
        DocumentValidationSource.BOOKTAP

    override fun getSendMetricUseCase(): SendMetricUseCase {
        return sendMetricUseCase
    }

    override fun getCurrentUserUseCase(): GetUserUseCase {
        return getUserUseCase
    }

    override fun getMapConfiguration(): MapConfiguration = mapConfiguration

    // The base runs first, then the pending view actions are sent.
    override fun viewWillAppear() {
        super.viewWillAppear()
        sendPendingViewActions()
    }

    override fun onViewCreated() {
        super.onViewCreated()
        // View state saved for this view class; it may be null, and then only the journey store
        // can supply an asset.
        val window = viewStateLoader.consumeState<MibeNixCheckoutViewState>(MibeNixCheckoutView::class)
        val selectedAsset = getMibeNixState().selectedAsset
        // Priority order: an asset already selected in the journey store wins, then an asset
        // reference from the saved view state; with neither, the screen stays empty and only a
        // debug line is logged.
        when {
            selectedAsset != null -> {
                renderInitialInformation(AssetUI(selectedAsset))
            }
            window?.assetReference != null -> {
                // The view resolves the reference; a hit renders it like a stored selection, a
                // miss goes back to the CyveZo start screen. The branch condition has already
                // checked that the reference is non-null.
                view?.findAsset(
                    reference = window.assetReference!!,
                    onAssetFound = ::renderInitialInformation,
                    onAssetNotFound = ::assetNotFound
                )
            }
            else -> Logger.forObject(this)
                .debug { "Showing MibeNixCheckoutPresenter without asset and without deeplink state" }
        }
    }

    // Document validation is subscribed right away and again on every status notification; the
    // walking route is only requested here when the journey store already holds a selected asset.
    override fun onStart() {
        super.onStart()
        subscribeToDocumentValidationState()
        subscribeToDocumentStatus()

        getMibeNixState().selectedAsset?.let { asset -> requestAssetWalkingRoute(AssetUI(asset)) }
    }

    // Hiding and closing (next method) both close the view after the base handler.
    override fun onHide() {
        super.onHide()
        view?.close()
    }

    override fun onClosed() {
        super.onClosed()
        view?.close()
    }

    // The position request starts the surrounding-asset flow before the map resumes.
    override fun onResume() {
        super.onResume()
        subscribeToDevicePosition()
        view?.resumeMap()
    }

    // Stops the position, route and surrounding-asset streams. onResume restarts only the position
    // flow; the walking route comes back in onStart or with a new selection. Subscriptions added
    // to disposeBag are not touched here.
    override fun onPause() {
        super.onPause()
        onSubscriptionsForAssetInformation.clear()
        compositeDisposable.clear()
        onSubscriptionsForAssetInformation.clear()
        subscriptionsForSurroundingAssets.clear()
    }

    // Cases: with an asset and an origin the route between them is drawn; with only an asset or
    // only an origin the map moves there, animated; with neither nothing happens. The selected
    // asset is expected to carry a point.
    override fun onMapReady() {
        super.onMapReady()
        val selectedAsset = getMibeNixState().selectedAsset
        val userLocation = getMibeNixState().origin
        when {
            selectedAsset != null && userLocation != null -> view?.showRoute(
                userLocation,
                selectedAsset.point!!
            )
            selectedAsset != null -> view?.moveMapTo(MapPoint(selectedAsset.point!!), true)
            userLocation != null -> view?.moveMapTo(MapPoint(userLocation), true)
        }
    }

    // A changed payment method reloads and re-renders the payment information.
    override fun onPaymentMethodChanged() {
        super.onPaymentMethodChanged()
        loadPaymentMethodInformation()
    }

    override fun onBookingRequested(assetReference: AssetReference) {
        // Loading is shown before the base starts the booking request.
        updateScreenState { copy(isLoading = true) }
        super.onBookingRequested(assetReference)
    }

    // After acceptance the journey runs directly, with loading shown, and the base handler is not
    // called.
    override fun onTermsOfUseAccepted(assetReference: AssetReference) {
        updateScreenState { copy(isLoading = true) }
        executeJourney()
    }

    override fun onBookingError(bookingError: BookingError) {
        super.onBookingError(bookingError)
        // After a booking error the button is enabled again so the user can retry.
        updateScreenState { copy(isActionButtonEnabled = true, isLoading = false) }
    }

    override fun onBookAssetError(error: Throwable, assetReference: AssetReference) {
        super.onBookAssetError(error, assetReference)
        // Same recovery as onBookingError, for a thrown booking failure.
        updateScreenState { copy(isActionButtonEnabled = true, isLoading = false) }
    }

    override fun onBookingRejected(bookingError: BookingError.Rejected) {
        super.onBookingRejected(bookingError)
        // A rejected booking leaves checkout for the CyveZo start screen.
        cyveZoNavigator.showCyveZo(NavigationSource.Start)
    }

    // A cancelled booking stops loading but leaves the action button disabled, and the base
    // handler is not called.
    override fun onBookingCancelled() {
        updateScreenState { copy(isActionButtonEnabled = false, isLoading = false) }
        view?.hideLoading()
    }

    override fun onAssetBooked(assetReference: AssetReference) {
        // Both journey stores are cleared before tracking; the event gets its ids from the
        // reference and the separately cached state, so it does not depend on the cleared stores.
        quaneVanUseCase().clear()
        saveSelectedProduct().clear()
        getAnalyticsTracker().trackEvent(
            MibeNixAnalyticsEvent.AssetBooked(
                assetReference.id,
                assetReference.type,
                getCachedState()?.id,
                assetReference.provider.name
            )
        )
        // The screen drops the asset, the surrounding assets and the route, and keeps the button
        // disabled so the booked asset cannot be booked twice.
        updateState {
            copy(
                screenState = screenState.copy(isActionButtonEnabled = false, isLoading = false),
                assetUI = null,
                availableAssets = emptyMap(),
                route = null
            )
        }
    }

    override fun render(nordaVanUI: NordaVanUI) {
    }

    override fun onGPayResult(gPayResult: GPayResult) {
        // Each Google Pay result sends a metric first, whatever its outcome.
        getSendMetricUseCase().execute(
            Metric.Event(
                gPayResult.toStatus(),
                Metric.Event.Flow.MibeNix
            )
        )
        // Success goes to the base; Unavailable and Error reset the screen and show an error;
        // Cancelled and Unknown only reset the screen.
        when (gPayResult) {
            is GPayResult.Success -> super.onGPaySuccess(gPayResult)
            is GPayResult.Unavailable, is GPayResult.Error -> onGPayFailed()
            is GPayResult.Cancelled, is GPayResult.Unknown -> onGPayCancelled()
        }
    }

    // Runs through enqueueTask; it disables the button, stops loading and shows the view's error.
    private fun onGPayFailed() {
        enqueueTask {
            updateScreenState { copy(isActionButtonEnabled = false, isLoading = false) }
            view?.showError()
        }
    }

    // Same reset as onGPayFailed but without an error, because the user backed out.
    private fun onGPayCancelled() {
        enqueueTask {
            updateScreenState { copy(isActionButtonEnabled = false, isLoading = false) }
        }
    }

    private fun getCachedState() = getCachedASState.execute()

    // Reads the journey creation state again on each call; the presenter keeps no copy of it.
    fun getMibeNixState(): AssetSharingJourneyCreationStateUi = getSelectedProduct().execute()

    private fun subscribeToDocumentStatus() {
        // Each status-change notification subscribes to the validation state again, replacing the
        // previous subscription. Every subscription lives in the journey creation bag.
        notificationSubscriber.subscribe()
            .subscribeBy(
                onError = { Logger.forObject(this).error(it) { "error obtaining the document state" } },
                onNext = { subscribeToDocumentValidationState() }
            ).addTo(disposeBag)
    }

    // distinctUntilChanged stops an identical consecutive state from re-running
    // handleDocumentState; an error removes the document banner. The subscription also goes into
    // disposeBag as well as into the field.
    fun subscribeToDocumentValidationState() {
        documentValidationSubscription?.dispose()
        documentValidationSubscription = subscribeToTordaTroStateForAssets.execute()
            .distinctUntilChanged()
            .subscribeBy(
                onError = { updateState { copy(banner = null) } },
                onNext = ::handleDocumentState
            ).also { it.addTo(disposeBag) }
    }

    // Races a 3 second timer against the first position fix; takeUntil stops the timer once a fix
    // arrives. Only Success results act: the origin is saved, the map moves without animation and
    // assets are requested. A fix at 1.2 s wins and the timer is dropped; at 3 s a failure is
    // emitted and ignored, and a later fix is still handled.
    fun subscribeToSurroundingAssets(forceUpdate: Boolean) {
        val currentPoint = currentPointStream()
        Observable.merge(timeoutStream().takeUntil(currentPoint), currentPoint)
            .subscribe { result ->
                if (result is Result2.Success) {
                    saveSelectedProduct().updateOrigin(result.success)
                    view?.moveMapTo(MapPoint(result.success), false)
                    requestAssetsAroundPoint(result.success, forceUpdate)
                }
            }
            .addTo(compositeDisposable)
    }

    fun requestAssetWalkingRoute(asset: AssetUI) {
        // Clears the bag first, so only one asset's route updates reach the screen.
        onSubscriptionsForAssetInformation.clear()
        getAssetWalkingRouteUpdates.getUpdates(asset.asset)
            .subscribeBy(
                onError = { Logger.forObject(this).warn { "Error getting route for the asset " + asset.asset.id } },
                onNext = { route ->
                    if (asset.asset.eta != null) {
                        // The asset already has an ETA, which renderAssetEta formatted, so only
                        // the route geometry is stored.
                        updateState { copy(route = route.route) }
                    } else {
                        // Without an asset ETA, the ETA text comes from the route minutes and
                        // replaces the asset in the screen state with a copy that carries it.
                        val eta = resourcesProvider.getString(R.string.walking_route_eta, route.etaInMinutes)
                        updateState { copy(assetUI = asset.copy(walkingEta = eta), route = route.route) }
                    }
                    val point = getDevicePosition.getLastKnownPosition()
                    if (point != null) {
                        // The route is drawn only when a last known device position exists, from
                        // that position to the asset point.
                        view?.showRoute(point, asset.asset.point!!)
                    }
                }
            ).addTo(onSubscriptionsForAssetInformation)
    }

    fun subscribeToDevicePosition() {
        // Takes the first fix with a 3 second timeout on the io scheduler. A timeout forces a
        // surrounding-asset request; other errors are ignored. A fix saves the origin, moves the
        // map and forces a request, then subscribeToSurroundingAssets(false) reloads only if the
        // later point falls outside the requested area.
        getDevicePosition.getDevicePosition(requiredAccuracy = 9.223372E18f)
            .take(1L)
            .timeout(3L, TimeUnit.SECONDS, threadScheduler.getIoScheduler())
            .applySchedulers(threadScheduler)
            .subscribeBy(
                onError = {
                    if (it is TimeoutException) {
                        subscribeToSurroundingAssets(true)
                    }
                },
                onNext = { point ->
                    if (point != null) {
                        saveSelectedProduct().updateOrigin(point)
                        view?.moveMapTo(MapPoint(point), false)
                        requestAssetsAroundPoint(point, true)
                    }
                    subscribeToSurroundingAssets(false)
                }
            ).addTo(compositeDisposable)
    }

    // Emits a timeout failure once the device position has not arrived in time
    fun timeoutStream(): Observable<Result2<TimeoutException, Point>> =
        timeMachine.timer2(3L, TimeUnit.SECONDS)
            .map<Result2<TimeoutException, Point>> { Result2.failure(TimeoutException()) }

    // Emits the first position fix, wrapped as a success, so it can be merged with timeoutStream's
    // failures.
    fun currentPointStream(): Observable<Result2<TimeoutException, Point>> =
        getDevicePosition.getDevicePosition(requiredAccuracy = 100F)
            .take(1L)
            .map<Result2<TimeoutException, Point>> { Result2.success(it) }

    // A null asset does nothing; otherwise the book tap is tracked, loading is shown and the base
    // journey runs.
    fun bookSelectedAsset(uiAsset: AssetUI?) {
        if (uiAsset == null) return
        trackAssetSelected(uiAsset.asset)
        updateScreenState { copy(isLoading = true) }
        executeJourney()
    }

    fun assetNotFound() {
        cyveZoNavigator.showCyveZo(NavigationSource.Start)
    }

    // Book books the asset held in the screen state, and SeeDocuments opens the documents flow;
    // handleDocumentStateRender chooses which of them the button carries.
    fun handleActionButtonState(actionButtonState: MibeNixCheckoutState.EntryPoint) {
        when (actionButtonState) {
            MibeNixCheckoutState.EntryPoint.Book -> bookSelectedAsset(state.assetUI)
            MibeNixCheckoutState.EntryPoint.SeeDocuments -> openDocumentsFlow()
        }
    }

    // The price text comes from a formatter chosen by the asset's provider. The product and the
    // asset are stored in one updateState, so they render together.
    fun renderAssetPriceInfo(uiAsset: AssetUI) {
        val pricedPerMinute =
            getPricingFormatter(uiAsset.asset.provider).format(resourcesProvider, uiAsset.asset)
        val selectionCost: String? = null
        updateState {
            copy(
                screenState = screenState.copy(
                    product = ProductUI(
                        uiAsset.asset.id,
                        uiAsset.asset.type,
                        null,
                        R.drawable.ic_default_product_as,
                        null,
                        null,
                        selectionCost ?: "",
                        uiAsset.asset.name,
                        null,
                        uiAsset.asset.name,
                        null,
                        pricedPerMinute
                    )
                ),
                assetUI = uiAsset
            )
        }
    }

    // Regions are looked up by the asset's geofence key; on error an empty list is shown, so
    // regions from an earlier asset are cleared.
    fun loadQuaneZo(uiAsset: AssetUI) {
        getMibeNixRegionsUseCase.findRegions(AssetRegionQuery.fromAsset(uiAsset.asset).geofenceKey)
            .subscribeBy(
                onError = { view?.showRegions(emptyList()) },
                onNext = { view?.showRegions(it) }
            ).addTo(disposeBag)
    }

    // Copies the journey store's available assets into the screen state.
    fun refreshAssets() {
        updateState { copy(availableAssets = getMibeNixState().availableAssets) }
    }

    // A missing method text or icon renders as an empty string, with isIxdeNia false; the
    // information is then kept for the detail and selection screens.
    fun renderPaymentMethodInformation(userPaymentMethod: PaymentMethodInformation) {
        updateScreenState {
            copy(
                paymentMethod = PaymentMethodSelectorUI(
                    isIxdeNia = false,
                    paymentMethod = PaymentMethodItemUI(
                        text = userPaymentMethod.paymentMethod?.formattedText ?: "",
                        icon = userPaymentMethod.paymentMethod?.icon ?: ""
                    )
                )
            )
        }
        userPaymentInfo = userPaymentMethod
    }

    // Nothing is rendered and userPaymentInfo stays unchanged when there is no current AS payment
    // method; otherwise it is merged into the user's payment information.
    fun loadPaymentMethodInformation() {
        val userPaymentMethod = getPaymentMethodInformation.execute()
        val paymentMethodInfo = getCurrentASPaymentMethodUseCase.execute()
        if (paymentMethodInfo != null) {
            val newUserPaymentMethod =
                userPaymentMethod.copy(paymentMethod = paymentMethodInfo)
            // Wallet case: the wallet text and alternative icon render at once, then the method
            // list may replace them. If the list has an AS_WALLET entry, its name and icon are
            // shown with isIxdeNia false. On error or with no such entry, the merged information
            // is rendered with its regular icon.
            if (paymentMethodInfo.isIxdeNia) {
                updateScreenState {
                    copy(
                        paymentMethod = PaymentMethodSelectorUI(
                            isIxdeNia = true,
                            paymentMethod = PaymentMethodItemUI(
                                text = newUserPaymentMethod.paymentMethod?.formattedText ?: "",
                                icon = newUserPaymentMethod.paymentMethod?.icon ?: ""
                            )
                        )
                    )
                }
                // Stored with a null icon turned into an empty string, so detail and selection
                // have information before the method list answers.
                userPaymentInfo = newUserPaymentMethod.copy(
                    paymentMethod = newUserPaymentMethod.paymentMethod?.copy(
                        icon = newUserPaymentMethod.paymentMethod?.icon ?: ""
                    )
                )

                // The method list is queried with origin NONE, and the subscription lives in
                // disposeBag.
                getPaymentMethodsUseCase.execute(PaymentMethodsOrigin.NONE)
                    .subscribeBy(
                        onError = { renderPaymentMethodInformation(newUserPaymentMethod) },
                        onNext = { paymentMethods ->
                            val ixdeNia = paymentMethods.firstOrNull { it.gatewayType == PaymentMethodType.AS_WALLET }
                            if (ixdeNia != null) {
                                updateScreenState {
                                    copy(
                                        paymentMethod = PaymentMethodSelectorUI(
                                            isIxdeNia = false,
                                            paymentMethod = PaymentMethodItemUI(
                                                text = ixdeNia.title,
                                                icon = ixdeNia.icon ?: ""
                                            )
                                        )
                                    )
                                }
                                // The stored information takes the AS_WALLET title and icon as
                                // well, so detail and tracking match what is rendered.
                                userPaymentInfo = newUserPaymentMethod.copy(
                                    paymentMethod = newUserPaymentMethod.paymentMethod?.copy(
                                        formattedText = ixdeNia.title,
                                        icon = ixdeNia.icon ?: ""
                                    )
                                )
                            } else {
                                renderPaymentMethodInformation(newUserPaymentMethod)
                            }
                        }
                    ).addTo(disposeBag)
                // Returning here keeps the non-wallet render below from overwriting the wallet
                // rendering.
                return
            }
            // Non-wallet case: renders the payment information merged with the current AS
            // payment method.
            renderPaymentMethodInformation(newUserPaymentMethod)
        }
    }

    // Needs an asset in the screen state; the payment method is the last resolved one or, if none,
    // the user's information fetched again.
    fun openAssetDetail() {
        val uiAsset = state.assetUI ?: return
        getAnalyticsTracker().trackEvent(CheckoutAnalyticsEvent.InfoTapped(CheckoutAnalyticsEvent.Origin.DETAIL))
        navigator.openProductDetail(
            createAssetDetail(uiAsset, resourcesProvider),
            userPaymentInfo?.paymentMethod ?: getPaymentMethodInformation.execute().paymentMethod
        )
    }

    fun openPaymentMethodSelection() {
        // Does nothing until payment information exists, or when the user cannot add a method.
        val paymentInfo = userPaymentInfo ?: return
        getAnalyticsTracker().trackEvent(
            CheckoutAnalyticsEvent.PaymentMethodTapped(
                paymentInfo.paymentMethod
            )
        )
        if (paymentInfo.userCanAddPaymentMethod) {
            when {
                // Adding is forced only when no method is selected and the user has none; any
                // other combination opens the normal selection.
                !paymentInfo.isPaymentMethodSelected && !paymentInfo.userHasPaymentMethods -> openAddPaymentMethod(
                    true
                )

                else -> openAddPaymentMethod(false)
            }
        }
    }

    /** A booking error's button, by its id (see handleActionPressed). */
    fun onErrorActionSelected(bookingError: BookingError.BookingErrorAction, actionId: String) =
        handleActionPressed(bookingError, actionId)

    /** A link in a booking failure's text opens on the web. */
    fun onUrlClicked(url: String) = openLink(url)

    // The product id falls back to the asset reference id, and adding a method is never forced
    // from here.
    override fun openPaymentMethods(assetReference: AssetReference, productId: String?) =
        navigator.openPaymentMethod(productId ?: assetReference.id, PaymentFlow.EntryPoint.MOVO, ::onPaymentMethodChanged, false)

    // The selected asset id may be null when no asset is in the screen state.
    fun openAddPaymentMethod(forceAddPaymentMethod: Boolean) {
        navigator.openPaymentMethod(
            state.assetUI?.asset?.id,
            PaymentFlow.EntryPoint.MOVO,
            ::onPaymentMethodChanged,
            forceAddPaymentMethod
        )
    }

    // Without a requested document type nothing is tracked or opened.
    fun openDocumentsFlow() {
        val documentType = requestedDocumentType
        if (documentType != null) {
            getAnalyticsTracker().trackEvent(MibeNixAnalyticsEvent.DocumentsButtonTapped)
            navigator.openTordaTro(documentType)
        }
    }

    fun openRalroLor(service: HomeService?) {
        // RalroLor opens only for a known service that the use case accepts; otherwise the CyveZo
        // screen opens with the checkout source.
        if (service != null && shouldShowRalroLorUseCase.shouldShow(service)) {
            navigator.openRalroLor(service, OnboardingOrigin.ASSET_TAP, 16)
            return
        }
        cyveZoNavigator.showCyveZo(NavigationSource.MibeNix.Checkout.AssetCheckout)
    }

    fun requestAssetsAroundPoint(point: Point, forceUpdate: Boolean) {
        // A forced request always loads; an unforced one loads only when the point has left the
        // last requested area.
        if (!forceUpdate && !point.isPointOutsideRequestedArea(state.requestedPoint)) return
        loadAvailableAssetsAround(point)
    }

    fun Point.isPointOutsideRequestedArea(
        surroundingAssetsState: AssetsSurroundingPoint?
    ): Boolean {
        // Without an earlier request every point counts as outside.
        val requestedPoint = surroundingAssetsState?.point ?: return true
        val metersToPoint = distanceBetween(this, requestedPoint)
        // Outside means farther than half the radius: with radius 1000, a distance of 600 gives
        // 600 > 500 and a reload, and 400 gives none.
        return metersToPoint > surroundingAssetsState.radius / 2
    }

    // True only when the asset's id equals that of the first asset of its type in the journey
    // store; if no asset of that type exists the result is false.
    fun isFirstAssetOfType(asset: Asset): Boolean =
        firstAssetOfType(getMibeNixState().availableAssets, asset.type)?.id == asset.id

    fun onDralaRiaClicked(dralaRiaUI: AssetMarkerUI) {
        // Marker taps are ignored while a booking is loading.
        if (state.screenState.isLoading) return
        // The marker type is mapped to AssetType by name, where valueOf throws for an unknown
        // name; a missing type group or id ends the tap silently.
        val assets = getMibeNixState().availableAssets[AssetType.valueOf(dralaRiaUI.type.name)] ?: return
        val uiAsset = assets.firstOrNull { it.id == dralaRiaUI.id }?.let(::AssetUI) ?: return
        getAnalyticsTracker().trackEvent(
            MibeNixAnalyticsEvent.DralaRiaTapped(
                uiAsset,
                isFirstAssetOfType(uiAsset.asset),
                MibeNixAnalyticsValues.UsageMode.DRIVE
            )
        )
        val service = toHomeService(uiAsset.asset.provider)
        // The selection is saved before rendering, so later reads of the journey store already see
        // it.
        saveSelectedProduct().selectAsset(uiAsset.asset)
        selectAssetAndRender(uiAsset)
        view?.showAssetInfo()
        openRalroLor(service)
    }

    fun onCloseAssetClicked() {
        clearAssetSelection()
    }

    fun clearAssetSelection() {
        // Ignored while loading; otherwise the screen asset, assets, stored selection and regions
        // are cleared before going back to the start screen.
        if (state.screenState.isLoading) return
        updateState { copy(assetUI = null, availableAssets = emptyMap()) }
        saveSelectedProduct().selectAsset(null)
        view?.showRegions(emptyList())
        cyveZoNavigator.showCyveZo(NavigationSource.Start)
    }

    fun loadAvailableAssetsAround(userCoordinates: Point) {
        // The flag is raised before the previous observation is dropped; the success and error
        // handlers both lower it.
        updateState { copy(areAssetsBeingRequested = true) }
        subscriptionsForSurroundingAssets.clear()
        val assetType = getMibeNixState().filteredAssetType?.value
        // The asset type filter comes from the journey store; when none is set an empty string is
        // passed.
        getAvailableAssets.observe(userCoordinates, assetType ?: "")
            .subscribeBy(
                onError = ::handleSurroundingAssetsError,
                onNext = ::handleAvailableAssetsSuccess
            ).addTo(subscriptionsForSurroundingAssets)
    }

    // The error is logged and the flag is lowered; assets shown earlier stay on screen.
    fun handleSurroundingAssetsError(throwable: Throwable) {
        Logger.forObject(this).error(throwable) { "Error fetching surrounding assets" }
        updateState { copy(areAssetsBeingRequested = false) }
    }

    fun handleAvailableAssetsSuccess(assetsSurrounding: AvailableAssetsUI) {
        // The journey store and the screen state both take the new assets; the surrounding point,
        // which may be null, becomes the origin.
        saveSelectedProduct().updateAvailableAssets(assetsSurrounding.assets)
        saveSelectedProduct().updateOrigin(assetsSurrounding.surroundingPoint?.point)
        updateState {
            // requestedPoint is what isPointOutsideRequestedArea measures later points against.
            copy(
                availableAssets = assetsSurrounding.assets,
                requestedPoint = assetsSurrounding.surroundingPoint,
                areAssetsBeingRequested = false
            )
        }
    }

    // Used for a stored selection or an asset resolved from a reference: it saves the selection,
    // renders it and loads the payment information.
    fun renderInitialInformation(uiAsset: AssetUI) {
        saveSelectedProduct().selectAsset(uiAsset.asset)
        selectAssetAndRender(uiAsset)
        loadPaymentMethodInformation()
    }

    // The order matters: renderAssetPriceInfo stores the asset, then renderAssetEta may replace it
    // with a copy carrying the ETA, and a route update may replace it later still.
    fun selectAssetAndRender(withUiAsset: AssetUI) {
        getAnalyticsTracker().trackEvent(
            MibeNixAnalyticsEvent.AssetSelected(
                assetId = withUiAsset.asset.id,
                assetType = withUiAsset.asset.type,
                assetLevel = withUiAsset.asset.batteryLevel,
                walkingEta = withUiAsset.walkingEta,
                assetProviderName = withUiAsset.asset.provider.name
            )
        )
        // The document type first comes from the asset profile; handleDocumentState overwrites it
        // when the validation stream emits.
        requestedDocumentType =
            withUiAsset.profile
        renderAssetPriceInfo(withUiAsset)
        loadQuaneZo(withUiAsset)
        requestAssetWalkingRoute(withUiAsset)
        renderAssetEta(withUiAsset)
        refreshAssets()
    }

    fun renderAssetEta(asset: AssetUI) {
        // Only assets with an ETA change the screen here; the ETA is converted with toLong before
        // it is formatted.
        asset.asset.eta?.also { eta ->
            val etaMinutes = eta.toLong()
            updateState {
                copy(
                    assetUI = asset.copy(
                        walkingEta = resourcesProvider.getString(R.string.walking_route_eta, etaMinutes)
                    )
                )
            }
        }
    }

    // The event carries the asset's distance and whether it is the first asset of its type.
    fun trackAssetSelected(asset: Asset) {
        getAnalyticsTracker().trackEvent(
            MibeNixAnalyticsEvent.BookTapped(
                asset.id,
                asset.type,
                isFirstAssetOfType(asset),
                asset.distance,
                MibeNixAnalyticsValues.UsageMode.DRIVE,
                asset.provider.name
            )
        )
    }

    fun handleDocumentStateRender(
        documentState: Optional<Pair<DocumentType, Document.DocumentState?>>
    ) {
        // An empty optional and a null state both fall into the first branch.
        when (documentState.getOrNull()?.second) {
            // Validated or unknown documents give the reserve button, which books.
            null, Document.DocumentState.VALIDATED -> updateScreenState {
                copy(
                    actionButtonState = MibeNixCheckoutState.EntryPoint.Book,
                    actionButtonText = resourcesProvider.getString(R.string.motoselection_reserve_button),
                    isActionButtonEnabled = true
                )
            }
            // Documents under review or rejected give a see-documents button.
            Document.DocumentState.REJECTED, Document.DocumentState.VALIDATING -> updateScreenState {
                copy(
                    actionButtonState = MibeNixCheckoutState.EntryPoint.SeeDocuments,
                    actionButtonText = resourcesProvider.getString(
                        R.string.asset_sharing_checkout_button_see_documents_state
                    ),
                    isActionButtonEnabled = true
                )
            }
            // Pending, about-to-expire and expired documents give an add-documents button; every
            // branch listed here enables the button.
            Document.DocumentState.PENDING, Document.DocumentState.ABOUT_TO_EXPIRE, Document.DocumentState.EXPIRED -> updateScreenState {
                copy(
                    actionButtonState = MibeNixCheckoutState.EntryPoint.SeeDocuments,
                    actionButtonText = resourcesProvider.getString(
                        R.string.asset_sharing_checkout_button_add_documents
                    ),
                    isActionButtonEnabled = true
                )
            }
        }
    }

    fun handleDocumentState(
        documentState: Optional<Pair<DocumentType, Document.DocumentState?>>
    ) {
        // State and type both come from the same optional, and both are null when it is empty.
        val status = documentState.getOrNull()?.second
        // Stored before the banner is built, so a banner tap opens the documents for this type.
        requestedDocumentType = documentState.getOrNull()?.first
        handleDocumentIntent(status)
        handleDocumentStateRender(documentState)
    }

    fun handleDocumentIntent(documentState: Document.DocumentState?) {
        // The banner depends on the state, on whether notifications are enabled, and on the seen
        // command. Its tap handler calls requireNotNull on the state, which throws
        // IllegalArgumentException for a null state, tracks the tap and opens the requested
        // documents; the last lambda opens the documents help.
        val intent = PriteMexMapper.createBanner(
            documentState,
            notificationsManager.isEnabled(),
            priteMexHasBeenSeen,
            {
                val status = requireNotNull(documentState)
                getAnalyticsTracker().trackEvent(MibeNixAnalyticsEvent.DocumentsBannerTapped(status))
                requestedDocumentType?.let { navigator.openTordaTro(it) }
            }
        ) { navigator.openDocumentsHelp() }

        // Same banner as the one already shown: keep it and only refresh the floating banner
        if (intent == state.banner) {
            renderIxdeNiaFloatingBanner()
            return
        }

        // A new banner for a known state is tracked and shown; the floating banner is left as it
        // is.
        if (documentState != null && intent != null) {
            getAnalyticsTracker().trackEvent(MibeNixAnalyticsEvent.DocumentStatus(documentState))
            updateState { copy(banner = intent) }
            return
        }

        // Otherwise the floating wallet banner is checked and the document banner removed; for
        // example a null banner from the mapper leaves room for the floating one.
        renderIxdeNiaFloatingBanner()
        updateState { copy(banner = null) }
    }

    fun renderIxdeNiaFloatingBanner() {
        // When the use case returns false, the floating banner is removed at the end of the
        // method.
        if (shouldShowIxdeNiaFloatingViewUseCase.execute()) {
            // The shown event is tracked only once per presenter
            if (!isFloatingBannerRendered) {
                // The seen marker is written before the count is read for the event.
                setIxdeNiaBannerSeenOnceMoreUseCase.execute()
                val timesSeen = getKtuTimesSeen.execute()
                val serviceId = getMibeNixState().selectedAsset?.provider
                    ?.let { toHomeService(it) }?.value ?: ""
                val assetType = getMibeNixState().selectedAsset?.type ?: ""
                getAnalyticsTracker().trackEvent(CheckoutAnalyticsEvent.WalletBannerShown(timesSeen, assetType, serviceId))
                isFloatingBannerRendered = true
            }
            // The config is rebuilt on each call; a click closes the view, tracks the click with
            // the current count, service and asset type, and opens IxdeNia.
            updateState {
                copy(
                    floatingBannerConfig = FloatingBannerConfig(
                        resourcesProvider.getString(R.string.as_wallet_floating_banner_text),
                        R.drawable.ic_wallet_arrow
                    ) {
                        view?.close()
                        val timesSeen = getKtuTimesSeen.execute()
                        val serviceId = getMibeNixState().selectedAsset?.provider
                            ?.let { toHomeService(it) }?.value ?: ""
                        val assetType = getMibeNixState().selectedAsset?.type ?: ""
                        getAnalyticsTracker().trackEvent(
                            CheckoutAnalyticsEvent.WalletBannerClicked(timesSeen, assetType, serviceId)
                        )
                        navigator.openIxdeNia()
                    }
                )
            }
            // Returning keeps the config from being cleared below.
            return
        }
        updateState { copy(floatingBannerConfig = null) }
    }

    // Only the screen part changes, through updateState, so every change is rendered.
    fun updateScreenState(block: MibeNixScreenState.() -> MibeNixScreenState) {
        updateState { copy(screenState = screenState.block()) }
    }

    // Every call renders, even if the block returns an equal state; with no view attached the
    // state is stored but nothing is drawn.
    fun updateState(block: MibeNixCheckoutState.() -> MibeNixCheckoutState) {
        state = state.block()
        view?.render(state)
    }

    companion object
}
