/*
 * Analytics events for the vouchers screen. Each is built from a fixed event name and a property
 * map, which is empty by default. The success and fail events also report whether the add came
 * from an autoclaim.
 */
package app.discount

import analytics3.AnalyticsEvent
import analytics3.AnalyticsPropertyKey
import analytics3.PropertyValue
import app.view.AnalyticsValues

sealed class VoucherEvent(
    name: String,
    properties: Map<AnalyticsPropertyKey, PropertyValue<*>> = emptyMap()
) : AnalyticsEvent(name, properties) {

    companion object {
        /**
         * Builds the autoclaim Boolean property. The success and fail events use it, and both
         * default it to false when no flag is passed.
         */
        internal fun autoclaimPair(autoclaim: Boolean) =
            AnalyticsPropertyKey("autoclaim") to AnalyticsValues.of(autoclaim)
    }

    class AddCodeTapEvent : VoucherEvent(
        "app-vouchers_add_code_tap"
    )

    class AddCodeSuccessEvent(autoClaim: Boolean = false) :
        VoucherEvent(
            "app-vouchers_add_code_success",
            mapOf(autoclaimPair(autoClaim))
        )

    class AddCodeAddTapEvent : VoucherEvent(
        "app-vouchers_add_code_add_tap"
    )

    /**
     * The reason is sent exactly as given and cannot be null. The presenter passes an empty string
     * when it has neither a constraint nor a message.
     */
    class AddCodeFailEvent(
        reason: String,
        autoClaim: Boolean = false
    ) :
        VoucherEvent(
            "app-vouchers_add_code_fail",
            mapOf(
                FailReasonParamBase.FailReasonParamValue to AnalyticsValues.of(reason),
                autoclaimPair(autoClaim)
            )
        ) {
        sealed class FailReasonParamBase(name: String) :
            AnalyticsPropertyKey(name) {
            object FailReasonParamValue : FailReasonParamBase("fail_reason")
        }
    }

    class AutoclaimCodeEvent : VoucherEvent(
        "app-vouchers_autoclaim_code"
    )

    /**
     * A single shared instance whose source property is always "Discounts", taken from the private
     * enum.
     */
    data object PartnershipsBannerView : VoucherEvent(
        "app-partnerships_banner_view",
        properties = mapOf(SourceParam.Source to AnalyticsValues.of(PartnershipsBannerSection.DISCOUNTS.value))
    ) {
        private sealed class SourceParam(name: String) : AnalyticsPropertyKey(name) {
            data object Source : SourceParam("source")
        }

        private enum class PartnershipsBannerSection(val value: String) {
            DISCOUNTS("Discounts")
        }
    }

    class VouchersViewEvent : VoucherEvent(
        "app-vouchers_view"
    )
}
