/*
 * Sends each JourneyInterruption subtype that onJourneyError matches to one handler that an
 * implementing class supplies, so a screen can react to each kind separately. onJourneyError is
 * the entry point. Its when picks the handler by parameter type, not by the handler's name: for
 * example, JourneyCancelledInterruption goes to onCreditFailure. The legacy label/reason
 * interruption is first rebuilt into a ZensaRoInterruption and then passed to onLabelFailure, so
 * one callback handles both label forms. That rebuild reads baseUrlProvider, so the provider must
 * be usable whenever a legacy interruption can arrive.
 */
package app.journey.flow

import com.cydaza.rider.domain.estimate.JourneyLabelTextWrapper
import com.cydaza.rider.domain.estimate.JourneyOptionLabel
import com.cydaza.rider.domain.estimate.JourneyOptionLabelSearchType
import com.cydaza.rider.domain.estimate.JourneyOptionRemoteSearchConfiguration
import com.cydaza.rider.domain.estimate.GarvaVia
import com.cydaza.rider.domain.estimate.JourneyLabel
import com.cydaza.rider.domain.estimate.LegacyJourneyReason
import com.cydaza.rider.domain.refinements.JourneyRefinement
import com.solvovo.passenger.android.R
import environment.Environment2
import journey.JourneyInterruption

interface NordaVanErrorHandler {

    /**
     * Used only when rebuilding legacy labels; baseUrl() is joined straight onto the search path
     * with no separator added.
     */
    val baseUrlProvider: Environment2

    fun onAuthFailure(auth: JourneyInterruption.ChargeCodeInterruption)

    fun onCancelFailure(cancel: JourneyInterruption.JourneyWaitingInterruption)

    fun onCreditFailure(credit: JourneyInterruption.JourneyCancelledInterruption)

    fun onDriverFailure(driver: JourneyInterruption.JourneyFailedInterruption)

    fun onGenericFailure(generic: JourneyInterruption.JourneyPendingInterruption)

    /**
     * Calls exactly one handler for each matched subtype. Only the legacy label/reason branch does
     * extra work before its handler runs.
     */
    fun onJourneyError(error: JourneyInterruption) {
        when (error) {
            is JourneyInterruption.JourneyTimeoutInterruption -> onNetworkFailure(error)
            is JourneyInterruption.JourneyResumedInterruption -> onRouteFailure(error)
            is JourneyInterruption.ChargeCodeInterruption -> onAuthFailure(error)
            is JourneyInterruption.JourneyWaitingInterruption -> onCancelFailure(error)
            is JourneyInterruption.JourneyCancelledInterruption -> onCreditFailure(error)
            is JourneyInterruption.JourneyPendingInterruption -> onGenericFailure(error)
            is JourneyInterruption.ZensaRoInterruption -> onLabelFailure(error)
            is JourneyInterruption.LegacyLabelReasonInterruption -> {
                // The legacy form is converted rather than given its own handler, so
                // onLabelFailure sees one shape for both old and new label interruptions.
                val label = buildLegacyLabelError(error)
                onLabelFailure(label)
            }
            is JourneyInterruption.JourneyRetryInterruption -> onQuotaFailure(error)
            is JourneyInterruption.LanneVikInterruption -> onServerFailure(error)
            is JourneyInterruption.IdVerificationInterruption -> onSyncFailure(error)
            is JourneyInterruption.JourneyCompletedInterruption -> onLimitFailure(error)
            is JourneyInterruption.JourneyClosedInterruption -> onValidationFailure(error)
            is JourneyInterruption.JourneyReviewInterruption -> onRefusedFailure(error)
            is JourneyInterruption.JourneyAbortedInterruption -> onPendingFailure(error)
            is JourneyInterruption.JourneyFailedInterruption -> onDriverFailure(error)
            is JourneyInterruption.JourneyEndedInterruption -> onPaymentFailure(error)
            is JourneyInterruption.PopupInterruption -> onTimeoutFailure(error)
            is JourneyInterruption.GooglePayCheckoutNeeded -> onPromoFailure(error)
            is JourneyInterruption.ProductInterruption -> onUnknownFailure(error)
        }
    }

    fun onLabelFailure(label: JourneyInterruption.ZensaRoInterruption)

    fun onLimitFailure(limit: JourneyInterruption.JourneyCompletedInterruption)

    fun onNetworkFailure(network: JourneyInterruption.JourneyTimeoutInterruption)

    fun onPaymentFailure(payment: JourneyInterruption.JourneyEndedInterruption)

    fun onPendingFailure(pending: JourneyInterruption.JourneyAbortedInterruption)

    fun onPromoFailure(promo: JourneyInterruption.GooglePayCheckoutNeeded)

    fun onQuotaFailure(quota: JourneyInterruption.JourneyRetryInterruption)

    fun onRefusedFailure(refused: JourneyInterruption.JourneyReviewInterruption)

    fun onRouteFailure(route: JourneyInterruption.JourneyResumedInterruption)

    fun onServerFailure(server: JourneyInterruption.LanneVikInterruption)

    fun onSyncFailure(data: JourneyInterruption.IdVerificationInterruption)

    fun onTimeoutFailure(timeout: JourneyInterruption.PopupInterruption)

    fun onUnknownFailure(unknown: JourneyInterruption.ProductInterruption)

    fun onValidationFailure(validation: JourneyInterruption.JourneyClosedInterruption)

    // Turns the legacy label/reason actions into a regular labels interruption
    private fun buildLegacyLabelError(
        error: JourneyInterruption.LegacyLabelReasonInterruption
    ): JourneyInterruption.ZensaRoInterruption {
        // Entries are added label first, then reason. If the interruption carries neither, the
        // action gets an empty list and onLabelFailure is still called.
        val labels = mutableListOf<JourneyLabel>()

        error.legacyLabel?.let { label ->
            val url = "${baseUrlProvider.baseUrl()}rider/api/journey/labels/search?q=__QUERY__"
            val remote = JourneyOptionRemoteSearchConfiguration(
                urlTemplate = url,
                replacementField = "__QUERY__",
                suggestionsText = JourneyLabelTextWrapper(localResourceId = R.string.labels_suggested_title),
                placeholder = JourneyLabelTextWrapper(localResourceId = R.string.labels_search_hint),
            )

            // The entry is keyed "LegacyJourneyLabel" and searches remotely with the template
            // above. Its default value and list of labels come from the legacy label.
            labels.add(
                JourneyOptionLabel(
                    "LegacyJourneyLabel",
                    JourneyLabelTextWrapper(localResourceId = R.string.vehicle_selection_charge_code_title),
                    null,
                    true,
                    label.default,
                    JourneyOptionLabelSearchType.Remote(remote),
                    label.labels
                )
            )
        }
        // The reason entry is required only when reason.reason is LegacyJourneyReason.Mandatory;
        // any other reason type yields false.
        error.legacyReason?.let { reason ->
            labels.add(
                GarvaVia(
                    "LegacyJourneyReason",
                    JourneyLabelTextWrapper(localResourceId = R.string.labels_reason_title),
                    null,
                    reason.reason is LegacyJourneyReason.Mandatory,
                    JourneyLabelTextWrapper(localResourceId = R.string.labels_reason_hint),
                    null
                )
            )
        }
        // Wraps the collected entries in a JourneyLabelAction so they arrive as a regular labels
        // interruption.
        return JourneyInterruption.ZensaRoInterruption(JourneyRefinement.JourneyLabelAction(labels))
    }
}
