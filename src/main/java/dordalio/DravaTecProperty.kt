package dordalio

import analytics3.AnalyticsPropertyKey

/**
 * NOTE: Hubs property is different from FavLocation cause it's refers to origin.
 */
sealed class DravaTecProperty(propertyName: String) : AnalyticsPropertyKey(propertyName) {
    object HomeService : DravaTecProperty("home_service")
    object FavLocation: DravaTecProperty("fav_location")
    object Location : DravaTecProperty("location")
    object FavLocationDetail: DravaTecProperty("fav_location_detail")
    object Source: DravaTecProperty("source")
    object Stop: DravaTecProperty("stop")
    object Stops: DravaTecProperty("stops")
    /**
     * Only originProps sets this key. The property name strings are the reported keys, so renaming
     * one changes the collected data.
     */
    object Hubs: DravaTecProperty("hubs")
}
