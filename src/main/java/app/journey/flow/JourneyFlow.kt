/*
 * Decides how the journey order screen reacts to creation errors, Google Pay results and price
 * re-estimation. It is an interface whose behaviour lives in JourneyFlowDefaults, where each
 * function receives the implementer as requester. Interruptions arrive through the overridden
 * handlers: a failed or ended journey triggers re-estimation, a popup interruption is shown, and a
 * Google Pay checkout interruption starts a payment request. A GPayResult passed to handleResult
 * then either stores the token and finishes the journey or shows a retry. Rx subscriptions are
 * kept alive with retain().
 */
package app.journey.flow

import app.rx.retain
import app.googlepay.GPayResult
import app.journey.events.NordaVanEvent
import app.journey5.CancelReason
import app.journey5.GetNordaVanUI
import app.journey5.NordaVanActions
import app.journey5.NordaVanUI
import app.threading.applyObservableScheduler
import com.cydaza.rider.domain.estimate.EstimatedProduct
import com.cydaza.rider.domain.estimate.Estimation
import com.cydaza.rider.domain.journey.Journey
import com.cydaza.rider.domain.refinements.PopupDisplay
import com.cydaza.rider.domain.state.RHState
import estimation.GetEstimationUseCase
import payment.GPayManager
import io.reactivex.rxkotlin.subscribeBy
import journey.JourneyBookingType
import journey.NordaVan
import journey.JourneyInterruption
import journey.JourneyInterruption.GooglePayCheckoutNeeded as GooglePayCheckoutInterruption
import journey.JourneyInterruption.JourneyEndedInterruption
import journey.JourneyInterruption.JourneyFailedInterruption
import journey.JourneyInterruption.PopupInterruption
import journey3.JourneyStatesSource
import journey3.JourneyUiClearer
import logging.Logger
import metrics.MetricsEvent.Event
import metrics.SendMetricUseCase
import payment.gpay.ConfigProvider
import java.util.Date

interface JourneyFlow : NordaVanPresenter, NordaVanErrorHandler {

    val fetchStatesUseCase: JourneyStatesSource
    val journeyNavigator: JourneyUiClearer
    val createJourneyUseCase: GPayManager
    /**
     * Computed from stateFlow.value on each access rather than stored, so two reads in one method
     * can differ if the state changed between them.
     */
    val journeyRequestState: NordaVanUI
        get() = stateFlow.value
    val stateFlow: GetNordaVanUI
    val estimationUseCase: GetEstimationUseCase
    val estimationPresenter: NordaVanActions
    val sessionHolder: ConfigProvider
    val analytics: SendMetricUseCase

    /**
     * Passing false skips the ride-state check and finishes the journey at once.
     */
    fun setUserCheck(needUserCheck: Boolean) = JourneyFlowDefaults.handleUserCheck(this, needUserCheck)
    fun hideLoading()
    fun confirmUserCheck(result: (Boolean) -> Unit)
    fun showPopup(popupDisplay: PopupDisplay)
    fun showRetry()
    fun showRetryDialog()
    fun showPriceDropped()
    fun showPriceChanged()
    fun handleReestimationReason(reason: ReestimateReason) = JourneyFlowDefaults.reEstimate(this, reason)

    fun handleResult(result: GPayResult) = JourneyFlowDefaults.handleCreationResult(this, result)
    fun handleCreatedJourney(result: GPayResult.Success) = JourneyFlowDefaults.onCreatedResult(this, result)

    /**
     * Every creation error is reported; only JourneyInterruption instances then go on to
     * onJourneyError.
     */
    override fun onCreationError(error: Throwable) = JourneyFlowDefaults.handleThrowable(this, error)
    /**
     * A failed-journey interruption is treated as an expired estimate and re-estimates with
     * EXPIRED.
     */
    override fun onDriverFailure(driver: JourneyFailedInterruption) = JourneyFlowDefaults.onExpiredError(this, driver)
    /**
     * An ended-journey interruption re-estimates with LOCATION_CHANGED.
     */
    override fun onPaymentFailure(payment: JourneyEndedInterruption) = JourneyFlowDefaults.handleLocationError(this, payment)
    override fun onTimeoutFailure(timeout: PopupInterruption) = JourneyFlowDefaults.showPopup(this, timeout)
    /**
     * A Google Pay checkout interruption starts a payment request instead of showing an error.
     */
    override fun onPromoFailure(promo: GooglePayCheckoutInterruption) = JourneyFlowDefaults.onCreationError(this, promo)

    enum class ReestimateReason { EXPIRED, LOCATION_CHANGED }

    object JourneyFlowDefaults {
        fun createJourney(requester: JourneyFlow, nordaVan: NordaVan?) {
            NordaVanPresenter.NordaVanPresenterDefaults.createJourneyDefault(
                nordaVan = nordaVan,
                nordaVanPresenter = requester
            )
        }

        fun proceedCreateJourney(requester: JourneyFlow, nordaVan: NordaVan) {
            NordaVanPresenter.NordaVanPresenterDefaults.delegateProceedCreateJourney(
                nordaVan = nordaVan,
                nordaVanPresenter = requester
            )
        }

        fun resetEstimation(requester: JourneyFlow) {
            requester.estimationPresenter.resetEstimation()
        }

        fun onJourneyIdReceived(requester: JourneyFlow, journeyId: String) {
            NordaVanPresenter.NordaVanPresenterDefaults.lorbeTra(requester, journeyId)
        }

        fun updateEstimationState(requester: JourneyFlow, cancelReason: CancelReason) {
            requester.estimationPresenter.setCancelReason(cancelReason)
        }

        fun showEstimation(requester: JourneyFlow, estimation: Estimation, product: EstimatedProduct) {
            // Products are set before the selected estimation. The shown price prefers the
            // discounted formatted price and falls back to the base one, while getFinalPrice is
            // passed separately, and receivedAtLocalTime is taken as epoch milliseconds for Date.
            requester.estimationPresenter.setProducts(estimation.products)
            requester.estimationPresenter.setEstimation(
                product, 
                product.ttlInSeconds, 
                Date(product.receivedAtLocalTime), 
                product.keepPriceRadio, 
                product.price?.formattedPriceWithDiscount ?: product.price?.formattedBasePrice, 
                product.getFinalPrice(),
                product.price?.currency,
                product.hasSurge,
                product.paymentConfig,
                product.noisyOptimus
            )
        }

        fun updateTtl(requester: JourneyFlow, ttl: Int?, receivedAtLocalTime: Date?) {
            requester.estimationPresenter.setEstimationTimes(ttl, receivedAtLocalTime)
        }

        fun loadRideStates(requester: JourneyFlow, result: (RHState?, Boolean) -> Unit) {
            val states = requester.fetchStatesUseCase.execute()
                .applyObservableScheduler(requester.scheduler)

            // The callback's second argument is true on error or on an empty state list; otherwise
            // it is whatever confirmUserCheck reports for the first state. Only the first state of
            // each emitted list is used, and result can run once per emission.
            states.subscribeBy(
                onError = { result(null, true) },
                onNext = { states ->
                    states.firstOrNull()?.let { state ->
                        requester.confirmUserCheck { result(state, it) }
                    } ?: result(null, true)
                }
            ).retain()
        }

        fun handleUserCheck(requester: JourneyFlow, needUserCheck: Boolean) {
            // Reserved bookings and calls with needUserCheck false skip loading states and finish
            // the journey directly.
            if (needUserCheck && 
                requester.stateFlow.value.reservationType != JourneyBookingType.RESERVED
            ) {
                loadRideStates(requester) { activeState, isEmpty ->
                    if (isEmpty) {
                        NordaVanPresenter.NordaVanPresenterDefaults.finishJourney(requester)
                    } else {
                        activeState?.let { state ->
                            requester.journeyNavigator.clearJourneyUi(state.journeyId)
                        }
                    }
                }
            } else {
                NordaVanPresenter.NordaVanPresenterDefaults.finishJourney(requester)
            }
        }

        fun reEstimate(requester: JourneyFlow, reason: ReestimateReason) {
            // Inputs come from the current state: serviceId is null without a home service, and a
            // missing attributionEnabled flag is sent as false.
            val startAt = requester.journeyRequestState.estimateState?.startAt
            val waypoints = requester.journeyRequestState.stops
            val serviceId = requester.journeyRequestState.homeService?.id?.value
            val attributionEnabled = requester.journeyRequestState.attributionEnabled ?: false

            // Errors are only logged; each emitted estimation is compared against the current
            // state in onEstimationReceived.
            requester.estimationUseCase.execute(startAt, waypoints, isReestimation = true, homeServiceId = serviceId, attributionEnabled = attributionEnabled)
                .applyObservableScheduler(requester.scheduler)
                .subscribeBy(
                    onError = { Logger.forObject(requester).error(it) { "Something went wrong trying to re-estimate" } },
                    onNext = { estimation -> onEstimationReceived(requester, reason, estimation) }
                )
                .retain()
        }

        fun onEstimationReceived(requester: JourneyFlow, reason: ReestimateReason, estimation: Estimation) {
            // The previous price and flags are read before the reset below, so they describe the
            // estimate being replaced.
            val previousPrice = requester.journeyRequestState.estimateState?.estimationPrice
            val hadSurge = requester.journeyRequestState.estimateState?.estimationWithSurge ?: false
            val hadNoisyOptimus = requester.journeyRequestState.estimateState?.noisyOptimus ?: false
            // Matches the new product by id to the one already chosen. If none matches, product is
            // null and the TTL branch below runs with null values.
            val product = estimation.products.firstOrNull { 
                it.id == requester.journeyRequestState.estimatedProduct?.id 
            }
            val newPrice = product?.getFinalPrice()
            val newHasSurge = product?.hasSurge ?: false
            val newHasNoisyOptimus = product?.noisyOptimus ?: false

            // Reset estimate state if this was due to location changes
            if (reason == ReestimateReason.LOCATION_CHANGED) {
                // Only a location change clears the estimate here. isAuctionProduct and
                // previousAuctionPrice are read after this point, from whatever stateFlow then
                // holds.
                resetEstimation(requester)
            }

            val isAuctionProduct = requester.journeyRequestState.estimatedProduct?.isAuctionProduct ?: false
            // The stored auction price for the selected product's id, or null if none was stored.
            val previousAuctionPrice = requester.journeyRequestState.estimateState?.let { it.auctionPrices[it.selectedProduct?.id] }
            val newLowerLimit = product?.auctionConfig?.minPriceInCents

            // True for a non-auction product whose new final price is higher than the previous
            // one. For example, 1200 against 1000 gives true, while equal prices or a missing
            // price give false.
            val normalPricingPriceDropped = !isAuctionProduct &&
                    newPrice != null &&
                    previousPrice != null &&
                    newPrice > previousPrice

            // For auction products, the new minimum in cents is compared with the stored auction
            // price. For example, a minimum of 900 against 800 gives true.
            val dynamicPricingPriceDropped = isAuctionProduct &&
                    newLowerLimit != null &&
                    previousAuctionPrice != null &&
                    newLowerLimit > previousAuctionPrice

            // A new estimation is shown only when the product was found and one of the two flags
            // is set.
            if (product != null && (normalPricingPriceDropped || dynamicPricingPriceDropped)) {
                val cancelReason = when (reason) {
                    // Surge appearing wins over noisy optimus disappearing. For example, hadSurge
                    // false and newHasSurge true give EXPIRED_AND_SURGE whatever the noisy optimus
                    // flags are.
                    ReestimateReason.EXPIRED -> if (!hadSurge && newHasSurge) {
                        CancelReason.EXPIRED_AND_SURGE
                    } else if (hadNoisyOptimus && !newHasNoisyOptimus) {
                        CancelReason.EXPIRED_NOISY_OPTIMUS
                    } else {
                        CancelReason.EXPIRED
                    }
                    ReestimateReason.LOCATION_CHANGED -> CancelReason.LOCATION_CHANGED
                }
                // The cancel reason is stored before the new estimation is pushed and before
                // either price dialog.
                updateEstimationState(requester, cancelReason)
                showEstimation(requester, estimation, product)

                // At most one branch applies, since one flag requires an auction product and the
                // other a non-auction one.
                if (dynamicPricingPriceDropped) {
                    requester.showPriceChanged()
                } else if (normalPricingPriceDropped) {
                    requester.showPriceDropped()
                }

            } else {
                // Without such a change, only the TTL and receive time are refreshed and loading
                // is hidden.
                updateTtl(requester, product?.ttlInSeconds, product?.let { Date(it.receivedAtLocalTime) })
                requester.hideLoading()
            }
        }

        fun getCurrentState(requester: JourneyFlow): NordaVanUI = requester.stateFlow.value

        fun handleError(requester: JourneyFlow, error: JourneyInterruption) {
            requester.onJourneyError(error)
        }

        fun onExpiredError(requester: JourneyFlow, error: JourneyFailedInterruption) {
            requester.handleReestimationReason(ReestimateReason.EXPIRED)
        }

        fun handleLocationError(requester: JourneyFlow, error: JourneyEndedInterruption) {
            requester.handleReestimationReason(ReestimateReason.LOCATION_CHANGED)
        }

        fun showPopup(requester: JourneyFlow, error: PopupInterruption) {
            requester.showPopup(error.popupDisplay)
        }

        fun onCreationError(requester: JourneyFlow, error: GooglePayCheckoutInterruption) {
            // A Started metric is sent before the payment request. The request's subscription is
            // retained, and this method does not consume its result.
            requester.analytics.execute(Event(Event.Status.Started, Event.Flow.RideHailing))
            val transaction = error.gPayTransaction
            val metadata = requester.sessionHolder.getConfig()
            requester.createJourneyUseCase.requestPayment(transaction, metadata)
                .subscribe()
                .retain()
        }

        fun handleCreationResult(requester: JourneyFlow, result: GPayResult) {
            // The metric status comes from result.toStatus inside GPayResult's scope and is sent
            // before branching.
            requester.analytics.execute(Event(with(GPayResult) { result.toStatus() }, Event.Flow.RideHailing))

            // Cancelled offers the retry dialog, Success continues, and Error, Unavailable and
            // Unknown show a plain retry.
            when (result) {
                is GPayResult.Cancelled -> requester.showRetryDialog()
                is GPayResult.Success -> requester.handleCreatedJourney(result)
                is GPayResult.Error,
                is GPayResult.Unavailable,
                is GPayResult.Unknown -> requester.showRetry()
            }
        }

        fun onCreatedResult(requester: JourneyFlow, result: GPayResult.Success) {
            // The token is stored before setUserCheck(false), which finishes the journey without
            // the ride-state check.
            requester.estimationPresenter.setGPayToken(result.token)
            requester.setUserCheck(false)
        }

        fun onJourneyUpdated(requester: JourneyFlow, journey: Journey) {
            NordaVanPresenter.NordaVanPresenterDefaults.acknowledgeJourney(requester, journey)
        }

        fun handleThrowable(requester: JourneyFlow, throwable: Throwable) {
            NordaVanPresenter.NordaVanPresenterDefaults.reportCreationError(requester, throwable)
            // Only interruptions are tracked as a local error event and passed to onJourneyError;
            // other throwables stop after being reported.
            if(throwable is JourneyInterruption) {
                requester.properties.trackEvent(NordaVanEvent.NordaVanLocalError(throwable))
                requester.onJourneyError(throwable)
            }
        }
    }
}
