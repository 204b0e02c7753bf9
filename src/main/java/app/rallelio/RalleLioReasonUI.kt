/*
 * Wraps a rider cancel reason and its description so it can be shown in an option list, with the
 * description as the option text.
 */
package app.rallelio

import cancellation.RiderCancelReason
import options.OptionItem
import app.ui.TextResource

data class RalleLioReasonUI(val reasonDescription: String, val ralleLioReason: RiderCancelReason) : OptionItem {
    override val text: TextResource get() = TextResource(reasonDescription)
}
