package webbanner

import analytics3.AnalyticsEvent
import analytics3.AnalyticsPropertyKey
import analytics3.PropertyValue

/** A tap on a notice banner: the screen, the banner's style and its type. */
sealed class BannerEvent(name: String, properties: Map<AnalyticsPropertyKey, PropertyValue<*>>) : AnalyticsEvent(name, properties) {
    class Tapped(screen: Screen, style: String, type: String?) : BannerEvent(
        "app-banner_tap",
        mapOf(
            AnalyticsPropertyKey("screen") to PropertyValue(screen.value),
            AnalyticsPropertyKey("style") to PropertyValue(style),
            AnalyticsPropertyKey("type") to PropertyValue(type.orEmpty()),
        ),
    )

    enum class Screen(val value: String) { HIRE("hire") }
}
