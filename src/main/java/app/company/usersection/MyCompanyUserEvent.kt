/*
 * Names the company user section's analytics events. The three events with a property each carry
 * one value: the lowercased name of a button type or a section status.
 */
package app.company.usersection

import analytics3.AnalyticsEvent
import analytics3.AnalyticsPropertyKey
import analytics3.PropertyValue

/** What a company user section tracks. */
sealed class MyCompanyUserEvent(
    name: String,
    properties: Map<AnalyticsPropertyKey, PropertyValue<*>> = emptyMap(),
) : AnalyticsEvent(name, properties) {
    /**
     * Names are sent lowercased, so GO_BACK is sent as "go_back".
     */
    enum class ButtonType { ACTIVATE, GO_BACK }
    /**
     * A section status is sent lowercased as well, for example DEACTIVATED as "deactivated".
     */
    enum class SectionStatus { ACTIVATED, PENDING, DEACTIVATED }

    data object ActivateSuccess : MyCompanyUserEvent("app-my_company_users_activate_success")
    data object UserTapped : MyCompanyUserEvent("app-my_company_users_user_tap")
    data object UserDetailsTapped : MyCompanyUserEvent("app-my_company_users_user_details_tap")
    /**
     * The button's property key is "button", while both section events use the key "section".
     */
    class ButtonClicked(type: ButtonType) : MyCompanyUserEvent("app-my_company_users_button_tap", mapOf(AnalyticsPropertyKey("button") to PropertyValue(type.name.lowercase())))
    class SectionViewed(status: SectionStatus) : MyCompanyUserEvent("app-my_company_users_section_view", mapOf(AnalyticsPropertyKey("section") to PropertyValue(status.name.lowercase())))
    class SectionChanged(status: SectionStatus) : MyCompanyUserEvent("app-my_company_users_section_change", mapOf(AnalyticsPropertyKey("section") to PropertyValue(status.name.lowercase())))
}
