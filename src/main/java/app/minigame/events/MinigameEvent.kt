/*
 * Defines the minigame analytics events as a sealed hierarchy over AnalyticsEvent. Start, show,
 * hide and collapse are singletons that have a fixed name and the default empty property map. Only
 * FinishEvent carries data, and it builds that data per instance.
 */
package app.minigame.events

import analytics3.AnalyticsEvent
import analytics3.AnalyticsPropertyKey
import analytics3.PropertyValue
import app.view.AnalyticsValues

sealed class MinigameEvent(name: String, properties: Map<AnalyticsPropertyKey, PropertyValue<*>> = mapOf()) :
    AnalyticsEvent(name, properties) {

    object StartEvent : MinigameEvent("app-minigame_start")
    object ShowEvent : MinigameEvent("app-minigame_show")
    object HideEvent : MinigameEvent("app-minigame_hide")
    object CollapseEvent : MinigameEvent("app-minigame_collapse")
    class FinishEvent(durationInSeconds: Float, score: Int): MinigameEvent(
        name = "app-minigame_finish",
        properties = createProperties(durationInSeconds, score)
    ) {
        companion object {
            /**
             * Wraps the duration and the score in PropertyValue under the keys duration and score,
             * building a new map for each FinishEvent.
             */
            private fun createProperties(durationInSeconds: Float, score: Int): Map<AnalyticsPropertyKey, PropertyValue<*>> =
                mapOf(
                    MinigameProperty.DurationProperty to PropertyValue(durationInSeconds),
                    MinigameProperty.ScoreProperty to PropertyValue(score)
                )
        }
    }

    sealed class MinigameProperty(propertyName: String) : AnalyticsPropertyKey(propertyName) {
        object DurationProperty : MinigameProperty("duration")
        object ScoreProperty : MinigameProperty("score")
    }
}
