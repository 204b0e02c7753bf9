package backnavigation

import analytics3.AnalyticsEvent

/** The back button on an asset-sharing journey's sheet, and the action of the dialog it opens. */
sealed class BackPressEvent(name: String) : AnalyticsEvent(name) {
    class Tap : BackPressEvent("app-as_journey_back_tap")
    class DialogAction : BackPressEvent("app-as_journey_back_dialog_action_tap")
}
