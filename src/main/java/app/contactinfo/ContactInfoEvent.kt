/*
 * Defines the analytics events sent from the contact info flow, each a fixed event name plus a
 * property map. Every concrete event goes through ContactInfoEventBase, which appends the service
 * type property to whatever properties the subclass supplies, so all three events carry
 * service_type.
 */
package app.contactinfo

import analytics3.AnalyticsEvent
import analytics3.AnalyticsPropertyKey
import analytics3.PropertyValue
import app.state.ServiceType
import app.view.AnalyticsValues

sealed class ContactInfoEvent(
    name: String,
    parameters: Map<AnalyticsPropertyKey, PropertyValue<*>>
) : AnalyticsEvent(name, parameters) {

    class ContactInfoViewEvent(
        serviceType: ServiceType
    ) : ContactInfoEventBase(
        "app-contact_info_view",
        serviceType
    )

    /**
     * For stopsCount 3 and stopsFilled 2, the event carries stops=3 and stops_with_contact=2, plus
     * service_type from the given type.
     */
    class SubmitEvent(
        stopsCount: Int,
        stopsFilled: Int,
        serviceType: ServiceType
    ) : ContactInfoEventBase(
        "app-contact_info_submit",
        serviceType,
        stopProperties(stopsCount, stopsFilled)
    ) {

        companion object {

            private fun stopProperties(
                stopsCount: Int,
                stopsFilled: Int
            ): Map<AnalyticsPropertyKey, PropertyValue<*>> =
                mapOf(
                    PropertyKey.StopsKey to AnalyticsValues.intValue(stopsCount),
                    PropertyKey.StopsWithContactKey to AnalyticsValues.intValue(stopsFilled)
                )
        }
    }

    class EmptyAlertViewEvent(
        serviceType: ServiceType
    ) : ContactInfoEventBase(
        "app-contact_info_empty_alert_view",
        serviceType
    )

    abstract class ContactInfoEventBase(
        name: String,
        serviceType: ServiceType,
        parameters: Map<AnalyticsPropertyKey, PropertyValue<*>> = emptyMap()
    ) : ContactInfoEvent(
        name,
        parameters + serviceTypeProperties(serviceType)
    ) {

        companion object {

            private fun serviceTypeProperties(
                serviceType: ServiceType
            ): Map<AnalyticsPropertyKey, PropertyValue<*>> =
                mapOf(PropertyKey.ServiceTypeKey to AnalyticsValues.stringValue(serviceType.value))
        }
    }

    sealed class PropertyKey(name: String) : AnalyticsPropertyKey(name) {
        object StopsKey : PropertyKey("stops")
        object StopsWithContactKey : PropertyKey("stops_with_contact")
        object ServiceTypeKey : PropertyKey("service_type")
    }
}
