/*
 * Builds the analytics events for journey creation failures: one for NordaVanError errors and one
 * for local JourneyInterruption cases. NordaVanError assembles a mutable map from the error's
 * codes, journey id, the current time, its message and subtype-specific fields, then adds a
 * message chosen per subtype. NordaVanLocalError sends only one error_code string, picked from the
 * interruption's type. Each companion builder runs while the superclass constructor arguments are
 * evaluated, so the properties are fixed when the event object is created.
 */
package app.journey.events

import analytics3.AnalyticsEvent
import analytics3.AnalyticsPropertyKey
import analytics3.PropertyValue
import app.view.AnalyticsValues
import journey.NordaVanError as JourneyError
import journey.NordaVanError.PopUpError as JourneyDialogError
import journey.NordaVanError.InfoError as JourneyInfoError
import journey.NordaVanError.MessageError as JourneyMessageError
import journey.NordaVanError.DialogError as JourneyPopUpError
import journey.NordaVanError.StatusCodeError as JourneyStatusCodeError
import journey.JourneyInterruption

/**
 * The sealed base only forwards the name and properties to AnalyticsEvent.
 */
sealed class NordaVanEvent(
    name: String,
    properties: Map<AnalyticsPropertyKey, PropertyValue<*>>
) : AnalyticsEvent(
    name = name,
    properties = properties
) {
    class NordaVanError(error: JourneyError) :
        NordaVanEvent("app-journey_creation_error", createProperties(error)) {

        companion object ErrorPropertiesBuilder {

            // Message reported for the error; pop-up texts win over the plain error message
            private fun JourneyError.errorMessage() = when (this) {
                is JourneyMessageError -> errorMessage
                is JourneyInfoError -> errorMessage
                is JourneyDialogError -> popUp?.message ?: errorMessage
                is JourneyStatusCodeError -> errorMessage
                is JourneyPopUpError -> popUp.message
                else -> message
            }

            /**
             * Keys are written in sequence, and a later write replaces an earlier one for the same
             * key. This order matters for extra_info, which is set twice for info errors.
             */
            fun createProperties(error: JourneyError): Map<AnalyticsPropertyKey, PropertyValue<*>> {
                val properties = mutableMapOf<AnalyticsPropertyKey, PropertyValue<*>>()
                // The error_code entry is added only when errorCodes is non-null; the codes are
                // sent as a list value built with toList().
                error.errorCodes?.let {
                    properties[ErrorParamKey.ErrorCodeKey] = AnalyticsValues.listValue(it.toList())
                }

                properties[ErrorParamKey.JourneyIdKey] =
                    AnalyticsValues.string(error.nordaVan.id)
                // The timestamp is wall-clock milliseconds taken when the properties are built,
                // which is when the event is constructed.
                properties[ErrorParamKey.TimestampKey] =
                    AnalyticsValues.ofLong(System.currentTimeMillis())
                // By default extra_info holds the error's message, and the entry is left out when
                // that message is null.
                error.message?.let { properties[ErrorParamKey.ExtraInfoKey] = AnalyticsValues.string(it) }

                when (error) {
                    is JourneyInfoError -> {
                        // For JourneyInfoError the default is replaced even when message was set.
                        // Example: message "timeout" with info null sends extra_info as an empty
                        // string, not "timeout".
                        properties[ErrorParamKey.ExtraInfoKey] =
                            AnalyticsValues.string(error.info.orEmpty())
                    }

                    is JourneyStatusCodeError -> {
                        // Only status-code errors get http_code_error, which holds the integer
                        // code.
                        properties[ErrorParamKey.HttpCodeErrorKey] =
                            AnalyticsValues.intValue(error.code)
                    }

                    else -> {}
                }

                // errorMessage() picks the text per subtype. JourneyDialogError uses popUp's
                // message when popUp is non-null and otherwise falls back to errorMessage.
                // JourneyPopUpError reads popUp.message directly. The other listed subtypes use
                // errorMessage, and any remaining type uses the base message. When the chosen
                // value is null the literal "Default" is sent, so message is always present.
                properties[ErrorParamKey.MessageKey] =
                    AnalyticsValues.string(error.errorMessage() ?: "Default")

                return properties
            }
        }

        /**
         * Property names sent with NordaVanError. ErrorCodeKey uses the same "error_code"
         * name as ErrorCodeParam.LocalErrorCodeKey.
         */
        sealed class ErrorParamKey(property: String) : AnalyticsPropertyKey(property) {
            object MessageKey : ErrorParamKey(property = "message")
            object ExtraInfoKey : ErrorParamKey(property = "extra_info")
            object HttpCodeErrorKey : ErrorParamKey(property = "http_code_error")
            object JourneyIdKey : ErrorParamKey(property = "journey_id")
            object TimestampKey : ErrorParamKey(property = "timestamp")
            object ErrorCodeKey : ErrorParamKey(property = "error_code")
        }
    }

    /**
     * This event is built from a JourneyInterruption rather than a NordaVanError and carries no
     * journey id, timestamp or message.
     */
    class NordaVanLocalError(error: JourneyInterruption) :
        NordaVanEvent("app-journey_creation_local_error", createProperties(error)) {

        companion object LocalErrorPropertiesBuilder {
            /**
             * The when is used as a value and has no else branch, so it must cover every
             * JourneyInterruption subtype. A new subtype will not compile until it gets a code
             * here. Each code is a fixed string per type and reads no data from the interruption.
             */
            private fun JourneyInterruption.localErrorCode() = AnalyticsValues.string(
                when (this) {
                    is JourneyInterruption.JourneyTimeoutInterruption -> "low_precision_origin"
                    is JourneyInterruption.JourneyFailedInterruption -> "expired_estimation"
                    is JourneyInterruption.JourneyEndedInterruption -> "origin_changed_too_much"
                    is JourneyInterruption.ChargeCodeInterruption -> "charge_code_required"
                    is JourneyInterruption.JourneyPendingInterruption -> "insufficient_stops"
                    is JourneyInterruption.JourneyWaitingInterruption -> "no_vehicle_type"
                    is JourneyInterruption.PopupInterruption -> "popup_display_error"
                    is JourneyInterruption.ZensaRoInterruption -> "journey_labels_required"
                    is JourneyInterruption.LegacyLabelReasonInterruption -> "legacy_journey_labels_required"
                    is JourneyInterruption.IdVerificationInterruption -> "id_verification_required"
                    is JourneyInterruption.LanneVikInterruption -> "selfie_verification_required"
                    is JourneyInterruption.JourneyRetryInterruption -> "national_id_required"
                    is JourneyInterruption.JourneyCancelledInterruption -> "delivery_contact_info_required"
                    is JourneyInterruption.JourneyCompletedInterruption -> "no_payment_method"
                    is JourneyInterruption.JourneyClosedInterruption -> "unsupported_payment_method"
                    is JourneyInterruption.JourneyReviewInterruption -> "no_selected_payment_method"
                    is JourneyInterruption.JourneyAbortedInterruption -> "payment_method_expired"
                    is JourneyInterruption.GooglePayCheckoutNeeded -> "google_pay_checkout_needed"
                    is JourneyInterruption.ProductInterruption.ProductUnavailableInterruption -> "google_pay_not_supported_for_product"
                    is JourneyInterruption.ProductInterruption.ProductRequiredInterruption -> "google_pay_initial_config_not_available"
                    is JourneyInterruption.ProductInterruption.ProductChangedInterruption -> "google_pay_wrong_data_to_launch_checkout"
                    is JourneyInterruption.JourneyResumedInterruption -> "pickup_confirmation_required"
                }
            )

            /**
             * The resulting map has exactly one entry, keyed by LocalErrorCodeKey.
             */
            fun createProperties(error: JourneyInterruption): Map<AnalyticsPropertyKey, PropertyValue<*>> =
                mapOf(ErrorCodeParam.LocalErrorCodeKey to error.localErrorCode())
        }
    }

    /**
     * This is a key type separate from ErrorParamKey, so local errors use their own key object for
     * error_code.
     */
    sealed class ErrorCodeParam(property: String) : AnalyticsPropertyKey(property) {
        object LocalErrorCodeKey : ErrorCodeParam(property = "error_code")
    }
}
