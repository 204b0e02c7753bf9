package placeflow

import analytics3.AnalyticsEvent
import analytics3.AnalyticsPropertyKey
import analytics3.PropertyValue
import analyticsvalues.stringValue
import places.PlaceLabel

/** Where the rider started adding a place from. */
enum class PlaceSource(val value: String) {
    MENU("menu"),
}

/** The rider starts adding a saved place: from where, and which kind of place. */
sealed class PlaceEntryEvent(
    name: String,
    properties: Map<AnalyticsPropertyKey, PropertyValue<*>>,
) : AnalyticsEvent(name, properties) {

    class MenuEntry(placeSource: PlaceSource, placeLabel: PlaceLabel) : PlaceEntryEvent(
        name = "app-add_fav_entry",
        properties = mapOf(
            SourceKey to stringValue(placeSource.value),
            LabelKey to stringValue(placeLabel.value),
        ),
    )

    private object SourceKey : AnalyticsPropertyKey("source")

    private object LabelKey : AnalyticsPropertyKey("label")
}
