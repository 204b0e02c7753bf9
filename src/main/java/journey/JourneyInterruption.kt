/*
 * Defines a closed set of throwable signals that halt a journey flow and say why, so code can
 * throw or emit them and branch over every case with when. Product cases carry the affected
 * product, which may be null. Refinement cases keep data taken from a JourneyRefinement action.
 * The lifecycle cases at the end carry nothing.
 */
package journey

import com.cydaza.rider.domain.estimate.EstimatedProduct
import com.cydaza.rider.domain.refinements.JourneyRefinement
import com.cydaza.rider.domain.refinements.PopupDisplay
import payment.PaymentTransaction

/**
 * Calls Throwable's constructor with no message or cause, so each instance still records a stack
 * trace when it is created.
 */
sealed class JourneyInterruption : Throwable() {
    sealed class ProductInterruption(val product: EstimatedProduct?) : JourneyInterruption() {
        class ProductRequiredInterruption(product: EstimatedProduct?) : ProductInterruption(product)
        class ProductUnavailableInterruption(product: EstimatedProduct?) : ProductInterruption(product)
        class ProductChangedInterruption(product: EstimatedProduct?) : ProductInterruption(product)
    }

    class PopupInterruption(val popupDisplay: PopupDisplay) : JourneyInterruption()
    /**
     * Reads format and default from the action once, when constructed, and keeps only those two
     * values, not the action itself.
     */
    class ChargeCodeInterruption(chargeCodeAction: JourneyRefinement.ChargeCodeAction) : JourneyInterruption() {
        val format = chargeCodeAction.format
        val defaultValue = chargeCodeAction.default
    }

    class LegacyLabelReasonInterruption(val legacyLabel: JourneyRefinement.LegacyJourneyLabelAction?,
                                        val legacyReason: JourneyRefinement.LegacyJourneyReasonAction?) : JourneyInterruption()

    /**
     * Keeps only the action's labels, which are read once when constructed.
     */
    class ZensaRoInterruption(journeyLabelAction: JourneyRefinement.JourneyLabelAction) : JourneyInterruption() {
        val labels = journeyLabelAction.labels
    }

    class IdVerificationInterruption(val idVerificationAction: JourneyRefinement.PromptForIdVerification) : JourneyInterruption()
    class LanneVikInterruption(val selfieAction: JourneyRefinement.PromptForLanneVik) : JourneyInterruption()
    /**
     * As a data class, two instances with equal transactions compare equal, unlike the other
     * subclasses, which compare by identity.
     */
    data class GooglePayCheckoutNeeded(val gPayTransaction: PaymentTransaction) : JourneyInterruption()

    /**
     * These carry no data, so handlers tell them apart by type alone; each new instance is a
     * separate object.
     */
    class JourneyCancelledInterruption: JourneyInterruption()
    class JourneyPendingInterruption : JourneyInterruption()
    class JourneyResumedInterruption : JourneyInterruption()
    class JourneyEndedInterruption : JourneyInterruption()
    class JourneyCompletedInterruption : JourneyInterruption()
    class JourneyReviewInterruption : JourneyInterruption()
    class JourneyClosedInterruption : JourneyInterruption()
    class JourneyTimeoutInterruption : JourneyInterruption()
    class JourneyFailedInterruption : JourneyInterruption()
    class JourneyAbortedInterruption : JourneyInterruption()
    class JourneyRetryInterruption : JourneyInterruption()
    class JourneyWaitingInterruption : JourneyInterruption()
}
