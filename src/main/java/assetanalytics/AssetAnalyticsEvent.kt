package assetanalytics

import analytics3.AnalyticsEvent
import analytics3.AnalyticsPropertyKey
import app.view.AnalyticsValues
import com.cydaza.movo.domain.asset.Asset

/** Where a shared vehicle was picked: riding now. */
object AssetFlow {
    enum class Mode(val value: String) { RIDE("ride") }
}

/** A shared vehicle's events on the home's map. */
sealed class AssetAnalyticsEvent(name: String, properties: Map<AnalyticsPropertyKey, analytics3.PropertyValue<*>>) :
    AnalyticsEvent(name, properties) {

    object AssetIdProperty : AnalyticsPropertyKey("asset_id")
    object TypeProperty : AnalyticsPropertyKey("asset_type")
    object SelectedProperty : AnalyticsPropertyKey("selected")
    object ModeProperty : AnalyticsPropertyKey("mode")

    /** The rider tapped a vehicle's marker. */
    class MarkerTapped(asset: Asset, isSelected: Boolean, mode: AssetFlow.Mode) : AssetAnalyticsEvent(
        "app-asset_marker_tap",
        mapOf(
            AssetIdProperty to AnalyticsValues.string(asset.id),
            TypeProperty to AnalyticsValues.string(asset.type),
            SelectedProperty to AnalyticsValues.booleanValue(isSelected),
            ModeProperty to AnalyticsValues.string(mode.value),
        ),
    )
}
