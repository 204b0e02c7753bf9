/*
 * Defines the favourite-place analytics events. Each subclass fixes its event name and builds its
 * property map when it is constructed. Every event records a label, and a null label is replaced
 * with PlaceLabel.OTHER.value, so the label property is always present.
 */
package app.myplaces

import analytics3.AnalyticsEvent
import analytics3.AnalyticsPropertyKey
import analytics3.PropertyValue
import places.PlaceLabel
import analyticsvalues.stringValue

sealed class FavoriteEvent(
    name: String,
    properties: Map<AnalyticsPropertyKey, PropertyValue<*>>,
) : AnalyticsEvent(name, properties) {

    /**
     * placeName goes through orEmpty, so a null name is still sent under place_name_added as the
     * empty string. For example, (null, null) yields place_name_added "" and label
     * PlaceLabel.OTHER.value.
     */
    class FavoriteAddSuccessEvent(
        placeName: String?,
        label: String?,
    ) : FavoriteEvent(
        name = "app-add_fav_success",
        properties = mapOf(
            AnalyticsProperty.PlaceNameAddedProperty to stringValue(placeName.orEmpty()),
            AnalyticsProperty.LabelProperty to stringValue(label ?: PlaceLabel.OTHER.value)
        )
    )

    class FavoriteDeleteSuccessEvent(
        label: String?,
    ) : FavoriteEvent(
        name = "app-delete_fav_success",
        properties = mapOf(
            AnalyticsProperty.LabelProperty to stringValue(label ?: PlaceLabel.OTHER.value)
        )
    )

    class FavoriteEditSuccessEvent(
        label: String?,
    ) : FavoriteEvent(
        name = "app-edit_fav_success",
        properties = mapOf(
            AnalyticsProperty.LabelProperty to stringValue(label ?: PlaceLabel.OTHER.value)
        )
    )

    class FavoriteLocationTapEvent(
        label: String?,
    ) : FavoriteEvent(
        name = "app-fav_location_tap",
        properties = mapOf(
            AnalyticsProperty.LabelProperty to stringValue(label ?: PlaceLabel.OTHER.value)
        )
    )

}
