/*
 * Defines the loyalty and alliances analytics events as a closed set of subtypes, each fixing an
 * event name and a property map that it hands to the base analytics event. Events without inputs
 * are data objects. Events with inputs build their maps from pair-producing extensions such as
 * tagPair and partnerPairFromString, so the property keys and value formatting live outside these
 * classes. AccessSource supplies the source strings, and fromValue maps a raw string back to an
 * entry.
 */
package app.loyalty.analytics

import analytics3.AnalyticsPropertyKey
import analytics3.AnalyticsEvent as BaseAnalyticsEvent
import analytics3.PropertyValue
import analytics3.toPropertyValue
import com.cydaza.rider.domain.loyalty.model.LoyaltyBenefit

/**
 * Properties default to an empty map, so events that pass only a name carry no properties.
 */
sealed class AnalyticsEvent(
    name: String,
    properties: Map<AnalyticsPropertyKey, PropertyValue<*>> = emptyMap()
) : BaseAnalyticsEvent(name, properties) {

    data object AlliancesView : AnalyticsEvent("app-alliances_view")
    data object AlliancesSelectPaymentMethod : AnalyticsEvent("app-alliances_select_payment_method")

    /**
     * The single property comes from partnerSlug.partnerPairFromString(), the same pair the
     * partnership events further down use.
     */
    class AlliancesTapEvent(
        partnerSlug: String
    ) : AnalyticsEvent("app-alliances_tap", mapOf(partnerSlug.partnerPairFromString()))

    data object LoyaltyBenefitsPerLevelView : AnalyticsEvent("app-cabifyclub_benefits_view")

    /**
     * Unlike CydazaClubDiscountViewEvent and the partnership events, analyticsLevel is kept as a
     * val here, so callers can still read it after construction.
     */
    data class LoyaltyBenefitsTap(
        val analyticsLevel : LoyaltyTagSource
    ) : AnalyticsEvent("app-cabifyclub_benefits_tap", mapOf(analyticsLevel.tagPair()))

    /**
     * Builds its pair inline with key LoyaltyTag.Source and the entry's string as value, so
     * AccessSource.MENU sends "menu_access".
     */
    class CydazaClubTapEvent(
        source: AccessSource
    ) : AnalyticsEvent(
        "app-cabifyclub_tap",
        mapOf(LoyaltyTag.Source to source.value.toPropertyValue())
    )

    /**
     * Each value is the string sent as the source property, and the three values are distinct, so
     * fromValue matches at most one entry.
     */
    enum class AccessSource(val value: String) {
        HOME("home_access"),
        MENU("menu_access"),
        DEEPLINK("deeplink_access");

        companion object {

            /**
             * Scans the entries in declaration order with an exact, case-sensitive comparison:
             * "deeplink_access" gives DEEPLINK, while "Deeplink_access" or an empty string gives
             * null.
             */
            fun fromValue(value: String): AccessSource? {
                return AccessSource.entries.find {
                    it.value == value
                }
            }
        }
    }

    class CydazaClubDiscountViewEvent(
        analyticsLevel: LoyaltyTagSource
    ) : AnalyticsEvent(
        "app-cabifyclub_discount_view",
        mapOf(analyticsLevel.tagPair())
    )

    class CydazaClubBannerBenefitTapEvent(
        benefit: LoyaltyBenefit
    ) : AnalyticsEvent(
        "app-cabifyclub_bannerbenefit_tap",
        mapOf(benefit.itemPairFromBenefit())
    )

    /**
     * source may be null, for example when fromValue found no match. It is passed to sourcePairFromValue
     * unchanged.
     */
    class PrincipalScreenViewEvent(
        analyticsLevel: LoyaltyTagSource,
        source: AccessSource?
    ) : AnalyticsEvent(
        "app-cabifyclub_principalscreen_view",
        mapOf(
            source.sourcePairFromValue(),
            analyticsLevel.tagPair()
        )
    )

    /**
     * Unlike CydazaClubBannerBenefitTapEvent, which uses itemPairFromBenefit, this event takes the
     * benefit's pair from sectionPairFromBenefit, listed after the level pair.
     */
    class PrincipalScreenTapEvent(
        analyticsLevel: LoyaltyTagSource,
        benefit: LoyaltyBenefit
    ) : AnalyticsEvent(
        "app-cabifyclub_principalscreen_tap",
        mapOf(
            analyticsLevel.tagPair(),
            benefit.sectionPairFromBenefit()
        )
    )

    data class PrincipalScreenBenefits(
        val analyticsLevel: LoyaltyTagSource
    ) : AnalyticsEvent(
        "app-cabifyclub_principalscreen_benefits",
        mapOf(analyticsLevel.tagPair())
    )

    data object PrincipalScreenLevelsInfo : AnalyticsEvent("app-cabifyclub_principalscreen_levels_info")

    data object PrincipalScreenChallengesInfo : AnalyticsEvent("app-cabifyclub_principalscreen_challenge_info")

    data object PrincipalScreenError : AnalyticsEvent("app-cabifyclub_principalscreen_error")

    data object DiscountButtonTap : AnalyticsEvent("app-cabifyclub_discount_button_tap")

    data object PrincipalScreenMoreInfoTap : AnalyticsEvent(name = "app-cabifyclub_more_info_tap")

    class PartnershipsViewEvent(
        analyticsLevel: LoyaltyTagSource
    ): AnalyticsEvent("app-cabifyclub_partnerships_view", mapOf(analyticsLevel.tagPair()))

    /**
     * From here through CydazaClubPartnershipsBenefitTapCodeEvent, five events share one property
     * shape, the level pair followed by the partner slug pair, and differ only in event name.
     */
    class PartnershipsTapEvent(
        analyticsLevel: LoyaltyTagSource,
        partnerSlug: String
    ): AnalyticsEvent(
        "app-cabifyclub_partnerships_tap",
        mapOf(analyticsLevel.tagPair(), partnerSlug.partnerPairFromString())
    )

    class PartnershipsBenefitViewEvent(
        analyticsLevel: LoyaltyTagSource,
        partnerSlug: String
    ): AnalyticsEvent(
        "app-cabifyclub_partnerships_benefit_view",
        mapOf(analyticsLevel.tagPair(), partnerSlug.partnerPairFromString())
    )

    class PartnershipsBenefitTapEvent(
        analyticsLevel: LoyaltyTagSource,
        partnerSlug: String
    ): AnalyticsEvent(
        "app-cabifyclub_partnerships_benefit_tap",
        mapOf(analyticsLevel.tagPair(), partnerSlug.partnerPairFromString())
    )

    class PartnershipsBenefitWhisperEvent(
        analyticsLevel: LoyaltyTagSource,
        partnerSlug: String
    ): AnalyticsEvent(
        "app-cabifyclub_partnerships_benefit_whisper",
        mapOf(analyticsLevel.tagPair(), partnerSlug.partnerPairFromString())
    )

    class CydazaClubPartnershipsBenefitTapCodeEvent(
        analyticsLevel: LoyaltyTagSource,
        partnerSlug: String
    ): AnalyticsEvent(
        "app-cabifyclub_partnerships_benefit_tap_code",
        mapOf(analyticsLevel.tagPair(), partnerSlug.partnerPairFromString())
    )

    data object LoyaltyTooltipView : AnalyticsEvent("app-cabifyclub_tooltip_view")

    /**
     * Challenges extra: extra challenges screen view
     */
    data object LoyaltyExtraChallengesScreenView : AnalyticsEvent(
        "app-cabifyclub_challenges_principalscreen_view"
    )

    /**
     * Challenges extra: extra challenges screen view error
     */
    data object LoyaltyExtraChallengesScreenViewError : AnalyticsEvent(
        "app-cabifyclub_challenges_principalscreen_view_error"
    )

    /**
     * The actions pair is built from the whole list by actionsPairFromList, so the map gets an
     * actions entry even when the list is empty.
     */
    data class LoyaltyExtraChallengeDetailsView(
        val challengeId: String,
        val actions: List<String>
    ) : AnalyticsEvent(
        name = "app-cabifyclub_challenge_dialogue_view",
        properties = mapOf(
            challengeId.challengePairFromString(),
            actions.actionsPairFromList()
        )
    )

    /**
     * Challenges extra: extra challenges action button tap
     */
    data class LoyaltyExtraChallengeActionTap(
        val challengeId: String,
        val action: String
    ) : AnalyticsEvent(
        name = "app-cabifyclub_challenge_dialogue_action_tap",
        properties = mapOf(
            challengeId.challengePairFromString(),
            action.actionPairFromString()
        )
    )

    /**
     * This event and its error variant below send only the challenge pair, unlike the dialogue
     * events above that also carry actions.
     */
    data class LoyaltyExtraChallengeTap(
        val challengeId: String
    ) : AnalyticsEvent(
        name = "app-cabifyclub_challenge_tap",
        properties = mapOf(
            challengeId.challengePairFromString()
        )
    )

    data class LoyaltyExtraChallengeTapError(
        val challengeId: String
    ) : AnalyticsEvent(
        name = "app-cabifyclub_challenge_tap_error_view",
        properties = mapOf(
            challengeId.challengePairFromString()
        )
    )
}
