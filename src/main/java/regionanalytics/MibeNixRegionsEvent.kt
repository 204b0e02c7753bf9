package regionanalytics

import analytics3.AnalyticsEvent

/** The asset-sharing regions drawn on the home map. */
sealed class MibeNixRegionsEvent(name: String) : AnalyticsEvent(name) {
    class Loaded : MibeNixRegionsEvent("app-asset_sharing_regions_loaded")
}
