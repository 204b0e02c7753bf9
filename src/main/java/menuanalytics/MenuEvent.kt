package menuanalytics

import analytics3.AnalyticsEvent
import analytics3.AnalyticsPropertyKey
import app.view.propertyValue

/** Taps on the menu's entries, with the screen they were made from. */
sealed class MenuEvent(name: String, origin: Origin) :
    AnalyticsEvent(name, mapOf(OriginProperty to propertyValue(origin.value))) {

    class ActionTapped(origin: Origin) : MenuEvent("app-menu_action_tap", origin)

    enum class Origin(val value: String) { HOME("home") }

    object OriginProperty : AnalyticsPropertyKey("origin")
}
