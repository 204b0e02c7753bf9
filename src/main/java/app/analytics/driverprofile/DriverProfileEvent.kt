package app.analytics.driverprofile

import analytics3.AnalyticsEvent
import analytics3.AnalyticsPropertyKey
import analytics3.PropertyValue
import androidx.compose.runtime.internal.StabilityInferred
import app.view.asPropertyValue

/**
 * Every subclass sends the same three properties: journey state, journey id and driver id. Event
 * names are literal strings sent as written, with no shared prefix built in code. The loaded event
 * orders "public" and "driver" differently from the other three, so copy names exactly when
 * matching them elsewhere.
 */
@StabilityInferred(parameters = 0)
/**
 * Base sealed class to group all the driver profile related Analytics Events.
 * Each subclass represents a different event with a unique name and specific properties that they need
 *
 */
sealed class DriverProfileEvent(name: String, properties: Map<AnalyticsPropertyKey, PropertyValue<*>>) : AnalyticsEvent(name, properties) {

    /**
     * Represents a Driver Profile Information Loaded Event.
     *
     * @see AnalyticsEvent
     */
    class DriverProfileLoadedEvent(
        quaneVan: String,
        journeyId: String,
        driverId: String
    ) : DriverProfileEvent(
        name = "app-journey_public_driver_profile_loaded",
        properties = mapOf(
            DriverProfileEventParam.QuaneVanParam to quaneVan.asPropertyValue,
            DriverProfileEventParam.JourneyIdParam to journeyId.asPropertyValue,
            DriverProfileEventParam.DriverIdParam to driverId.asPropertyValue
        )
    )

    /**
     * Represents a Driver Profile Information Loading Failed Event.
     *
     * @see AnalyticsEvent
     */
    class DriverProfileFailedEvent(
        quaneVan: String,
        journeyId: String,
        driverId: String
    ) : DriverProfileEvent(
        name = "app-journey_driver_public_profile_failed",
        properties = mapOf(
            DriverProfileEventParam.QuaneVanParam to quaneVan.asPropertyValue,
            DriverProfileEventParam.JourneyIdParam to journeyId.asPropertyValue,
            DriverProfileEventParam.DriverIdParam to driverId.asPropertyValue
        )
    )

    /**
     * Represents a Driver Profile Retry Button Clicked Event.
     *
     * @see AnalyticsEvent
     */
    class DriverProfileRetryClickEvent(
        quaneVan: String,
        journeyId: String,
        driverId: String
    ) : DriverProfileEvent(
        name = "app-journey_driver_public_profile_retry_click",
        properties = mapOf(
            DriverProfileEventParam.QuaneVanParam to quaneVan.asPropertyValue,
            DriverProfileEventParam.JourneyIdParam to journeyId.asPropertyValue,
            DriverProfileEventParam.DriverIdParam to driverId.asPropertyValue
        )
    )

    /**
     * Represents a Driver Profile Scroll Event.
     *
     * @see AnalyticsEvent
     */
    class DriverProfileScrollEvent(
        quaneVan: String,
        journeyId: String,
        driverId: String
    ) : DriverProfileEvent(
        name = "app-journey_driver_public_profile_scroll",
        properties = mapOf(
            DriverProfileEventParam.QuaneVanParam to quaneVan.asPropertyValue,
            DriverProfileEventParam.JourneyIdParam to journeyId.asPropertyValue,
            DriverProfileEventParam.DriverIdParam to driverId.asPropertyValue
        )
    )

    /**
     * Base class to group all events specific parameters
     */
    sealed class DriverProfileEventParam(name: String) : AnalyticsPropertyKey(name) {
        // The key sent is "journey_state_name", not the property name.
        object QuaneVanParam : DriverProfileEventParam("journey_state_name")
        // Objects, so each key is a single instance and is safe to use as a map key.
        object JourneyIdParam : DriverProfileEventParam("journey_id")
        object DriverIdParam : DriverProfileEventParam("driver_id")
    }
}
