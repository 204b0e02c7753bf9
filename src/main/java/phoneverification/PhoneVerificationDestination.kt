/*
 * Defines the phone verification analytics events as a sealed hierarchy of AnalyticsEvent
 * subclasses, each with a fixed event name. Eight events carry no properties and rely on the
 * emptyMap default. The country-select and number-view events attach the country code under the
 * "country" key, converted with the imported value() extension.
 */
package phoneverification

import analytics3.AnalyticsEvent
import analytics3.AnalyticsPropertyKey
import analytics3.PropertyValue
import extensions.toStringProperty as value

sealed class PhoneVerificationDestination(
    name: String,
    properties: Map<AnalyticsPropertyKey, PropertyValue<*>> = emptyMap()
) : AnalyticsEvent(name, properties) {

    /**
     * Property keys form a sealed set, and CountryProperty, named "country", is its only member.
     */
    sealed class EventProperty(propertyName: String) : AnalyticsPropertyKey(propertyName) {
        object CountryProperty : EventProperty("country")
    }

    class PhoneVerificationBackTapEvent : PhoneVerificationDestination("app-phone_verification_back_tap")

    class PhoneVerificationCodeEnterEvent : PhoneVerificationDestination("app-phone_verification_code_enter")

    class PhoneVerificationCodeViewEvent : PhoneVerificationDestination("app-phone_verification_code_view")

    /**
     * This event always sends the country property, unlike the number-view event.
     */
    class PhoneVerificationCountrySelectEvent(
        countryCode: String
    ) :
        PhoneVerificationDestination(
            name = "app-phone_verification_country_select",
            properties = mapOf(
                EventProperty.CountryProperty to countryCode.value()
            )
        )

    class PhoneVerificationLaunchEvent : PhoneVerificationDestination("app-phone_verification_launch")

    class PhoneVerificationNextTapEvent : PhoneVerificationDestination("app-phone_verification_next_tap")

    class PhoneVerificationNumberViewEvent(
        countryCode: String?
    ) :
        PhoneVerificationDestination(
            name = "app-phone_verification_number_view",
            properties = buildProperties(countryCode)
        ) {
        /**
         * A companion is used because a superclass constructor argument cannot call instance
         * members but can call companion functions. For example, null yields an empty map, while
         * "DE" yields one country entry.
         */
        private companion object Factory {
            // The country property is only sent when a country code is known
            private fun buildProperties(countryCode: String?): Map<AnalyticsPropertyKey, PropertyValue<*>> =
                countryCode?.let { mapOf(EventProperty.CountryProperty to it.value()) } ?: emptyMap()
        }
    }

    class PhoneVerificationNewCodeTapEvent : PhoneVerificationDestination("app-phone_verification_new_code_tap")

    class PhoneVerificationFailEvent : PhoneVerificationDestination("app-phone_verification_fail")

    class PhoneVerificationSuccessEvent : PhoneVerificationDestination("app-phone_verification_success")
}
