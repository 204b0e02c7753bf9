package popupvehicle

import analytics3.AnalyticsTrackerBase
import app.navigation2.Navigator2
import app.viewstate.ViewStateReader
import com.cydaza.rider.presentation.product.ProductAnalyticsEvent
import presentation.base2.BasePresenter

/**
 * Shows the popup the checkout saved (its icon, title, lines, link text and dismiss button); with
 * none saved the screen closes. Back and the button both close it.
 */
class PopupVehiclePresenter(
    private val viewStateLoader: ViewStateReader,
    private val activityNavigator: Navigator2,
    private val analyticsService: AnalyticsTrackerBase
) : BasePresenter<PopupVehicleView>() {

    override fun onAttachedHook() {
        super.onAttachedHook()
        val event = viewStateLoader.consumeState<PopupVehicleEvent>(PopupVehicleView::class)
        if (event == null) {
            view?.finishScreen()
            return
        }
        val popup = event.popupDisplay
        view?.run {
            showVehiclePhoto(popup.icon)
            showTitle(popup.title)
            showDescription(popup.items.joinToString("\n"))
            showDisclaimer(popup.linkText)
            setActionText(popup.dismissButtonText)
            showContent()
        }
        analyticsService.trackEvent(ProductAnalyticsEvent.CheckoutDetailViewEvent(popup.title))
    }

    fun onActionClicked() {
        activityNavigator.goBack()
    }

    fun onBackClicked() {
        view?.finishScreen()
    }
}
