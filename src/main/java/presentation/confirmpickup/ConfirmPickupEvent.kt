/*
 * Defines the confirm-pickup analytics events as a closed hierarchy over AnalyticsEvent. Each
 * nested class fixes its event name and builds its property map when it is constructed. Pickup
 * reasons are converted through toParam, points through ofPoint and flags through ofBoolean.
 * Events that carry no extra data pass only a name and keep the default empty property map.
 */
package presentation.confirmpickup

import analytics3.AnalyticsEvent
import analytics3.AnalyticsPropertyKey
import analytics3.PropertyValue
import app.journey5.PickupReason
import app.view.ofBoolean
import app.view.ofPoint
import app.view.ofString
import com.cydaza.rider.domain.deviceposition.model.Point

/**
 * Because the class is sealed, the set of confirm-pickup events is limited to the classes nested
 * here. The properties default to empty for events that carry only a name.
 */
public sealed class ConfirmPickupEvent(
    name: String,
    properties: Map<AnalyticsPropertyKey, PropertyValue<*>> = emptyMap(),
) : AnalyticsEvent(name, properties) {

    public class ConfirmPickupScreenViewEvent : ConfirmPickupEvent(
        name = "app-confirm_pickup_view"
    )

    public class ConfirmPickupSearchTapEvent : ConfirmPickupEvent(
        name = "app-confirm_pickup_search_tap"
    )

    public class ConfirmPickupSearchCancelTapEvent : ConfirmPickupEvent(
        name = "app-confirm_pickup_search_cancel_tap"
    )

    /**
     * Its property map is built by the companion's createProperties, which a caller can also
     * invoke without creating the event.
     */
    public class ConfirmPickupAutocompleteEvent(
        suggestionPoint: Point?,
    ) : ConfirmPickupEvent(
        name = "app-confirm_pickup_autocomplete",
        properties = createProperties(suggestionPoint),
    ) {
        public companion object {
            // Without a suggestion point the result position is sent as an empty string
            public fun createProperties(suggestionPoint: Point?): Map<AnalyticsPropertyKey, PropertyValue<*>> =
                mapOf(
                    ResultPositionKey to (suggestionPoint?.ofPoint() ?: "".ofString()),
                )
        }
    }

    /**
     * The reason is logged through toParam, so LOW_ACCURACY is sent as "low_accuracy".
     */
    public class ConfirmPickupLocateTapEvent(
        reason: PickupReason,
    ) : ConfirmPickupEvent(
        name = "app-confirm_pickup_locate_tap",
        properties = mapOf(
            AnalyticsPropertyKey("reason") to reason.toParam(),
        ),
    )

    public class ConfirmPickupSearchingTapEvent : ConfirmPickupEvent(
        name = "app-confirm_pickup_searching_tap"
    )

    /**
     * Carries the most properties of any event here: the pickup point, the reason mapped by
     * toParam and the userUpdated flag as a boolean value.
     */
    public class ConfirmPickupConfirmTapEvent(
        pickupPoint: Point,
        reason: PickupReason,
        userUpdated: Boolean,
    ) : ConfirmPickupEvent(
        name = "app-confirm_pickup_confirm_tap",
        properties = mapOf(
            AnalyticsPropertyKey("pickup_point") to pickupPoint.ofPoint(),
            AnalyticsPropertyKey("reason") to reason.toParam(),
            AnalyticsPropertyKey("user_updated") to userUpdated.ofBoolean(),
        ),
    )

    public class ConfirmPickupBackTapEvent(
        reason: PickupReason,
    ) : ConfirmPickupEvent(
        name = "app-confirm_pickup_back_tap",
        properties = mapOf(
            AnalyticsPropertyKey("reason") to reason.toParam(),
        ),
    )

    /**
     * Shares the event name "app-confirm_pickup_view" with ConfirmPickupScreenViewEvent. The two
     * can be told apart only because this one carries pickup_point and reason.
     */
    public class ConfirmPickupViewEvent(
        pickupPoint: Point,
        reason: PickupReason,
    ) : ConfirmPickupEvent(
        name = "app-confirm_pickup_view",
        properties = mapOf(
            AnalyticsPropertyKey("pickup_point") to pickupPoint.ofPoint(),
            AnalyticsPropertyKey("reason") to reason.toParam(),
        )
    )

    // Common properties
    public object ResultPositionKey : AnalyticsPropertyKey(
        propertyName = "result_position"
    )
}
