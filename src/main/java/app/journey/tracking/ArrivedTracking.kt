package app.journey.tracking

import analytics3.AnalyticsEvent
import analytics3.AnalyticsPropertyKey
import analytics3.PropertyValue
import analytics3.bannerAnalyticProperties
import analytics3.toPropertyValue
import advertising.Advertisement

/** A journey sheet's property keys. */
private object Key {
    val JourneyId = AnalyticsPropertyKey("journey_id")
    val Stage = AnalyticsPropertyKey("stage")
    val Style = AnalyticsPropertyKey("style")
    val Type = AnalyticsPropertyKey("type")
    val Title = AnalyticsPropertyKey("title")
}

/** The arrived sheet shown, with the ad it showed if one had loaded. */
object ArrivedEvents {
    class Viewed(journeyId: String, advertisement: Advertisement?) : AnalyticsEvent(
        "app-rh_arrived_view",
        mapOf<AnalyticsPropertyKey, PropertyValue<*>>(Key.JourneyId to journeyId.toPropertyValue()) +
            advertisement.bannerAnalyticProperties()
    )
}

/** A journey sheet's banner shown or its link tapped, by the journey stage. */
object BannerEvents {
    enum class Stage(val value: String) { ARRIVED("arrived") }

    class Shown(title: String?, stage: Stage, style: String, type: String) : AnalyticsEvent(
        "app-journey_banner_view",
        mapOf(
            Key.Title to title.orEmpty().toPropertyValue(), Key.Stage to stage.value.toPropertyValue(),
            Key.Style to style.toPropertyValue(), Key.Type to type.toPropertyValue()
        )
    )

    class Tapped(stage: Stage, style: String, type: String) : AnalyticsEvent(
        "app-journey_banner_tap",
        mapOf(Key.Stage to stage.value.toPropertyValue(), Key.Style to style.toPropertyValue(), Key.Type to type.toPropertyValue())
    )
}

/** A web page the journey sheet opened, and closed. */
object WebViewEvents {
    class Opened : AnalyticsEvent("app-journey_webview_open")

    class Closed : AnalyticsEvent("app-journey_webview_close")
}
