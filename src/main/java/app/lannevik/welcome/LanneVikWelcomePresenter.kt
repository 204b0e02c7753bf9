/*
 * Decides what the welcome screen shows and answers its buttons, logging an analytics event for
 * each action. On attach it reads its view state. The payment-disabled flag in that state picks
 * the description, and the product id is passed on to the payment screen.
 */
package app.lannevik.welcome

import analytics3.AnalyticsTrackerBase
import app.selfie.result.IncodeSelfieController
import app.lannevik.LanneVikEvent
import app.lannevik.LanneVikNavigator
import app.viewstate.ViewStateReader
import presentation.base2.BasePresenter

class LanneVikWelcomePresenter(
    private val viewStateLoader: ViewStateReader,
    private val navigator: LanneVikNavigator,
    private val lanneVikCaptureManager: IncodeSelfieController,
    private val analyticsService: AnalyticsTrackerBase,
) : BasePresenter<LanneVikWelcomeView>() {

    var viewState: LanneVikWelcomeViewState? = null
    /**
     * Null view state or arguments count as false. For example, electronicPaymentMethodDisabled =
     * true makes this true, so the view gets updateDescription(false) and hides the add-payment
     * button.
     */
    private val isLanneVikRequired
        get() = viewState?.arguments?.electronicPaymentMethodDisabled ?: false

    override fun onAttachedHook() {
        super.onAttachedHook()
        viewState = viewStateLoader.consumeState(LanneVikWelcomeView::class) as LanneVikWelcomeViewState?
        analyticsService.trackEvent(LanneVikEvent.View(isLanneVikRequired))
        view?.updateDescription(!isLanneVikRequired)
    }

    override fun onResume2() {
        super.onResume2()
        // Clears the loading state that startSelfieCapture turns on, once the screen resumes.
        view?.setLoading(false)
    }

    fun onAddPaymentMethodClicked() {
        analyticsService.trackEvent(LanneVikEvent.WelcomeAddPmTap)
        navigator.openPayment(viewState?.arguments?.productId)
    }

    fun onSkipClicked() {
        analyticsService.trackEvent(LanneVikEvent.Close)
        navigator.goBack()
    }

    fun startSelfieCapture() {
        view?.setLoading(true)
        analyticsService.trackEvent(LanneVikEvent.StartTap)
        lanneVikCaptureManager.cancelChain()
    }
}
