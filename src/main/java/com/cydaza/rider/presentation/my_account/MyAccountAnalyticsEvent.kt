/*
 * Defines the analytics events for the account menu: a tap event that reports which section was
 * tapped, and a view event with no properties. The tapped section is sent under the single
 * AccountEventProperty key, "section".
 */
package com.cydaza.rider.presentation.my_account

import analytics3.AnalyticsEvent
import analytics3.AnalyticsPropertyKey
import analytics3.PropertyValue
import analytics3.toPropertyValue

sealed class MyAccountAnalyticsEvent(name: String, properties: Map<AnalyticsPropertyKey, PropertyValue<*>>) :
    AnalyticsEvent(name, properties) {

    /**
     * The sectionName strings are sent exactly as written, so changing one changes the value that
     * analytics receives.
     */
    enum class Section(val sectionName: String) {
        PERSONAL_INFORMATION("personal_information"),
        TRUSTED_CONTACT("trusted_contact"),
        ACCESSIBILITY("accessibility"),
        PLACES("places"),
        DOCUMENT_VALIDATION("document_validation"),
        JOURNEY_PREFERENCES("journey_preferences"),
        AIRLINES_PROGRAM("airlinesprogram"),
    }

    /**
     * For example, TabTapEvent(Section.PLACES) produces "app-account_menu_tab_tap" with section
     * mapped to "places".
     */
    class TabTapEvent(
        section: Section,
    ) : MyAccountAnalyticsEvent(
        "app-account_menu_tab_tap",
        mapOf(
            AccountEventProperty.Section to section.sectionName.toPropertyValue(),
        ),
    )

    data object MenuTabView : MyAccountAnalyticsEvent("app-account_menu_tab_view", emptyMap())

    /**
     * Being sealed, it limits the property keys to the ones declared here.
     */
    sealed class AccountEventProperty(propertyName: String) : AnalyticsPropertyKey(propertyName) {
        data object Section : AccountEventProperty("section")
    }
}
