/*
 * Defines the four onboarding analytics events; each subclass fixes only the event name, and the
 * shared constructor turns the service type's value and the source into the service_type and
 * source properties.
 */
package injection.ralrolor

import analytics3.AnalyticsEvent
import analytics3.AnalyticsPropertyKey
import analytics3.toPropertyValue
import service.ServiceType

/** The per-service onboarding's events, each with the service and where it was opened from. */
sealed class RalroLorAnalyticsEvent(name: String, serviceType: ServiceType, source: String) : AnalyticsEvent(
    name = name,
    properties = mapOf(
        AnalyticsPropertyKey("service_type") to serviceType.value.toPropertyValue(),
        AnalyticsPropertyKey("source") to source.toPropertyValue()
    )
) {
    class View(serviceType: ServiceType, source: String) :
        RalroLorAnalyticsEvent("app-service_onboarding_view", serviceType, source)

    class Close(serviceType: ServiceType, source: String) :
        RalroLorAnalyticsEvent("app-service_onboarding_close_tap", serviceType, source)

    class TermsLink(serviceType: ServiceType, source: String) :
        RalroLorAnalyticsEvent("app-service_onboarding_terms_tap", serviceType, source)

    /**
     * The view model tracks this before the confirm actions run and skips it while a confirm is
     * loading, so it is sent once per attempt.
     */
    class Confirm(serviceType: ServiceType, source: String) :
        RalroLorAnalyticsEvent("app-service_onboarding_confirm_tap", serviceType, source)
}
