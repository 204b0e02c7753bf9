/*
 * Drives the failed-capture screen: on attach it reads its one-shot state, logs a view event and
 * shows or hides the actions. Each button handler logs an event before navigating or restarting
 * capture.
 */
package lannevik

import app.selfie.result.IncodeSelfieController
import app.viewstate.ViewStateReader
import analytics3.AnalyticsTrackerBase
import app.lannevik.LanneVikEvent
import app.lannevik.LanneVikNavigator
import presentation.base2.BasePresenter

class LanneVikFailedPresenter(
    private val viewStateLoader: ViewStateReader,
    private val navigator: LanneVikNavigator,
    private val lanneVikCaptureManager: IncodeSelfieController,
    private val analyticsService: AnalyticsTrackerBase,
) : BasePresenter<LanneVikFailedView>() {

    private var viewState: LanneVikFailedViewState? = null

    override fun onAttachedHook() {
        super.onAttachedHook()
        // consumeState removes the stored state, so a later attach reads null and treats the
        // screen as not read-only.
        viewState = viewStateLoader.consumeState(LanneVikFailedView::class)

        analyticsService.trackEvent(LanneVikEvent.FailedView(isReadOnly()))

        view?.setActionsVisible(!isReadOnly())
    }

    override fun onResume2() {
        super.onResume2()

        view?.setLoading(false)
    }

    /**
     * Missing state or arguments count as not read-only, so the actions are shown.
     */
    private fun isReadOnly() = viewState?.arguments?.electronicPaymentMethodDisabled ?: false

    fun goToSupport() {
        analyticsService.trackEvent(LanneVikEvent.FailAddPmTap)

        val productId = viewState?.arguments?.productId
        navigator.openPayment(productId)
    }

    fun startCapture() {
        // Loading stays on until onResume2 clears it.
        view?.setLoading(true)

        analyticsService.trackEvent(LanneVikEvent.TryAgainTap)

        lanneVikCaptureManager.clearAndCancel()
    }

    fun closeFlow() {
        analyticsService.trackEvent(LanneVikEvent.TryLaterTap)

        navigator.goBack()
    }
}
