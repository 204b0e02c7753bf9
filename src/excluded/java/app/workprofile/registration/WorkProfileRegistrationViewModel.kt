/*
 * Handles the two answers on the registration screen. Each records its own analytics event, then
 * emits the matching action as a one-off effect. This class never changes its initial no-op state.
 */
package app.workprofile.registration

import analytics3.AnalyticsTrackerBase
import base.BaseViewModel
import app.chat.action.ChatAction
import app.chat.action.ChatActionNoOp
import analytics.overview.WorkProfileEvent

class WorkProfileRegistrationViewModel(
    private val analyticsService: AnalyticsTrackerBase
) : BaseViewModel<ChatActionNoOp, ChatAction>(ChatActionNoOp()) {

    fun onAddFiscalDataClicked() {
        // The event is tracked before the action is sent.
        analyticsService.trackEvent(WorkProfileEvent.InvoiceYesTapEvent)
        sendEvent(ChatAction.GoToAddFiscalDataAction)
    }

    fun onContinueClicked() {
        analyticsService.trackEvent(WorkProfileEvent.InvoiceNoTapEvent)
        sendEvent(ChatAction.ContinueAction)
    }
}
