/*
 * Names the company info page's analytics events; the two save events also report which fields
 * changed.
 */
package app.companyinfo

import analytics3.AnalyticsEvent
import analytics3.AnalyticsPropertyKey
import analytics3.PropertyValue

/** The company info page's analytics events; a save names the fields it changed. */
sealed class WelvoLorEvent(
    name: String,
    properties: Map<AnalyticsPropertyKey, PropertyValue<*>> = emptyMap()
) : AnalyticsEvent(name, properties) {
    data object LoadInfo : WelvoLorEvent("app-my_company_info_view")
    data object OpenHelp : WelvoLorEvent("app-my_company_info_help_tap")
    /**
     * A save that changed "name" and "phone" is sent with the property value "name,phone".
     */
    class SaveAttempt(fields: List<String>) : WelvoLorEvent("app-my_company_info_save_tap", changedFields(fields))
    class SaveSuccess(fields: List<String>) : WelvoLorEvent("app-my_company_info_saved", changedFields(fields))

    /**
     * ChangedFields is the "fields" key that both save events put their comma-joined list under.
     */
    object ChangedFields : AnalyticsPropertyKey("fields")

    companion object {
        private fun changedFields(fields: List<String>): Map<AnalyticsPropertyKey, PropertyValue<*>> =
            mapOf(ChangedFields to PropertyValue(fields.joinToString(",")))
    }
}
