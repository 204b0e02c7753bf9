/*
 * Defines the app's analytics events as members of one sealed class; most pass a fixed event name
 * and a property map up to the analytics library's base event. Events without parameters are
 * singletons or parameterless classes. Events with parameters build their map in a companion
 * factory, either a nested one or the shared EventParamsFactory at the end of the class. Property
 * keys are sealed subclasses of AnalyticsPropertyKey, so each set of keys is closed. Values are
 * wrapped with the imported number and string helpers before they are stored.
 */
package app.analytics.events

import analytics3.AnalyticsPropertyKey
import analytics3.AnalyticsEvent as BaseAnalyticsEvent
import analytics3.PropertyValue
import app.view.AnalyticsValues.intValue as number
import app.view.AnalyticsValues.string
import com.cydaza.rider.domain.suggestion.SuggestedLocation
import suggestions.SuggestionEvent

/**
 * The property map defaults to empty, so name-only events can leave it out.
 */
sealed class AnalyticsEvent(name: String, properties: Map<AnalyticsPropertyKey, PropertyValue<*>> = mapOf()) :
    BaseAnalyticsEvent(name, properties) {

    object AssetsInViajaEligibleEvent : AnalyticsEvent(
        name = "app-assets_in_viaja_elegible",
        properties = mapOf()
    )

    /**
     * Although it is nested here, it extends SuggestionEvent rather than this sealed class, built
     * by SuggestionEvent.create with the DESTINATION type and the given position, so exhaustive
     * when-expressions over AnalyticsEvent do not cover it.
     */
    class SuggestedDestinationEvent(destination: SuggestedLocation, pos: Int) :
        SuggestionEvent(SuggestionEvent.create(destination, SuggestionEvent.Type.DESTINATION, pos))

    /**
     * Shares the product_group_name property with JourneyHereViewAsEvent through
     * EventParamsFactory.
     */
    class ProductGroupTapEvent(productGroup: String) : AnalyticsEvent(
        name = "app-travel-product_group_tap",
        properties = EventParamsFactory.productGroupParams(productGroup),
    )

    object SubscriptionPlanBadgeViewEvent :
        AnalyticsEvent(name = "app-subscription_plan_badge_view")

    /**
     * A class rather than an object, so each tap creates a new instance carrying the same name.
     */
    class PredictionsSearchBoxTapEvent : AnalyticsEvent(name = "app-predictions_search_box_tap")

    /**
     * Reports a single property, assets_number_shown, holding the count wrapped by the imported
     * number helper.
     */
    class AssetsLoadedEvent(assetsShown: Int) : AnalyticsEvent(
        name = "app-assets-loaded",
        properties = mapOf(
            AssetsNumberShownProperty to number(assetsShown),
        ),
    ) {
        object AssetsNumberShownProperty : AnalyticsPropertyKey("assets_number_shown")
    }

    /**
     * Passes the three counts to the companion factory, which also adds their total.
     */
    class RideAssetsShownEvent(mopedsQuantity: Int, scootersQuantity: Int, carsQuantity: Int) : AnalyticsEvent(
        name = "app-ride_assets_shown_MAX",
        properties = RideAssetsParamsFactory.buildParams(mopedsQuantity, scootersQuantity, carsQuantity),
    ) {
        companion object RideAssetsParamsFactory {

            /**
             * Stores the total under assets alongside each count: for 2 mopeds, 3 scooters and 1
             * car, the map holds assets 6, mopeds 2, scooters 3 and cars 1. The sum is plain Int
             * addition, so counts near Int.MAX_VALUE wrap to a negative total.
             */
            fun buildParams(
                mopedsQuantity: Int,
                scootersQuantity: Int,
                carsQuantity: Int
            ): Map<AnalyticsPropertyKey, PropertyValue<*>> = mapOf(
                AssetsProperty.AssetsCountProperty to number(mopedsQuantity + scootersQuantity + carsQuantity),
                AssetsProperty.MopedsProperty to number(mopedsQuantity),
                AssetsProperty.ScootersProperty to number(scootersQuantity),
                AssetsProperty.CarsProperty to number(carsQuantity),
            )

            sealed class AssetsProperty(propertyName: String) : AnalyticsPropertyKey(propertyName) {
                object MopedsProperty : AssetsProperty("mopeds")
                object ScootersProperty : AssetsProperty("scooters")
                object CarsProperty : AssetsProperty("cars")
                object AssetsCountProperty : AssetsProperty("assets")
            }
        }
    }

    class JourneyHereViewEvent : AnalyticsEvent("app-journey_here_view")

    /**
     * Abstract, so this event is created only through its nested objects, each of which fixes the
     * button value it reports.
     */
    abstract class JourneyNoLocationViewEvent(buttonValue: ButtonValue) : AnalyticsEvent(
        name = "app-journey_no_location_view",
        properties = ButtonParamsFactory.buildParams(buttonValue),
    ) {

        object LocationButtonEvent : JourneyNoLocationViewEvent(buttonValue = ButtonValue.LOCATION)

        object GpsButtonEvent : JourneyNoLocationViewEvent(buttonValue = ButtonValue.GPS)

        /**
         * The value string, not the enum constant's name, is what gets sent as the button
         * property.
         */
        enum class ButtonValue(val value: String) {
            LOCATION("location"),
            GPS("gps"),
            SETTINGS("settings"),
        }

        companion object ButtonParamsFactory {
            /**
             * Builds a one-entry, insertion-ordered map under the button key; GpsButtonEvent
             * yields button=gps.
             */
            fun buildParams(button: ButtonValue): Map<AnalyticsPropertyKey, PropertyValue<*>> {
                val params = LinkedHashMap<AnalyticsPropertyKey, PropertyValue<*>>()
                params[ButtonProperty.ButtonPropertyKey] = string(button.value)
                return params
            }
        }

        sealed class ButtonProperty(propertyName: String) : AnalyticsPropertyKey(propertyName) {
            object ButtonPropertyKey : ButtonProperty("button")
        }
    }

    class JourneyHereViewAsEvent(productGroup: String) : AnalyticsEvent(
        name = "app-journey_here_view_as",
        properties = EventParamsFactory.productGroupParams(productGroup),
    )

    class AccessibilityAlertEvent : AnalyticsEvent(name = "app-accessibility_alert")

    class AccessibilityAlertTapEvent(navigate: Boolean) :
        AnalyticsEvent(name = "app-accessibility_alert_tap", properties = AccessibilityAlertParams.buildParams(navigate)) {

        companion object AccessibilityAlertParams {

            /**
             * Maps the boolean to a call_to_action string: true gives accessibility_section, false
             * gives discard.
             */
            fun buildParams(navigate: Boolean): Map<AnalyticsPropertyKey, PropertyValue<*>> {
                val params = LinkedHashMap<AnalyticsPropertyKey, PropertyValue<*>>()
                params[AccessibilityAlertProperty.CallToActionProperty] = if (navigate) {
                    string("accessibility_section")
                } else {
                    string("discard")
                }
                return params
            }

            sealed class AccessibilityAlertProperty(propertyName: String) : AnalyticsPropertyKey(propertyName) {
                object CallToActionProperty : AccessibilityAlertProperty(propertyName = "call_to_action")
            }
        }
    }

    /**
     * Sends the source's string under the source key, so HomeSource reports source=home.
     */
    class CheckoutReservationTapEvent(source: EventSource) : AnalyticsEvent(
        name = "app-journey_checkout_reservation_tap",
        properties = EventParamsFactory.sourceParams(source.source)
    )

    class CheckoutReservationDataContinueTapEvent(source: EventSource) : AnalyticsEvent(
        name = "app-journey_checkout_reservation_data_continue_tap",
        properties = EventParamsFactory.sourceParams(source.source)
    )

    /**
     * Keys shared by several events; because the class is sealed, these two are the only shared
     * keys.
     */
    sealed class EventProperty(propertyName: String) : AnalyticsPropertyKey(propertyName) {

        object ProductGroupNameProperty : EventProperty("product_group_name")

        object SourceProperty : EventProperty("source")
    }

    /**
     * Referenced in subclass constructor arguments; each function returns a new single-entry map.
     */
    companion object EventParamsFactory {

        fun productGroupParams(productGroup: String): Map<AnalyticsPropertyKey, PropertyValue<*>> = mapOf(
            EventProperty.ProductGroupNameProperty to string(productGroup)
        )

        fun sourceParams(source: String): Map<AnalyticsPropertyKey, PropertyValue<*>> = mapOf(
            EventProperty.SourceProperty to string(source)
        )
    }

    /**
     * Sealed, so carousel and home are the only sources the checkout events can report.
     */
    sealed class EventSource(val source: String) {
        object CarouselSource : EventSource("carousel")

        object HomeSource : EventSource("home")
    }
}
