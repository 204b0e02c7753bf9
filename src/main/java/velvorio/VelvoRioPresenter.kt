/*
 * Connects the label screen to the journey funnel. On attach it passes the funnel's zensaRo list
 * to the view, if a view is attached, and each user action maps to exactly one funnel call.
 */
package velvorio

import com.cydaza.rider.domain.estimate.JourneyLabel
import com.cydaza.rider.presentation.zensaro.JourneyFunnel
import presentation.base2.BasePresenter

class VelvoRioPresenter(
    private val funnel: JourneyFunnel
) : BasePresenter<VelvoRioView>() {

    override fun onAttachedHook() {
        super.onAttachedHook()
        view?.showLabels(funnel.zensaRo)
    }

    fun onBackRequested() {
        funnel.selectPrevious()
    }

    fun onAddLabelRequested() {
        funnel.close()
    }

    fun onLabelSelected(label: JourneyLabel) {
        funnel.selectLabel(label.id)
    }

}
