/*
 * Matches a scanned code against the assets near the device and starts the booking journey for a
 * match. Scanned codes go into codeSubject and the nearby asset catalog goes into assetSubject.
 * combineLatest pairs the latest of each, then either selects the matching asset or reports that
 * nothing matched. Both outcomes clear subscriptions, which stops further matching until reloadAll
 * runs again on resume, retry or a booking action. The overrides hand the injected use cases to
 * MibeNixActionHandler. Hooks such as onAssetBooked, onBookingError and onGPayResult respond to
 * booking outcomes by resetting the view, hiding the loader or closing the screen.
 */
package app.jallenex

import analytics3.AnalyticsTrackerBase
import assetanalytics.AssetAnalyticsEvent
import assetui.Asset2
import assets.AvailableAssets as AssetCatalog
import assets.GetAvailableAssets
import app.navigation4.AppNavigator
import app.navigation4.MibeNixActionHandler
import booking.AssetReference
import booking.BookAssetUseCase
import booking.BookingError
import com.google.android.gms.vision.barcode.Barcode
import position.GetDevicePositionUseCase
import app.tordatro.DocumentValidationSource
import payment.GPayManager
import app.googlepay.GPayResult
import payment.gpay.ConfigProvider
import app.melvovel.creation.MelvoVelCreationCommands
import app.melvovel.creation.MelvoVelStateUseCase
import logging.Logger
import metrics.SendMetricUseCase
import qrnavigation.QrScanNavigator as Navigator2
import io.reactivex.rxkotlin.Observables as CombineSource
import presentation.base2.BasePresenter
import qrdata.BarcodeResult
import qrdata.QrDataHandler
import reactive.BoundsSubject
import io.reactivex.rxkotlin.addTo
import viewstate.StateReader
import terms.AcceptTermOfUseUseCase
import app.user.CurrentUserUseCase
import viewactions.ActionStore

class JalleNexPresenter(
    val navigator: Navigator2,
    val asNordaVanActionLauncher: AppNavigator,
    private val analyticsService: AnalyticsTrackerBase,
    private val qrDataHandler: QrDataHandler,
    private val getDevicePosition: GetDevicePositionUseCase,
    private val getAvailableAssets: GetAvailableAssets,
    private val bookAnAssetUseCase: BookAssetUseCase,
    private val acceptTermOfUseUseCase: AcceptTermOfUseUseCase,
    private val resultStateLoader: StateReader,
    private val pendingViewActionStore: ActionStore,
    private val getMibeNixNordaVanStateUi: MelvoVelStateUseCase,
    private val saveMibeNixNordaVanStateUi: MelvoVelCreationCommands,
    private val getGPayConfigUseCase: ConfigProvider,
    private val getUserUseCase: CurrentUserUseCase,
    private val gPayManager: GPayManager,
    private val sendMetricUseCase: SendMetricUseCase
) : BasePresenter<JalleNexView>(), MibeNixActionHandler {

    /**
     * Holds the latest code. An empty string stands for no code and is skipped by the matcher.
     */
    private val codeSubject = BoundsSubject<String>()
    /**
     * Holds the latest asset catalog found around the device position.
     */
    private val assetSubject = BoundsSubject<AssetCatalog>()

    override fun getValidationSource() = DocumentValidationSource.QRCODE
    override fun getPushState() = resultStateLoader
    override fun getNordaVanActionLauncher() = asNordaVanActionLauncher
    override fun pendingViewActionStore() = pendingViewActionStore
    override fun getSelectedProduct() = getMibeNixNordaVanStateUi
    override fun saveSelectedProduct() = saveMibeNixNordaVanStateUi
    override fun getAnalyticsTracker() = analyticsService
    override fun getBookAnAssetUseCase() = bookAnAssetUseCase
    override fun getAcceptTermOfUseUseCase() = acceptTermOfUseUseCase
    override fun getGPayMaxHoldAndCheckoutProductConfig() = getGPayConfigUseCase
    override fun getGPayManager() = gPayManager
    override fun getSendMetricUseCase() = sendMetricUseCase
    override fun getCurrentUserUseCase() = getUserUseCase
    override val disposeBag get() = subscriptions
    /**
     * A successful booking closes the screen instead of returning to scanning.
     */
    override fun onAssetBooked(assetReference: AssetReference) = navigator.finish()
    override fun onBookingCancelled() = resetView()
    /**
     * Any result other than Success, including a failure, is handled the same way as a
     * cancellation and puts the view back to idle.
     */
    override fun onGPayResult(gPayResult: GPayResult) {
        if (gPayResult is GPayResult.Success) onGPaySuccess(gPayResult) else onBookingCancelled()
    }

    /**
     * Returning the view to idle on pause means a resumed screen starts from the scanning state.
     */
    override fun onPause() {
        super.onPause()
        resetView()
    }

    fun Barcode.parseBarcode(): BarcodeResult = qrDataHandler.parse(rawValue)
    fun isValidBarcode(barcode: Barcode): Boolean = qrDataHandler.isValid(barcode.rawValue)

    /**
     * Clears the entered code, starts a one-shot asset lookup and opens a new combined
     * subscription. All of these are held in subscriptions.
     */
    fun reloadAll() {
        resetSearchInput()
        loadAssetsNearPosition()
        subscribeToAssetSubjects()
    }

    fun resetView() { view?.showIdle() }

    override fun onResume2() {
        super<BasePresenter>.onResume2()
        reloadAll()
        sendPendingViewActions()
    }

    override fun onAttachedHook() {
        super.onAttachedHook()
        analyticsService.trackEvent(AssetAnalyticsEvent.ViewShownEvent())
    }

    fun onBookingErrorClosed() {
        view?.hideLoader()
    }

    fun loadAssetAndSubscribe(assetReference: AssetReference) {
        view?.showAssetSelected()
        onBookingRequested(assetReference)
    }

    override fun onBookAssetError(error: Throwable, assetReference: AssetReference) {
        view?.hideLoader()
        super.onBookAssetError(error, assetReference)
    }

    /**
     * Reached through handleError, so that path ends by closing the screen.
     */
    fun showAssetError(assetReference: AssetReference) {
        view?.hideLoader()
        navigator.finish()
    }

    override fun handleError(error: Throwable, assetReference: AssetReference) = showAssetError(assetReference)

    override fun onBookingError(bookingError: BookingError) {
        view?.hideLoader()
        super.onBookingError(bookingError)
    }

    /**
     * Subscriptions are cleared before the journey starts so that a later code or catalog emission
     * cannot select a second asset while it runs.
     */
    override fun onTermsOfUseAccepted(assetReference: AssetReference) {
        resetView()
        subscriptions.clear()
        view?.showAssetSelected()
        executeJourney()
    }

    /**
     * Matching is restarted before the action is handled, so the user can scan again afterwards.
     */
    fun onBookingActionPressed(bookingError: BookingError.BookingErrorAction, actionIdPressed: String) {
        reloadAll()
        handleActionPressed(bookingError, actionIdPressed)
    }

    /**
     * Only the first detection is examined. If it is invalid, the whole batch is ignored and
     * nothing is tracked.
     */
    fun onBarcodesDetected(detections: List<Barcode>) {
        if (detections.isNotEmpty() && isValidBarcode(detections.first())) {
            resetView()
            val data = detections.first().parseBarcode()
            codeSubject.onNext(data.code)
            analyticsService.trackEvent(AssetAnalyticsEvent.BarcodeScannedEvent(data.trackingValue))
        }
    }

    fun trackScanDismissed() {
        analyticsService.trackEvent(AssetAnalyticsEvent.ScanDismissedEvent())
    }

    fun onBackPressed() {
        trackScanDismissed()
        navigator.goBack()
    }

    override fun retryLoad() {
        reloadAll()
    }

    fun trackCloseAndGoBack() {
        analyticsService.trackEvent(AssetAnalyticsEvent.CloseEvent())
        navigator.close()
    }

    fun resetSearchInput() {
        // Pushes an empty code, which the matcher in subscribeToAssetSubjects skips.
        codeSubject.onNext(String())
        view?.clearCodeInput()
    }

    private fun loadAssetsNearPosition() {
        // take(1) uses only the first position, so each reload loads the catalog once. Errors are
        // only logged, and assetSubject keeps whatever it held before.
        getDevicePosition.getDevicePosition(100F).take(1)
            .flatMap { getAvailableAssets.observe(it, "") }
            .subscribe(
                { assetSubject.onNext(it) },
                { Logger.forObject(this).error { "No error should reach here" } }
            )
            .addTo(subscriptions)
    }

    fun subscribeToAssetSubjects() {
        // combineLatest emits only after both subjects have produced a value, and after that on
        // every change to either one.
        CombineSource.combineLatest(codeSubject.observe(), assetSubject.observe())
            .subscribe {
                val code = it.first
                val assets = it.second
                if (code.isNotEmpty()) {
                    val asset = assets.findAssetByCode(code)
                    // Only a non-blank code without a matching asset counts as not found
                    when {
                        asset != null -> onAssetSelected(asset)
                        // A whitespace-only code such as "  " is non-empty but blank, so with no
                        // matching asset neither branch runs and nothing happens.
                        code.isNotBlank() -> onNoAssetFound()
                    }
                }
            }
            .addTo(subscriptions)
    }

    /**
     * Tracks the selection, stores the asset through the creation commands and clears
     * subscriptions so no further match fires, then shows the selected state and starts the
     * journey.
     */
    fun onAssetSelected(asset: Asset2) {
        analyticsService.trackEvent(AssetAnalyticsEvent.AssetSelectedEvent(asset))
        saveMibeNixNordaVanStateUi.selectAsset(asset)
        subscriptions.clear()
        view?.showAssetSelected()
        executeJourney()
    }

    /**
     * Clearing subscriptions stops matching, so further scans have no effect until reloadAll runs.
     */
    fun onNoAssetFound() {
        analyticsService.trackEvent(AssetAnalyticsEvent.NoAssetFoundEvent)
        subscriptions.clear()
        view?.showNoAssetFound()
    }

    private fun AssetCatalog.findAssetByCode(code: String): Asset2? {
        // Searches every asset list in the catalog for a name exactly equal to the code. When
        // names repeat, the first one in iteration order wins.
        return assets.values.flatten().firstOrNull { it.name == code }
    }

    fun showEmptyState() {
        view?.showAssetBooked()
    }
}
