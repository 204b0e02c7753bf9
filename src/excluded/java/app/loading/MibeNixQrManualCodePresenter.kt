package app.loading

import analytics3.AnalyticsTrackerBase
import app.melvovel.creation.MelvoVelCreationCommands
import app.melvovel.creation.MelvoVelStateUseCase
import app.tordatro.DocumentValidationSource
import app.user.CurrentUserUseCase
import assetanalytics.AssetAnalyticsEvent
import assets.Asset2
import assets.AssetCatalog
import assets.GetAvailableAssets
import app.navigation4.AppNavigator
import app.navigation4.MibeNixActionHandler
import booking.AssetReference
import booking.BookAssetUseCase
import booking.BookingError
import com.cydaza.movo.domain.configuration.providerPrefix
import deviceposition.GetDevicePositionUseCase
import gpay.GPayManager
import payment.gpay.ConfigProvider
import io.reactivex.rxkotlin.subscribeBy
import logging.Logger
import metrics.SendMetricUseCase
import navigation.Navigator2
import viewactions.ActionStore
import presentation.base2.BasePresenter
import viewstate.StateReader
import rxutils.BoundsSubject
import rxutils.addTo
import termsofuse.AcceptTermOfUseUseCase

class MibeNixQrManualCodePresenter(
  private val navigator: Navigator2,
  override val asNordaVanActionLauncher: AppNavigator,
  override val analyticsService: AnalyticsTrackerBase,
  private val getDevicePosition: GetDevicePositionUseCase,
  private val getAvailableAssets: GetAvailableAssets,
  override val bookAnAssetUseCase: BookAssetUseCase,
  override val acceptTermOfUseUseCase: AcceptTermOfUseUseCase,
  override val resultStateLoader: StateReader,
  override val pendingViewActionStore: ActionStore,
  override val getMibeNixNordaVanStateUi: MelvoVelStateUseCase,
  override val saveMibeNixNordaVanStateUi: MelvoVelCreationCommands,
  override val getUserUseCase: CurrentUserUseCase,
  override val gPayManager: GPayManager,
  override val getGPayConfigUseCase: ConfigProvider,
  override val sendMetricUseCase: SendMetricUseCase,
): BasePresenter<AssetLoadingView>(), MibeNixActionHandler {
  /**
   * Holds the latest catalog. submitCode does nothing until one has arrived.
   */
  private val resultSubject = BoundsSubject<AssetCatalog>()
  override val journeySource = DocumentValidationSource.MANUALCODE

  private fun fetchAvailableAssets() {
    // Only the first position is used, so each call fetches the catalog once, not on every
    // position update.
    getDevicePosition.execute(100f).take(1).flatMap { point -> getAvailableAssets.execute(point) }.subscribeBy(
        onError = { onAssetsLoadError(it) }, onNext = ::onAssetsLoaded
    ).addTo(subscriptions)
  }

  private fun onAssetsLoadError(error: Throwable) {
    Logger.forClass(this).error { "No error should reach here" }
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
    // Cancels any fetch still in flight, including the one started on resume.
    subscriptions.clear()
    analyticsService.trackEvent(AssetAnalyticsEvent.CodeSubmitted(code))
    view?.setLoading(true)
    if (resultSubject.hasValue) {
      val asset = resultSubject.value.findAssetByCode(code)
      if (asset != null) {
        selectAsset(asset)
      } else if (code.isNotBlank()) {
        showCodeNotFound()
      }
    }
  }

  // Matches the code with or without the provider prefix.
  fun AssetCatalog.findAssetByCode(code: String): Asset2? {
    // If several names fit, the first one in iteration order wins.
    for (asset in assets.values.flatten()) {
      // With prefix "AB" and name "AB123", both "ab123" and "123" match.
      if (asset.details.name.equals(code, ignoreCase = true) ||
        asset.details.name.equals("${asset.prefix}$code", ignoreCase = true)
      ) {
        return asset
      }
    }
    return null
  }

  val Asset2.prefix: String
    get() = providerPrefix(details.provider)

  fun showCodeNotFound() {
    view?.setLoading(false)
    view?.showError()
    // Fetches again because submitCode cleared the subscription, so the next attempt uses a fresh
    // catalog.
    fetchAvailableAssets()
  }

  fun selectAsset(asset: Asset2) {
    saveMibeNixNordaVanStateUi.selectAsset(asset)
    view?.setLoading(true)
    executeJourney()
  }

  override fun onAttachedHook() {
    super.onAttachedHook()
    analyticsService.trackEvent(AssetAnalyticsEvent.ManualCodeOpened())
  }

  override fun onResume2() {
    // Refreshes the catalog on every resume.
    fetchAvailableAssets()
    processPendingResults()
  }

  override fun onNativePaymentMethodNotSupported() {
    view?.setLoading(false)
    view?.dismissLoading()
  }

  override fun onAssetBookingError(bookingError: BookingError) {
    view?.setLoading(false)
    super.onAssetBookingError(bookingError)
  }

  override fun onAssetError(error: Throwable, assetReference: AssetReference) {
    view?.setLoading(false)
    super.onAssetError(error, assetReference)
  }

  override fun onAssetReferenceReady(assetReference: AssetReference) {
    // Cancels any in-flight asset fetch before running the journey again.
    subscriptions.clear()
    view?.setLoading(true)
    executeJourney()
  }

  override fun onMelvoVelStarted(assetReference: AssetReference) {
    navigator.finish()
  }

  override fun onBookingErrorRetry(bookingError: BookingError.BookingErrorAction, actionIdPressed: String) {
    // Restarts the catalog fetch, which submitCode or onAssetReferenceReady may have cleared.
    fetchAvailableAssets()
    super.onBookingErrorRetry(bookingError, actionIdPressed)
  }
}
