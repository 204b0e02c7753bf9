/*
 * Defines the analytics events reported around journey authentication steps: error taps, step
 * errors, error views, step starts, successes, timeouts and views. Each subclass fixes its event
 * name and builds its property map in a private companion function, then passes both up through
 * the sealed base to AnalyticsEvent. Every event here carries journey_id and a step value. Only
 * the tap and step-error events add a third property, a button or an error message. Events built
 * from an AuthenticationState convert it to an Action with toStep() before reading its value.
 */
package app.journey.events

import analytics3.AnalyticsEvent
import analytics3.AnalyticsPropertyKey
import analytics3.PropertyValue
import app.view.AnalyticsValues
import payment.CategoryBarContract as AuthenticationState
import sca.Action2 as Action
import sp.EventPropertyKeys.ButtonKey
import sp.EventPropertyKeys.ErrorMessageKey
import sp.EventPropertyKeys.StepKey
import sp.toStep

/**
 * The base adds nothing of its own; it only forwards the name and property map that each subclass
 * supplies to AnalyticsEvent.
 */
sealed class JourneyAuthenticationEvent(name: String, properties: Map<AnalyticsPropertyKey, PropertyValue<*>>) :
    AnalyticsEvent(name = name, properties = properties) {

    /**
     * Sends journey_id, the step's value and the tapped button's value under ButtonKey.
     */
    class AuthenticationErrorTapEvent(journeyId: String,
                                      step: Action,
                                      buttonTapped: ButtonTapped) :
        JourneyAuthenticationEvent(
            name = "app-journey_authentication_error_tap",
            properties = createProperties(journeyId, step, buttonTapped)) {

        /**
         * ORDER_ANOTHER_JOURNEY is the only entry, so every tap event currently reports
         * "order_another_journey" as its button.
         */
        enum class ButtonTapped(val value: String) {
            ORDER_ANOTHER_JOURNEY("order_another_journey")
        }

        companion object AuthenticationTapPropertiesBuilder {
            /**
             * This function lives in the companion because it runs while the superclass
             * constructor arguments are evaluated, and no instance exists yet at that point.
             */
            private fun createProperties(
                journeyId: String,
                step: Action,
                buttonTapped: ButtonTapped
            ): Map<AnalyticsPropertyKey, PropertyValue<*>> =
                mapOf(JourneyIdParam.JourneyIdParamKey to AnalyticsValues.string(journeyId),
                      StepKey to AnalyticsValues.string(step.value),
                      ButtonKey to AnalyticsValues.string(buttonTapped.value))
        }
    }

    /**
     * Takes the current AuthenticationState rather than an Action and converts it with toStep().
     * The error message is sent unchanged under ErrorMessageKey.
     */
    class AuthenticationStepErrorEvent(journeyId: String, state: AuthenticationState, errorMessage: String) :
        JourneyAuthenticationEvent(
            name = "app-journey_authentication_step_error",
            properties = createProperties(journeyId, state.toStep(), errorMessage)) {

        companion object StepErrorPropertiesBuilder {
            private fun createProperties(
                journeyId: String,
                step: Action,
                errorMessage: String
            ): Map<AnalyticsPropertyKey, PropertyValue<*>> =
                mapOf(JourneyIdParam.JourneyIdParamKey to AnalyticsValues.string(journeyId),
                      StepKey to AnalyticsValues.string(step.value),
                      ErrorMessageKey to AnalyticsValues.string(errorMessage))
        }
    }

    /**
     * This key type is shared by every event in this class, so journey_id always uses the same
     * property name.
     */
    sealed class JourneyIdParam(name: String) : AnalyticsPropertyKey(propertyName = name) {
        object JourneyIdParamKey : JourneyIdParam(name = "journey_id")
    }

    /**
     * journeyId may be null here; orEmpty() turns null into an empty string, so the journey_id
     * entry is still present in the map.
     */
    class AuthenticationErrorViewEvent (
        journeyId: String?,
        step: Action,
    ) : JourneyAuthenticationEvent(
        name = "app-journey_authentication_error_view",
        properties = createProperties(journeyId.orEmpty(), step)
    ) {
        companion object {
            private fun createProperties(journeyId: String, step: Action): Map<AnalyticsPropertyKey, PropertyValue<*>> =
                mapOf(
                    JourneyIdParam.JourneyIdParamKey to AnalyticsValues.string(journeyId),
                    StepKey to AnalyticsValues.string(step.value),
                )
        }
    }

    /**
     * The start, success and view events send the same two properties, journey_id and the step
     * derived from the state, and differ only in event name.
     */
    class AuthenticationStepStartEvent(
        journeyId: String,
        state: AuthenticationState
    ) : JourneyAuthenticationEvent(
        name = "app-journey_authentication_step_start",
        properties = createProperties(journeyId, state.toStep())
    ) {
        companion object {
            private fun createProperties(journeyId: String, step: Action): Map<AnalyticsPropertyKey, PropertyValue<*>> =
                mapOf(
                    JourneyIdParam.JourneyIdParamKey to AnalyticsValues.string(journeyId),
                    StepKey to AnalyticsValues.string(step.value)
                )
        }
    }

    class AuthenticationStepSuccessEvent(
        journeyId: String,
        state: AuthenticationState
    ) : JourneyAuthenticationEvent(
        name = "app-journey_authentication_step_success",
        properties = createProperties(journeyId, state.toStep())
    ) {
        companion object {
            private fun createProperties(journeyId: String, step: Action): Map<AnalyticsPropertyKey, PropertyValue<*>> =
                mapOf(
                    JourneyIdParam.JourneyIdParamKey to AnalyticsValues.string(journeyId),
                    StepKey to AnalyticsValues.string(step.value)
                )
        }
    }

    /**
     * Like the error view event, this takes a nullable journeyId and an Action directly instead of
     * a state.
     */
    class AuthenticationTimeoutEvent(
        journeyId: String?,
        step: Action
    ) : JourneyAuthenticationEvent(
        name = "app-journey_authentication_timeout",
        properties = createProperties(journeyId.orEmpty(), step)
    ) {
        companion object {
            private fun createProperties(journeyId: String, step: Action): Map<AnalyticsPropertyKey, PropertyValue<*>> =
                mapOf(
                    JourneyIdParam.JourneyIdParamKey to AnalyticsValues.string(journeyId),
                    StepKey to AnalyticsValues.string(step.value),
                )
        }
    }

    class AuthenticationViewEvent(
        journeyId: String,
        state: AuthenticationState,
    ) : JourneyAuthenticationEvent(
        name = "app-journey_authentication_view",
        properties = createProperties(journeyId, state.toStep())
    ) {
        companion object {
            private fun createProperties(
                journeyId: String,
                step: Action
            ): Map<AnalyticsPropertyKey, PropertyValue<*>> =
                mapOf(
                    JourneyIdParam.JourneyIdParamKey to AnalyticsValues.string(journeyId),
                    StepKey to AnalyticsValues.string(step.value))
        }
    }
}
