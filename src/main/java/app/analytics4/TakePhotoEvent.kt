/*
 * Defines the analytics events for the take-photo step that follows a finished journey. Each of
 * the four subclasses fixes only its event name (view, tap, skip or sent) and passes its four
 * constructor values through buildProperties, so all of them carry the same property keys. Because
 * the class is sealed, the set of subclasses is closed, and the internal subclasses can be created
 * only inside this module.
 */
package app.analytics4

import analytics3.AnalyticsEvent
import analytics3.AnalyticsPropertyKey
import analytics3.PropertyValue
import app.view.stringValue

sealed class TakePhotoEvent(
    name: String,
    properties: Map<AnalyticsPropertyKey, PropertyValue<*>>
) : AnalyticsEvent(
    name,
    properties
) {

    companion object {
        /**
         * This function lives in the companion so the subclasses can call it in their supertype
         * constructor arguments, where no instance exists yet.
         */
        fun buildProperties(
            journeyId: String,
            assetId: String,
            assetType: String,
            provider: String
        ): Map<AnalyticsPropertyKey, PropertyValue<*>> {

            // The key names differ from the parameter names: assetId is sent as vehicle_id,
            // assetType as vehicle_type and provider as asset_provider, and each value is wrapped
            // with stringValue.
            return mapOf(
                AnalyticsPropertyKey("journey_id") to journeyId.stringValue(),
                AnalyticsPropertyKey("vehicle_id") to assetId.stringValue(),
                AnalyticsPropertyKey("vehicle_type") to assetType.stringValue(),
                AnalyticsPropertyKey("asset_provider") to provider.stringValue()
            )
        }
    }

    internal class View(
        journeyId: String,
        assetId: String,
        assetType: String,
        provider: String
    ) : TakePhotoEvent(
        "app-as_journey_finished_take_photo_view",
        buildProperties(
            journeyId,
            assetId,
            assetType,
            provider
        )
    )

    internal class Tap(
        journeyId: String,
        assetId: String,
        assetType: String,
        provider: String
    ) : TakePhotoEvent(
        "app-as_journey_finished_take_photo_tap",
        buildProperties(
            journeyId,
            assetId,
            assetType,
            provider
        )
    )

    internal class Skip(
        journeyId: String,
        assetId: String,
        assetType: String,
        provider: String
    ) : TakePhotoEvent(
        "app-as_journey_finished_take_photo_skip",
        buildProperties(
            journeyId,
            assetId,
            assetType,
            provider
        )
    )

    internal class Sent(
        journeyId: String,
        assetId: String,
        assetType: String,
        provider: String
    ) : TakePhotoEvent(
        "app-as_journey_finished_take_photo_sent",
        buildProperties(
            journeyId,
            assetId,
            assetType,
            provider
        )
    )
}
