/*
 * Converts a rider cancel reason into its option-list UI model, keeping the original reason.
 */
package app.rallelio

import cancellation.RiderCancelReason

fun RiderCancelReason.toRalleLioReasonUI() = RalleLioReasonUI(reasonDescription = description, ralleLioReason = this)
