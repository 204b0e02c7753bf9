/*
 * Defines the fixed set of analytics events for the credit screens, each pairing an event name
 * with a property map passed to the AnalyticsEvent base. Events without properties are singleton
 * objects, while events whose properties depend on screen data are classes that build their map
 * when constructed. Optional inputs that are null are dropped through listOfNotNull before toMap,
 * so a key is only present when its value is known.
 */
package app.payment.credit

import analytics3.AnalyticsEvent
import analytics3.AnalyticsPropertyKey
import analytics3.PropertyValue
import com.cydaza.rider.presentation.payment.credit.CreditHistorySource

sealed class CreditAnalyticsEvent(
    eventName: String,
    properties: Map<AnalyticsPropertyKey, PropertyValue<*>> = emptyMap(),
) : AnalyticsEvent(eventName, properties) {

    object InfoTapEvent : CreditAnalyticsEvent("app-saldo_info_tap")
    object JourneyTapEvent : CreditAnalyticsEvent("app-saldo_journey_tap")

    /**
     * Source and loyalty level are optional, but HAS_SALDO is always sent; for example, a null
     * source with hasSaldo false and a known tier yields a map of two entries.
     */
    class PrincipalViewEvent(
        source: CreditHistorySource?,
        hasSaldo: Boolean,
        levelView: LoyaltyTier?,
    ) : CreditAnalyticsEvent(
        eventName = "app-saldo_principalscreen_view",
        properties = listOfNotNull(
            source?.let { CreditAnalyticsKeys.SOURCE to PropertyValue(it.value) },
            CreditAnalyticsKeys.HAS_SALDO to PropertyValue(hasSaldo),
            levelView?.let {
                CreditAnalyticsKeys.LOYALTY_LEVEL to PropertyValue(it.value)
            },
        ).toMap()
    )

    class PrincipalErrorViewEvent(source: CreditHistorySource?) : CreditAnalyticsEvent(
        eventName = "app-saldo_principalscreen_error_view",
        properties = listOfNotNull(
            source?.let { CreditAnalyticsKeys.SOURCE to PropertyValue(it.value) },
        ).toMap()
    )

    class CreditAddCodeTapEvent(levelView: LoyaltyTier?) : CreditAnalyticsEvent(
        eventName = "app-saldo_principalscreen_addcode_tap",
        properties = listOfNotNull(
            levelView?.let { CreditAnalyticsKeys.LOYALTY_LEVEL to PropertyValue(it.value) },
        ).toMap()
    )

    object AddCodeViewEvent : CreditAnalyticsEvent(
        eventName = "app-saldo_addcode_view",
    )

    object AddCodeSuccessEvent : CreditAnalyticsEvent(
        eventName = "app-saldo_addcode_success",
    )

    object AddCodeFailEvent : CreditAnalyticsEvent(
        eventName = "app-saldo_addcode_fail",
    )

    object AddCodeNextTapEvent : CreditAnalyticsEvent(
        eventName = "app-saldo_addcode_next_tap",
    )

    /**
     * Here the source is non-null, so SOURCE is always present, unlike the optional SOURCE entries
     * above.
     */
    class CreditTapEvent(source: CreditHistorySource) : CreditAnalyticsEvent(
        eventName = "app-saldo_tap",
        properties = mapOf(CreditAnalyticsKeys.SOURCE to PropertyValue(source.value))
    )
}
