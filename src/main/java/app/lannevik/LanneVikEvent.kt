/*
 * Defines the analytics events of the selfie verification flow as a sealed hierarchy, each with a
 * fixed event name and a property map built when the event is constructed. Shared companion
 * helpers each build a one-entry map, and events that need several groups join them with map plus,
 * where a later map's key would replace an earlier one. Failed adds private helpers of its own for
 * the error text and the denial flags.
 */
package app.lannevik

import app.selfie.result.LanneVikDenialReason
import app.selfie.result.VerificationStep
import analytics3.toPropertyValue
import analytics3.AnalyticsEvent
import analytics3.AnalyticsPropertyKey
import analytics3.PropertyValue

/**
 * Subclasses pass their name and properties up to AnalyticsEvent; properties default to an empty
 * map, which the parameterless objects rely on.
 */
sealed class LanneVikEvent(
    name: String,
    properties: Map<AnalyticsPropertyKey, PropertyValue<*>> = emptyMap()
) : AnalyticsEvent(name, properties) {

    companion object {
        /**
         * The Boolean is wrapped with the PropertyValue constructor, while the String helpers use
         * toPropertyValue.
         */
        fun electronicPaymentMethodDisabledParams(
            electronicPaymentMethodDisabled: Boolean
        ): Map<AnalyticsPropertyKey, PropertyValue<Boolean>> =
            mapOf(
                AnalyticsPropertyKey("electronic_payment_method_disabled") to PropertyValue(
                    electronicPaymentMethodDisabled
                )
            )

        /**
         * The source value is a fixed string, so it is the same for every event that includes it.
         */
        fun sourceParams(): Map<AnalyticsPropertyKey, PropertyValue<String>> =
            mapOf(
                AnalyticsPropertyKey("source") to "native_selfie_verification".toPropertyValue()
            )

        /**
         * A null step is recorded as an empty string rather than left out, so the
         * last_verification_step key is always present.
         */
        fun lastStepParams(step: VerificationStep?): Map<AnalyticsPropertyKey, PropertyValue<String>> =
            mapOf(
                AnalyticsPropertyKey("last_verification_step") to (step?.name.orEmpty()).toPropertyValue()
            )
    }

    /**
     * Cancel requires a non-null step, while Resume and Failed accept null.
     */
    data class Cancel(
        val step: VerificationStep
    ) : LanneVikEvent(
        name = "app-selfie_verification_cancel",
        properties = lastStepParams(step)
    )

    object Close : LanneVikEvent(name = "app-selfie_verification_close")

    /**
     * Properties join source, error_reason and message, last step and, when a denial reason is
     * given, three denial flags; with a null denialReason the event carries four keys, and with
     * one it carries seven.
     */
    data class Failed(
        val errorReason: String,
        val message: String,
        val step: VerificationStep?,
        val denialReason: LanneVikDenialReason?
    ) : LanneVikEvent(
        name = "app-nid_validation_fail",
        properties = sourceParams() +
                errorReasonParams(errorReason, message) +
                lastStepParams(step) +
                denialReasonParams(denialReason)
    ) {

        companion object {
            private fun errorReasonParams(
                errorReason: String,
                message: String
            ): Map<AnalyticsPropertyKey, PropertyValue<String>> = mapOf(
                AnalyticsPropertyKey("error_reason") to errorReason.toPropertyValue(),
                AnalyticsPropertyKey("message") to message.toPropertyValue()
            )

            /**
             * Returns an empty map for a null reason, so the plus chain in Failed's properties
             * needs no null check.
             */
            private fun denialReasonParams(
                denialReason: LanneVikDenialReason?
            ): Map<AnalyticsPropertyKey, PropertyValue<Boolean>> = denialReason?.let {
                mapOf(
                    AnalyticsPropertyKey("id_verification_fail") to PropertyValue(it.idVerificationFailed),
                    AnalyticsPropertyKey("liveness_check_fail") to PropertyValue(it.livenessCheckFailed),
                    AnalyticsPropertyKey("facial_recognition_fail") to PropertyValue(it.facialRecognitionFailed)
                )
            } ?: emptyMap()
        }
    }

    /**
     * Carries only the payment-method flag; View carries the same flag plus source.
     */
    data class FailedView(
        val electronicPaymentMethodDisabled: Boolean
    ) : LanneVikEvent(
        name = "app-selfie_verification_failed_view",
        properties = electronicPaymentMethodDisabledParams(electronicPaymentMethodDisabled)
    )

    data class Resume(
        val step: VerificationStep?
    ) : LanneVikEvent(
        name = "app-selfie_verification_resume",
        properties = lastStepParams(step)
    )

    object StartTap : LanneVikEvent(name = "app-selfie_verification_start_tap")

    /**
     * Shares the nid_validation name prefix with Failed and also carries the source property.
     */
    object NidValidationSuccess : LanneVikEvent(
        name = "app-nid_validation_success",
        properties = sourceParams()
    )

    object SuccessView : LanneVikEvent(name = "app-selfie_verification_success_view")

    /**
     * Source comes first and the flag second; their keys differ, so both survive the plus.
     */
    data class View(
        val electronicPaymentMethodDisabled: Boolean
    ) : LanneVikEvent(
        name = "app-id_validation_display",
        properties = sourceParams() +
                electronicPaymentMethodDisabledParams(electronicPaymentMethodDisabled)
    )

    /**
     * This object and the four below carry no properties, only an event name.
     */
    object TryAgainTap : LanneVikEvent(name = "app-selfie_verification_try_again_tap")

    object TryLaterTap : LanneVikEvent(name = "app-selfie_verification_try_later_tap")

    object UploadView : LanneVikEvent(name = "app-selfie_verification_upload_view")

    object WelcomeAddPmTap : LanneVikEvent(name = "app-selfie_verification_welcome_add_pm_tap")

    object FailAddPmTap : LanneVikEvent(name = "app-selfie_verification_fail_add_pm_tap")

}
