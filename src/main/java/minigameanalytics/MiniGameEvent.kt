package minigameanalytics

import analytics3.AnalyticsEvent
import analytics3.AnalyticsPropertyKey
import analytics3.PropertyValue
import app.view.propertyValue

/** The waiting mini game's life: shown, started, its ad shown, finished (with the ad's partner) and closed. */
sealed class MiniGameEvent(name: String, properties: Map<AnalyticsPropertyKey, PropertyValue<*>> = emptyMap()) :
    AnalyticsEvent(name, properties) {

    object Shown : MiniGameEvent("app-mini_game_shown")
    object Started : MiniGameEvent("app-mini_game_started")
    object AdShown : MiniGameEvent("app-mini_game_ad_shown")
    object Closed : MiniGameEvent("app-mini_game_closed")

    /** The partner names are sent only when the game carried a partner's ad. */
    class Finished(partnerName: String?, partnerSponsoredName: String?) : MiniGameEvent(
        "app-mini_game_finished",
        listOfNotNull(
            partnerName?.let { PartnerName to propertyValue(it) },
            partnerSponsoredName?.let { PartnerSponsoredName to propertyValue(it) }
        ).toMap()
    )

    object PartnerName : AnalyticsPropertyKey("partner_name")
    object PartnerSponsoredName : AnalyticsPropertyKey("partner_sponsored_name")
}
