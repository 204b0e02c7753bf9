/*
 * Analytics events for the voucher builder, covering an autoclaim attempt, a successful add and a
 * failed add. Each event sends the voucher code under the code key. The failed add also sends a
 * fail_reason.
 */
package app.discount

import analytics3.AnalyticsEvent
import analytics3.AnalyticsPropertyKey
import analytics3.PropertyValue
import app.view.AnalyticsValues

sealed class VoucherBuilderEvent(
    name: String,
    properties: Map<AnalyticsPropertyKey, PropertyValue<*>> = mapOf()
) : AnalyticsEvent(name, properties) {
    sealed class EventParam(name: String) : AnalyticsPropertyKey(name) {
        data object Code : EventParam("code")
        data object FailReason : EventParam("fail_reason")
    }

    /**
     * A null failReason is sent as "unknown", so every failure event has a fail_reason property.
     */
    class VoucherCodeAddEvent(code: String, failReason: String?) :
        VoucherBuilderEvent(
            "app-builder1_add_voucher_code",
            mapOf(
                toCodePair(code),
                toFailReasonPair(failReason)
            )
        )

    class VoucherAddSuccessEvent(code: String) :
        VoucherBuilderEvent(
            "app-builder1_add_voucher_code_success",
            mapOf(toCodePair(code))
        )

    class VoucherAutoclaimEvent(code: String) :
        VoucherBuilderEvent(
            "app-builder1_add_voucher_autoclaim",
            mapOf(toCodePair(code))
        )

    companion object {
        /**
         * Both helpers wrap the value with AnalyticsValues.of before pairing it with its key.
         */
        private fun toCodePair(code: String) =
            EventParam.Code to AnalyticsValues.of(code)

        private fun toFailReasonPair(reason: String?) =
            EventParam.FailReason to AnalyticsValues.of(reason ?: "unknown")
    }
}
