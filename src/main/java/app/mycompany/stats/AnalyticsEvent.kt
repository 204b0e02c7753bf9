/*
 * Defines the closed set of analytics events for the company users' stats screen. Each subclass
 * fixes its event name and, where needed, the property map passed up to analytics3.AnalyticsEvent.
 */
package app.mycompany.stats

import analytics3.AnalyticsPropertyKey
import analytics3.PropertyValue

/** What the company users' stats screen tracks. */
sealed class AnalyticsEvent(
    name: String,
    properties: Map<AnalyticsPropertyKey, PropertyValue<*>> = emptyMap(),
) : analytics3.AnalyticsEvent(name, properties) {
    /**
     * ActivationChanged sends the lowercase constant name as its section property, so PENDING goes
     * out as "pending".
     */
    enum class ActivationType { ACTIVATED, DEACTIVATED, PENDING }

    /** A tap on one of the activation sections. */
    class ActivationChanged(type: ActivationType) : AnalyticsEvent(
        "app-my_company_users_section_tap",
        mapOf(AnalyticsPropertyKey("section") to PropertyValue(type.name.lowercase())),
    )

    /**
     * These objects pass no properties, so the parent's default empty map is used.
     */
    data object SheetAction : AnalyticsEvent("app-my_company_users_add_tap")
    data object HelpAction : AnalyticsEvent("app-my_company_users_help_tap")
    data object CopyLinkAction : AnalyticsEvent("app-my_company_users_corporate_tap")
    data object InviteAction : AnalyticsEvent("app-my_company_users_invite_tap")
    data object MicroEnabled : AnalyticsEvent("app-my_company_users_view_micro")
    data object MicroDisabled : AnalyticsEvent("app-my_company_users_view_non_micro")
}
