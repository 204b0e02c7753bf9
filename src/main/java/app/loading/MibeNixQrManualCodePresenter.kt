/*
 * Drives the manual code screen: it keeps the latest asset catalog near the device, matches typed
 * codes against that catalog, and starts the booking journey when a code matches.
 * fetchAvailableAssets takes one device position, observes the assets there and pushes each
 * catalog into resultSubject, which submitCode reads. Booking, terms and Google Pay steps come
 * from MibeNixActionHandler. The overrides here supply that handler's dependencies and turn its
 * callbacks into loading, error and navigation changes on the view. submitCode clears all
 * subscriptions, so the catalog stream must be restarted afterwards.
 */
package app.loading

import analytics3.AnalyticsTrackerBase
import app.melvovel.creation.MelvoVelCreationCommands
import app.melvovel.creation.MelvoVelStateUseCase
import app.tordatro.DocumentValidationSource
import app.user.CurrentUserUseCase
import assetanalytics.AssetAnalyticsEvent
import assetui.Asset2
import assets.AvailableAssets as AssetCatalog
import assets.GetAvailableAssets
import app.navigation4.AppNavigator
import app.navigation4.MibeNixActionHandler
import booking.AssetReference
import booking.BookAssetUseCase
import booking.BookingError
import com.cydaza.movo.domain.configuration.providerPrefix
import position.GetDevicePositionUseCase
import payment.GPayManager
import payment.gpay.ConfigProvider
import io.reactivex.rxkotlin.subscribeBy
import logging.Logger
import metrics.SendMetricUseCase
import qrnavigation.QrScanNavigator as Navigator2
import viewactions.ActionStore
import presentation.base2.BasePresenter
import viewstate.StateReader
import reactive.BoundsSubject
import io.reactivex.rxkotlin.addTo
import terms.AcceptTermOfUseUseCase
import app.googlepay.GPayResult

class MibeNixQrManualCodePresenter(
  private val navigator: Navigator2,
  private val asNordaVanActionLauncher: AppNavigator,
  private val analyticsService: AnalyticsTrackerBase,
  private val getDevicePosition: GetDevicePositionUseCase,
  private val getAvailableAssets: GetAvailableAssets,
  private val bookAnAssetUseCase: BookAssetUseCase,
  private val acceptTermOfUseUseCase: AcceptTermOfUseUseCase,
  private val resultStateLoader: StateReader,
  private val pendingViewActionStore: ActionStore,
  private val getMibeNixNordaVanStateUi: MelvoVelStateUseCase,
  private val saveMibeNixNordaVanStateUi: MelvoVelCreationCommands,
  private val getUserUseCase: CurrentUserUseCase,
  private val gPayManager: GPayManager,
  private val getGPayConfigUseCase: ConfigProvider,
  private val sendMetricUseCase: SendMetricUseCase,
): BasePresenter<AssetLoadingView>(), MibeNixActionHandler {
  /**
   * Holds the last catalog received; codes are matched only once it has a value.
   */
  private val resultSubject = BoundsSubject<AssetCatalog>()
  override fun getValidationSource() = DocumentValidationSource.MANUALCODE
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
  /**
   * Shares the presenter's subscriptions, so clearing them also disposes anything added through
   * disposeBag.
   */
  override val disposeBag get() = subscriptions
  override fun onBookingCancelled() = onNativePaymentMethodNotSupported()
  override fun onGPayResult(gPayResult: GPayResult) {
    // Any result other than Success goes to onBookingCancelled, which ends loading and shows the
    // unsupported-payment dialog.
    if (gPayResult is GPayResult.Success) onGPaySuccess(gPayResult) else onBookingCancelled()
  }

  private fun fetchAvailableAssets() {
    // take(1) keeps only the first position, so moving the device does not trigger a new query,
    // while flatMap keeps emitting catalogs for that one point.
    getDevicePosition.getDevicePosition(100f).take(1).flatMap { point -> getAvailableAssets.observe(point, "") }.subscribeBy(
        onError = { onAssetsLoadError(it) }, onNext = ::onAssetsLoaded
    ).addTo(subscriptions)
  }

  private fun onAssetsLoadError(error: Throwable) {
    // Errors are only logged; resultSubject keeps whatever catalog it already held.
    Logger.forObject(this).error { "No error should reach here" }
  }

  private fun onAssetsLoaded(catalog: AssetCatalog) {
    resultSubject.onNext(catalog)
  }

  fun goBack() {
    navigator.goBack()
  }

  fun trackCodeFieldFocused() {
    analyticsService.trackEvent(AssetAnalyticsEvent.CodeFieldFocused())
    view?.showContent()
  }

  fun submitCode(code: String) {
    // Stops the running catalog stream before matching; every branch that does not book restarts
    // it through fetchAvailableAssets.
    subscriptions.clear()
    analyticsService.trackEvent(AssetAnalyticsEvent.CodeSubmitted(code))
    view?.setLoading(true)
    if (resultSubject.hasValue()) {
      val asset = resultSubject.value!!.findAssetByCode(code)
      if (asset != null) {
        selectAsset(asset)
      } else if (code.isNotBlank()) {
        showCodeNotFound()
      } else {
        view?.setLoading(false)
        fetchAvailableAssets()
      }
    } else {
      view?.setLoading(false)
      fetchAvailableAssets()
    }
  }

  // Matches the code with or without the provider prefix.
  fun AssetCatalog.findAssetByCode(code: String): Asset2? {
    // Returns the first match in map iteration order, ignoring case. For example, with a prefix of
    // "AB", the code "123" matches an asset named "ab123" or "123".
    for (asset in assets.values.flatten()) {
      if (asset.name.equals(code, ignoreCase = true) ||
        asset.name.equals("${asset.prefix}$code", ignoreCase = true)
      ) {
        return asset
      }
    }
    return null
  }

  /**
   * Derived from each asset's provider, so assets from different providers are checked against
   * different prefixes.
   */
  val Asset2.prefix: String
    get() = providerPrefix(provider)

  fun showCodeNotFound() {
    view?.setLoading(false)
    view?.showError()
    fetchAvailableAssets()
  }

  fun selectAsset(asset: Asset2) {
    // Stored first, so the saved state already holds the asset when executeJourney runs.
    saveMibeNixNordaVanStateUi.selectAsset(asset)
    view?.setLoading(true)
    executeJourney()
  }

  override fun onAttachedHook() {
    super.onAttachedHook()
    analyticsService.trackEvent(AssetAnalyticsEvent.ManualCodeOpened())
  }

  /**
   * Each resume reloads the catalog and replays any pending view actions.
   */
  override fun onResume2() {
    fetchAvailableAssets()
    sendPendingViewActions()
  }

  fun onNativePaymentMethodNotSupported() {
    view?.setLoading(false)
    view?.dismissLoading()
  }

  /**
   * Loading is stopped before the base class handles the error.
   */
  override fun onBookingError(bookingError: BookingError) {
    view?.setLoading(false)
    super.onBookingError(bookingError)
  }

  override fun onBookAssetError(error: Throwable, assetReference: AssetReference) {
    view?.setLoading(false)
    super.onBookAssetError(error, assetReference)
  }

  override fun onTermsOfUseAccepted(assetReference: AssetReference) {
    // Restarts the journey after the terms are accepted; the catalog stream is not restarted here.
    subscriptions.clear()
    view?.setLoading(true)
    executeJourney()
  }

  override fun onAssetBooked(assetReference: AssetReference) {
    // A successful booking closes the screen.
    navigator.finish()
  }

  fun onBookingErrorRetry(bookingError: BookingError.BookingErrorAction, actionIdPressed: String) {
    // The catalog is reloaded because the earlier submit cleared its stream; the pressed action is
    // then handled by the base flow.
    fetchAvailableAssets()
    handleActionPressed(bookingError, actionIdPressed)
  }
}
