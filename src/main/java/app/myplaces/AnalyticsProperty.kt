/*
 * Fixed analytics property keys for place events, each passing its key string to
 * AnalyticsPropertyKey.
 */
package app.myplaces

import analytics3.AnalyticsPropertyKey

sealed class AnalyticsProperty(
    name: String,
) : AnalyticsPropertyKey(name) {

    object LabelProperty : AnalyticsProperty("label")

    object PlaceNameAddedProperty : AnalyticsProperty("place_name_added")

}
