/*
 * Extension functions that turn loyalty values into key and value pairs for analytics events, each
 * tied to one LoyaltyTag. Both import aliases name the same toPropertyValue, so string and list
 * conversions are resolved by receiver type.
 */
package app.loyalty.analytics

import analytics3.PropertyValue
import analytics3.toPropertyValue as asLoyaltyTagListValue
import analytics3.toPropertyValue as asLoyaltyTagValue
import com.cydaza.rider.domain.loyalty.model.LoyaltyBenefit
import kotlin.Pair
import user.analyticsName

internal fun String.actionPairFromString() = LoyaltyTag.Action to asLoyaltyTagValue()

internal fun List<String>.actionsPairFromList() = LoyaltyTag.Actions to asLoyaltyTagListValue()

internal fun String.challengePairFromString() = LoyaltyTag.Challenge to asLoyaltyTagValue()

internal fun LoyaltyBenefit.itemPairFromBenefit() = LoyaltyTag.Item to analyticsName.asLoyaltyTagValue()

internal fun String.partnerPairFromString() = LoyaltyTag.Partner to asLoyaltyTagValue()

/**
 * The section value appends _item to the benefit's analytics name, so a name of cashback becomes
 * cashback_item.
 */
internal fun LoyaltyBenefit.sectionPairFromBenefit() = LoyaltyTag.Section to "${analyticsName}_item".asLoyaltyTagValue()

// A missing source is reported as "none".
internal fun AnalyticsEvent.AccessSource?.sourcePairFromValue(): Pair<LoyaltyTag.Source, PropertyValue<*>> {
    val value = this?.value?.asLoyaltyTagValue() ?: "none".asLoyaltyTagValue()
    return LoyaltyTag.Source to value
}
