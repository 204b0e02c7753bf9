/*
 * Builds the analytics events sent during card authentication. Each nested class is one event: it
 * passes a fixed event name and a property map to AnalyticsEvent, so an instance is fully formed
 * once constructed. Start, success, error and view events derive their step from an
 * AuthenticationState through toStep, while the error-view, error-tap and timeout events take an
 * Action2 step that the caller has already resolved. Every event reports the step's value under
 * EventPropertyKeys.StepKey, and some events add one further property.
 */
package payment.flow

import androidx.compose.runtime.internal.StabilityInferred
import analytics3.AnalyticsEvent
import analytics3.AnalyticsPropertyKey
import analytics3.PropertyValue
import app.view.AnalyticsValues
import payment.CategoryBarContract as AuthenticationState
import sca.Action2
import sp.EventPropertyKeys
import sp.toStep

/**
 * Every subclass is nested inside this sealed class, so a `when` over AuthenticationEvent can list
 * all seven cases without an else branch.
 */
@StabilityInferred(parameters = 0)
sealed class AuthenticationEvent(
    name: String,
    properties: Map<AnalyticsPropertyKey, PropertyValue<*>>
) : AnalyticsEvent(
    name,
    properties
) {

    /**
     * The step comes from the state through toStep, so start, success, error and view
     * events built from one state report the same step value.
     */
    @StabilityInferred(parameters = 0)
    class StepStartEvent(state: AuthenticationState) :
        AuthenticationEvent(
            name = "app-cc_authentication_step_start",
            properties = buildProperties(state.toStep())
        ) {

        companion object {

            /**
             * The map builder sits in the companion because it runs inside the superclass
             * constructor call, before any instance exists, so it cannot be an instance member.
             */
            private fun buildProperties(
                step: Action2
            ): Map<AnalyticsPropertyKey, PropertyValue<*>> {
                return mapOf(
                    EventPropertyKeys.StepKey to AnalyticsValues.fromString(step.value)
                )
            }
        }
    }

    @StabilityInferred(parameters = 0)
    class StepSuccessEvent(state: AuthenticationState) :
        AuthenticationEvent(
            name = "app-cc_authentication_step_success",
            properties = buildProperties(state.toStep())
        ) {

        companion object {

            private fun buildProperties(
                step: Action2
            ): Map<AnalyticsPropertyKey, PropertyValue<*>> {
                return mapOf(
                    EventPropertyKeys.StepKey to AnalyticsValues.fromString(step.value)
                )
            }
        }
    }

    /**
     * The error message is reported exactly as given under ErrorMessageKey, next to the step taken
     * from the same state; an empty message is still sent as a property.
     */
    @StabilityInferred(parameters = 0)
    class StepErrorEvent(
        state: AuthenticationState,
        errorMessage: String
    ) : AuthenticationEvent(
        name = "app-cc_authentication_step_error",
        properties = buildProperties(state.toStep(), errorMessage = errorMessage)
    ) {

        companion object {

            private fun buildProperties(
                step: Action2,
                errorMessage: String
            ): Map<AnalyticsPropertyKey, PropertyValue<*>> {
                return mapOf(
                    EventPropertyKeys.StepKey to AnalyticsValues.fromString(step.value),
                    EventPropertyKeys.ErrorMessageKey to AnalyticsValues.fromString(errorMessage)
                )
            }
        }
    }

    @StabilityInferred(parameters = 0)
    class ViewEvent(state: AuthenticationState) :
        AuthenticationEvent(
            name = "app-cc_authentication_view",
            properties = buildProperties(state.toStep())
        ) {

        companion object {

            private fun buildProperties(
                step: Action2
            ): Map<AnalyticsPropertyKey, PropertyValue<*>> {
                return mapOf(
                    EventPropertyKeys.StepKey to AnalyticsValues.fromString(step.value)
                )
            }
        }
    }

    /**
     * Unlike ViewEvent, this takes the step directly, so it can be reported where only an Action2
     * is available and no AuthenticationState is.
     */
    @StabilityInferred(parameters = 0)
    class ErrorViewEvent(
        step: Action2
    ) : AuthenticationEvent(
        name = "app-cc_authentication_error_view",
        properties = buildProperties(step = step)
    ) {

        companion object {

            private fun buildProperties(
                step: Action2
            ): Map<AnalyticsPropertyKey, PropertyValue<*>> {
                return mapOf(
                    EventPropertyKeys.StepKey to AnalyticsValues.fromString(step.value)
                )
            }
        }
    }

    @StabilityInferred(parameters = 0)
    class ErrorTapEvent(
        step: Action2,
        buttonTapped: ErrorButton
    ) : AuthenticationEvent(
        name = "app-cc_authentication_error_tap",
        properties = buildProperties(step = step, buttonTapped)
    ) {

        companion object {

            private fun buildProperties(
                step: Action2,
                buttonTapped: ErrorButton
            ): Map<AnalyticsPropertyKey, PropertyValue<*>> {
                return mapOf(
                    EventPropertyKeys.StepKey to AnalyticsValues.fromString(step.value),
                    EventPropertyKeys.ButtonKey to AnalyticsValues.fromString(buttonTapped.value)
                )
            }
        }

        /**
         * The value strings are what analytics receives under ButtonKey, so constants can be
         * renamed freely, but editing a string changes the reported data.
         */
        enum class ErrorButton(val value: String) {
            BACK("back"),
            USE_ANOTHER_PM("use_another_pm"),
            RETRY("retry")
        }
    }

    /**
     * The map is built inline rather than through a companion builder, and the timeout flag's key
     * is made from a literal instead of coming from EventPropertyKeys.
     */
    @StabilityInferred(parameters = 0)
    class TimeoutEvent(
        step: Action2,
        alreadyEmitterScaResult: Boolean
    ) : AuthenticationEvent(
        name = "app-cc_authentication_timeout",
        properties = mapOf(
            EventPropertyKeys.StepKey to AnalyticsValues.fromString(step.value),
            AnalyticsPropertyKey("already_emitter_sca_result") to AnalyticsValues.fromBoolean(alreadyEmitterScaResult)
        )
    )
}
