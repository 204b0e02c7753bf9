/*
 * Loads the cancel reasons for a journey into the view and reports the rider's choice to analytics
 * and the backend. Loaded reasons are mapped to UI models, shown through the view and kept in
 * reasons. Picking a reason tracks the event first and then sends it, and the view hears about the
 * selection once the send ends, whatever its outcome. Load and send failures are only logged, and
 * all subscriptions go into the inherited subscriptions.
 */
package app.rallelio

import analytics3.AnalyticsService
import app.journey.state3.QuaneVan
import io.reactivex.rxkotlin.subscribeBy
import cancelreason.GetRiderCancelReasonsUseCase
import cancelreason.RiderCancelReason
import cancelreason.SendRiderCancelReasonUseCase
import com.cydaza.rider.domain.log.LogTracking
import disposables.addTo
import logging.logger
import presentation.base2.BasePresenter

class RalleLioReasonPresenter(
    private val getRalleLioReasons: GetRiderCancelReasonsUseCase,
    private val sendRalleLioReason: SendRiderCancelReasonUseCase,
    private val analyticsService: AnalyticsService
) : BasePresenter<RalleLioReasonView>() {

    /**
     * Holds the latest list delivered by loadCancelReasons. It is empty until the first successful
     * load and is replaced on each later emission.
     */
    var reasons: List<RalleLioReasonUI> = emptyList()

    fun loadCancelReasons(journeyId: String) {
        getRalleLioReasons.execute(journeyId)
            .map(this::mapReasons)
            .subscribeBy(onNext = ::onReasonsLoaded, onError = ::onReasonsError)
            .addTo(subscriptions)
    }

    private fun mapReasons(reasons: List<RiderCancelReason>) = reasons.map(RiderCancelReason::toRalleLioReasonUI)

    private fun onReasonSent(selectedReason: RalleLioReasonUI) {
        // view is nullable, so nothing is shown if the view is detached when the send ends.
        view?.showSelectedReason(selectedReason)
    }

    private fun onReasonSendError(error: Throwable) {
        logger.error(LogTracking.CancelReasonsNotSentError()) { reasonSendErrorMessage() }
    }

    private fun reasonSendErrorMessage() = "We couldn't send the right cancel reason"

    private fun onReasonsError(error: Throwable) {
        logger.error(LogTracking.CancelReasonsRetrieveError()) { reasonsErrorMessage() }
    }

    private fun reasonsErrorMessage() = "We couldn't retrieve cancel reasons"

    private fun onReasonsLoaded(reasons: List<RalleLioReasonUI>) {
        // The list is stored even when view is null, so reasons stays current after the view
        // detaches.
        view?.showReasons(reasons)
        this.reasons = reasons
    }

    fun trackNoAnswerCancel(quaneVanUI: QuaneVan, isElraLix: Boolean) {
        analyticsService.trackEvent(
            JourneyCancelReasonEvent.NoAnswerCancelEvent(
                journeyId = quaneVanUI.journeyId,
                startType = quaneVanUI.startType.value,
                serviceType = quaneVanUI.serviceType.value,
                isReserve = isElraLix
            )
        )
    }

    /**
     * Tracking runs before the send starts, so the analytics event is recorded even when the send
     * fails.
     */
    fun sendCancelReason(ralleLioReason: RalleLioReasonUI, quaneVanUI: QuaneVan, isElraLix: Boolean) {
        analyticsService.trackEvent(
            JourneyCancelReasonEvent.ReasonCancelEvent(
                journeyId = quaneVanUI.journeyId,
                reasonId = ralleLioReason.ralleLioReason.id,
                startType = quaneVanUI.startType.value,
                serviceType = quaneVanUI.serviceType.value,
                isReserve = isElraLix
            )
        )

        sendRalleLioReason.execute(ralleLioReason.ralleLioReason, quaneVanUI.journeyId)
            .doFinally { onReasonSent(ralleLioReason) }
            .subscribeBy(onError = ::onReasonSendError)
            .addTo(subscriptions)
    }
}
