package mibenix.booked

import analytics3.AnalyticsEvent

/** The back button on a booked or riding shared vehicle's sheet, and the dialog's answer. */
sealed class BookedEvents(name: String) : AnalyticsEvent(name) {
    class Back : BookedEvents("app-as_journey_back_tap")
    class Cancel : BookedEvents("app-as_journey_back_dialog_action_tap")
}
