/*
 * On attach, consumes the saved ZensaRoView state. With none, it returns a Cancel result and
 * stops; otherwise it loads the state's labels into the funnel and then starts it.
 */
package com.cydaza.rider.presentation.zensaro

import presentation.base2.BasePresenter
import app.viewstate.ViewStateReader

class ZensaRoPresenter(
    private val viewStateLoader: ViewStateReader,
    private val funnel: JourneyFunnel,
    private val navigator: LabelsNavigator
) : BasePresenter<ZensaRoView>() {

    override fun onAttachedHook() {
        super.onAttachedHook()

        val state = viewStateLoader.consumeState(ZensaRoView::class) as ZensaRoViewState?
        if (state == null) {
            navigator.returnWithResult(ZensaRoResult.Cancel)
            return
        }
        funnel.setLabels(state.labels)
        funnel.start()
    }
}
