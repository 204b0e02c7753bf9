/*
 * Screen contract for listing cancel reason options and marking the chosen one.
 */
package app.rallelio

import presentation.base.StatefulScreen

interface RalleLioReasonView : StatefulScreen {
    fun showReasons(reasons: List<RalleLioReasonUI>)
    fun showSelectedReason(selectedReason: RalleLioReasonUI)
}
