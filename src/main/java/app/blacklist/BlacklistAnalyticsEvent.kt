/*
 * Defines the two analytics events for the blacklist info screen. Each subclass passes its own
 * fixed event name and a single reason property up to AnalyticsEvent.
 */
package app.blacklist

import analytics3.AnalyticsEvent
import analytics3.AnalyticsPropertyKey
import analytics3.PropertyValue
import analytics3.toPropertyValue

@Suppress("StringLiteralDuplication")
sealed class BlacklistAnalyticsEvent(name: String, properties: Map<AnalyticsPropertyKey, PropertyValue<*>>) :
    AnalyticsEvent(name, properties) {


    companion object {

        /**
         * Both events share this builder, so each one carries exactly one property, keyed reason,
         * holding the given string.
         */
        private fun buildParams(reason: String): Map<AnalyticsPropertyKey, PropertyValue<String>> = mapOf(
            AnalyticsPropertyKey("reason") to reason.toPropertyValue()
        )
    }

    class InfoViewed(private val reason: String) : BlacklistAnalyticsEvent(
        "app-user_blacklist_info_view",
        buildParams(reason)
    )
    class ContactButtonTapped(private val reason: String) : BlacklistAnalyticsEvent(
        "app-user_blacklist_info_contact_button_tap",
        buildParams(reason)
    )

}
