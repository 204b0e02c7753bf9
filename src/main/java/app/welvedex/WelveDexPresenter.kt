/*
 * Finds one asset near the device by id or name and tells the view whether it was found. On each
 * resume it takes the first device position, switches to the asset catalog stream for it, and
 * handles the first catalog that arrives. A match dismisses the view and reports the asset; no
 * match shows the error state and closes the view after three seconds. setAssetReference must run
 * before resume so the lookup has a name to compare.
 */
package app.welvedex

import androidx.compose.runtime.internal.StabilityInferred
import assets.AvailableAssets as AssetCatalog
import assets.GetAvailableAssets
import disposables.addTo
import position.GetDevicePositionUseCase
import logging.logger
import presentation.base2.BasePresenter
import payment.list.subscribeBy
import scheduling.TickerScheduler
import java.util.concurrent.TimeUnit

@StabilityInferred(parameters = 0)
class WelveDexPresenter : BasePresenter<WelveDexView> {

    private var assetReference: String? = null
    private val availableAssets: GetAvailableAssets
    private val devicePosition: GetDevicePositionUseCase
    private val timeMachine: TickerScheduler

    constructor(getAvailableAssets: GetAvailableAssets, getDevicePosition: GetDevicePositionUseCase, timeMachine: TickerScheduler) {
        this.availableAssets = getAvailableAssets
        this.devicePosition = getDevicePosition
        this.timeMachine = timeMachine
    }

    fun setAssetReference(assetName: String?) {
        this.assetReference = assetName
    }

    override fun onResume() {
        loadAssetsNearDevice()
    }

    private fun loadAssetsNearDevice() {
        val SCREEN_RADIUS_IN_METERS = 100f

        val assetsSubscription = devicePosition.getDevicePosition(SCREEN_RADIUS_IN_METERS)
            .take(1)
            .flatMap { availableAssets.observe(it, "") }
            .subscribeBy(
                onError = { logger(this).d { "No error should reach here" } },
                onNext = this::onAssetsReceived
            )

        assetsSubscription.addTo(subscriptions)
    }

    private fun onAssetsReceived(assets: AssetCatalog) {

        // Clearing cancels the catalog stream, so only the first catalog is handled, and it also
        // cancels any earlier timeout.
        subscriptions.clear()

        val getAssets = assets
            .assets
            .values
            .flatten()
        val asset = getAssets
            .find {
                // Matching ignores case on either field, so a reference of "ABC" matches an asset
                // with id "abc"; the first match wins.
                it.id.equals(assetReference, ignoreCase = true) ||
                    it.name.equals(assetReference, ignoreCase = true)
            }

        if (asset != null) {
            view?.dismissView()
            view?.notifyAssetSelected(asset)

            return
        }

        view?.showError()

        val oneShotStopwatch = timeMachine.timerLegacy(3, TimeUnit.SECONDS)

        val timeoutSubscription = oneShotStopwatch.subscribe {
            view?.dismissView()
            view?.notifyCloseRequested()
        }
        timeoutSubscription.addTo(subscriptions)
    }

}
