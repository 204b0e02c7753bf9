/*
 * Defines analytics events for the authentication flow driven by ScaState: step start, cancel,
 * error, success and timeout. Each subclass fixes its event name and builds its properties through
 * the companion EventFactory. EventFactory maps the current ScaState to a step value, adds a
 * constant new_flow flag set to true and records the caller's source string. The error event adds
 * an error_message property on top of that shared map.
 */
package app.analytics.authentication

import calmevia.ScaState
import analytics3.AnalyticsEvent
import analytics3.AnalyticsPropertyKey
import analytics3.PropertyValue
import app.view.AnalyticsValues
import sca.Action2

/**
 * The private constructor means only the nested subclasses below can create events, so the set of
 * event names stays fixed.
 */
sealed class AuthenticationEvent private constructor(
    name: String,
    properties: Map<AnalyticsPropertyKey, PropertyValue<*>>
) : AnalyticsEvent(name, properties) {

    class StepStartEvent(state: ScaState, source: String) : AuthenticationEvent(
        name = "app-cc_authentication_step_start",
        properties = EventFactory.create(state, source)
    )

    class StepCancelEvent(state: ScaState, source: String) : AuthenticationEvent(
        name = "app-cc_authentication_step_cancel",
        properties = EventFactory.create(state, source)
    )

    /**
     * A null errorMessage is sent as an empty string. Map plus map keeps the right-hand entry on a
     * key clash, so error_message always comes from this argument.
     */
    class StepErrorEvent(
        state: ScaState,
        errorMessage: String?,
        source: String
    ) : AuthenticationEvent(
        name = "app-cc_authentication_step_error",
        properties = EventFactory.create(state, source) + mapOf(
            AnalyticsPropertyKey("error_message") to AnalyticsValues.of(errorMessage.orEmpty())
        )
    )

    class StepSuccessEvent(state: ScaState, source: String) : AuthenticationEvent(
        name = "app-cc_authentication_step_success",
        properties = EventFactory.create(state, source)
    )

    class TimeoutEvent(state: ScaState, source: String) : AuthenticationEvent(
        name = "app-cc_authentication_timeout",
        properties = EventFactory.create(state, source)
    )

    companion object EventFactory {

        fun create(state: ScaState, source: String): Map<AnalyticsPropertyKey, PropertyValue<*>> =
            mapOf(
                AnalyticsPropertyKey("step") to AnalyticsValues.of(state.stepOf().value),
                AnalyticsPropertyKey("new_flow") to AnalyticsValues.of(true),
                AnalyticsPropertyKey("source") to AnalyticsValues.of(source)
            )

        /**
         * Only IdentifyShopper and ChallengeShopper get a specific step. Any other ScaState is
         * reported as Action2.UNKNOWN, for example a state reached after the challenge.
         */
        private fun ScaState.stepOf(): Action2 = when (this) {
            is ScaState.ChallengeState.IdentifyShopper -> Action2.FINGERPRINT
            is ScaState.ChallengeState.ChallengeShopper -> Action2.CHALLENGE
            else -> Action2.UNKNOWN
        }
    }
}
