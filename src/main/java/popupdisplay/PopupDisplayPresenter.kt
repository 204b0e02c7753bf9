/*
 * Drives the popup dialog. When the view attaches, the presenter consumes the stored
 * PopupDisplayViewState and shows its popup, or closes the view if there is none. The close tap
 * also closes the view.
 */
package popupdisplay

import app.viewstate.ViewStateReader
import presentation.base2.BasePresenter

class PopupDisplayPresenter(
    private val viewStateLoader: ViewStateReader
) : BasePresenter<PopupDisplayView>() {

    fun onCloseTapped() {
        view?.close()
    }

    override fun onAttachedHook() {
        super.onAttachedHook()
        val popupDisplay = (viewStateLoader.consumeState(PopupDisplayView::class) as PopupDisplayViewState?)?.popupDisplay
        if (popupDisplay != null) {
            view?.showPopupDisplay(popupDisplay)
        } else {
            onCloseTapped()
        }
    }
}
