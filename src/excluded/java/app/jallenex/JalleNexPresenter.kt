package app.jallenex

import analytics3.AnalyticsTrackerBase
import assetevents.AssetAnalyticsEvent
import assets.Asset2
import assets.AssetCatalog
import assets.GetAvailableAssets
import app.navigation4.AppNavigator
import app.navigation4.MibeNixActionHandler
import booking.AssetReference
import booking.BookAssetUseCase
import booking.BookingError
import collectionutils.flattenAll
import com.google.android.gms.vision.barcode.Barcode
import deviceposition.GetDevicePositionUseCase
import app.tordatro.DocumentValidationSource
import gpay.GPayManager
import payment.gpay.ConfigProvider
import app.melvovel.creation.MelvoVelCreationCommands
import app.melvovel.creation.MelvoVelStateUseCase
import logging.Logger
import metrics.SendMetricUseCase
import navigation.Navigator2
import scheduling.CombineSource
import presentation.base2.BasePresenter
import qrdata.BarcodeResult
import qrdata.QrDataHandler
import reactive.BoundsSubject
import reactive.addTo
import viewstate.StateReader
import termsofuse.AcceptTermOfUseUseCase
import app.user.CurrentUserUseCase
import viewactions.ActionStore

class JalleNexPresenter(
    val navigator: Navigator2,
    override val asNordaVanActionLauncher: AppNavigator,
    override val analyticsService: AnalyticsTrackerBase,
    private val qrDataHandler: QrDataHandler,
    private val getDevicePosition: GetDevicePositionUseCase,
    private val getAvailableAssets: GetAvailableAssets,
    override val bookAnAssetUseCase: BookAssetUseCase,
    override val acceptTermOfUseUseCase: AcceptTermOfUseUseCase,
    override val resultStateLoader: StateReader,
    override val pendingViewActionStore: ActionStore,
    override val getMibeNixNordaVanStateUi: MelvoVelStateUseCase,
    override val saveMibeNixNordaVanStateUi: MelvoVelCreationCommands,
    override val getGPayConfigUseCase: ConfigProvider,
    override val getUserUseCase: CurrentUserUseCase,
    override val gPayManager: GPayManager,
    override val sendMetricUseCase: SendMetricUseCase
) : BasePresenter<JalleNexView>(), MibeNixActionHandler {

    private val codeSubject = BoundsSubject<String>()
    private val assetSubject = BoundsSubject<AssetCatalog>()

    override val barcodeType: DocumentValidationSource = DocumentValidationSource.QRCODE

    /**
     * Returns the view to idle so it does not show a stale state when it comes back.
     */
    override fun onPause() {
        super.onPause()
        resetView()
    }

    fun Barcode.parseBarcode(): BarcodeResult = qrDataHandler.parse(rawValue)
    fun isValidBarcode(barcode: Barcode): Boolean = qrDataHandler.isValid(barcode.rawValue)

    /**
     * Called on resume, on retry and after a booking action; clears the input, then reloads assets
     * and resubscribes.
     */
    fun reloadAll() {
        resetSearchInput()
        loadAssetsNearPosition()
        subscribeToAssetSubjects()
    }

    fun resetView() { getView()?.showIdle() }

    override fun onResume2() {
        super<BasePresenter>.onResume2()
        reloadAll()
        onScreenShown()
    }

    override fun onAttachedHook() {
        super.onAttachedHook()
        analyticsService.trackEvent(AssetAnalyticsEvent.ViewShownEvent())
    }

    override fun onBookingErrorClosed() {
        getView()?.closeBookingError()
    }

    override fun loadAssetAndSubscribe(assetReference: AssetReference) {
        getView()?.showAssetSelected()
        super.loadAssetAndSubscribe(assetReference)
    }

    override fun reportAssetError(error: Throwable, assetReference: AssetReference) {
        getView()?.hideLoader()
        super.reportAssetError(error, assetReference)
    }

    /**
     * An asset load error closes this screen instead of showing an error in place.
     */
    override fun showAssetError(assetReference: AssetReference) {
        getView()?.hideLoader()
        navigator.finish()
    }

    override fun showBookingError(bookingError: BookingError) {
        getView()?.hideLoader()
        super.showBookingError(bookingError)
    }

    /**
     * Clears subscriptions before executing the journey so a pending scan cannot trigger another
     * selection.
     */
    override fun openAssetDetails(assetReference: AssetReference) {
        resetView()
        getSubscriptions().clear()
        getView()?.showAssetSelected()
        executeJourney()
    }

    override fun onBookingActionPressed(bookingError: BookingError.BookingErrorAction, actionIdPressed: String) {
        reloadAll()
        super.onBookingActionPressed(bookingError, actionIdPressed)
    }

    fun onBarcodesDetected(detections: List<Barcode>) {
        // Only the first detection is considered; any other barcodes in the same frame are
        // ignored.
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

    fun retryLoad2() {
        reloadAll()
    }

    fun trackCloseAndGoBack() {
        analyticsService.trackEvent(AssetAnalyticsEvent.CloseEvent())
        navigator.close()
    }

    fun resetSearchInput() {
        // Pushes an empty code so the combined stream drops the previous scan's code.
        codeSubject.onNext(String())
        getView()?.clearCodeInput()
    }

    private fun loadAssetsNearPosition() {
        // Only the first position is used, so each reload runs a single catalog lookup.
        getDevicePosition.observe(100F).take(1)
            .flatMap { getAvailableAssets.execute(it) }
            .subscribe(
                { assetSubject.onNext(it) },
                { Logger.forObject(this).error { "No error should reach here" } }
            )
            .addTo(getSubscriptions())
    }

    fun subscribeToAssetSubjects() {
        CombineSource.combine(codeSubject.asObservable(), assetSubject.asObservable())
            .subscribe {
                val code = it.first
                val assets = it.second
                // An empty code comes from resetSearchInput and is skipped, so clearing the input
                // never reports "no asset found".
                if (code.isNotEmpty()) {
                    val asset = assets.findAssetByCode(code)
                    // Only a non-blank code without a matching asset counts as not found
                    when {
                        asset != null -> onAssetSelected(asset)
                        code.isNotBlank() -> onNoAssetFound()
                    }
                }
            }
            .addTo(getSubscriptions())
    }

    fun onAssetSelected(asset: Asset2) {
        analyticsService.trackEvent(AssetAnalyticsEvent.AssetSelectedEvent(asset))
        saveMibeNixNordaVanStateUi.save(asset)
        // Clearing subscriptions stops the code and catalog stream, so further scans cannot select
        // a second asset while the journey runs; reloadAll subscribes again.
        getSubscriptions().clear()
        getView()?.showAssetSelected()
        executeJourney()
    }

    fun onNoAssetFound() {
        analyticsService.trackEvent(AssetAnalyticsEvent.NoAssetFoundEvent)
        getSubscriptions().clear()
        getView()?.showNoAssetFound()
    }

    /**
     * Matches on exact name equality; if several assets share a name, the first in the flattened
     * groups wins.
     */
    private fun AssetCatalog.findAssetByCode(code: String): Asset2? {
        return assetGroups.values.flattenAll().firstOrNull { it.details.name == code }
    }

    fun showEmptyState() {
        getView()?.showAssetBooked()
    }
}
