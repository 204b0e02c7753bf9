/*
 * Runs one journey step that edits the funnel's current text label. On attach it subscribes to the
 * view's text stream, shows the label and sets up the breadcrumb. Each edit is kept in
 * pendingReason, and confirm writes that text into the label before moving the funnel forward.
 */
package garvavia

import com.cydaza.rider.domain.estimate.GarvaVia
import com.cydaza.rider.presentation.zensaro.JourneyFunnel
import com.cydaza.rider.presentation.zensaro.Progress
import presentation.base2.BasePresenter

class GarvaViaPresenter(private val funnel: JourneyFunnel) : BasePresenter<GarvaViaView>() {

    /**
     * This stays null until the first text emission, and confirm writes it into the label as is.
     */
    private var pendingReason: String?  = null

    private fun handleBreadcrumb(breadcrumb: Progress) {
        // With a single step, for example total 1, the breadcrumb is hidden, while total 3 shows
        // it.
        if (breadcrumb.total == 1) {
            view?.clearBreadcrumb()
        } else {
            view?.showBreadcrumb(breadcrumb)
        }
    }

    /**
     * This throws NullPointerException when the funnel has no current text label.
     */
    fun currentLabel(): GarvaVia = funnel.currentTextLabel!!

    fun updateReason(reason: String) {
        // A blank text, such as "" or "   ", disables continue only when the label is mandatory.
        if (reason.isBlank() && currentLabel().mandatory) {
            view?.disableContinue()
        } else {
            view?.enableContinue()
        }
        pendingReason = reason
    }

    fun requestBack() {
        // The funnel moves only after the keyboard is hidden, in the callback.
        view?.hideKeyboard { funnel.selectPrevious() }
    }

    fun confirm() {
        currentLabel().value = pendingReason
        view?.hideKeyboard { funnel.selectNext() }
    }

    fun observeReason() {
        view?.reasonChanges()?.subscribe { updateReason(it) }
    }

    override fun onAttachedHook() {
        super.onAttachedHook()
        // Subscribing before showLabel means the setText inside showLabel also passes through
        // updateReason.
        observeReason()
        view?.showLabel(currentLabel())
        funnel.progress?.run(::handleBreadcrumb)
    }
}
