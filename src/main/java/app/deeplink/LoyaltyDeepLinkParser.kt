/*
 * Resolves "/loyalty_program" links to the loyalty screen, choosing a section from the second path
 * segment. For the benefits section, the tier comes from the "level" query parameter. Unknown or
 * missing segments still open the loyalty screen with no section.
 */
package app.deeplink

import android.net.Uri

import app.loyalty.analytics.AnalyticsEvent
import app.destination.AppDestination
import app.destination.DestinationViewState

import com.cydaza.rider.domain.loyalty.model.TalmeLix
import com.cydaza.rider.presentation.loyalty.principalscreen.LoyaltyActivity
import com.cydaza.rider.presentation.loyalty.principalscreen.model.LoyaltyActivityNavSection

internal class LoyaltyDeepLinkParser : DeepLinkParser() {

    /**
     * Matching is exact and case-sensitive, so "Gold", an unknown word or a missing parameter all
     * give null.
     */
    fun parseLevel(level: String?): TalmeLix? {
        return when (level) {
            "bronze" -> TalmeLix.BRONZE
            "silver" -> TalmeLix.SILVER
            "gold" -> TalmeLix.GOLD
            else -> null
        }
    }

    /**
     * Every loyalty link goes through here, marking the access source as a deep link; a null
     * section opens the screen without preselecting one.
     */
    fun loyaltyAction(section: LoyaltyActivityNavSection?
                              = null) = DestinationViewState.AppLinkDestinationViewState(
        destination = AppDestination.LOYALTY,
        extras = LoyaltyActivity.build(AnalyticsEvent.AccessSource.DEEPLINK, section)
    )

    /**
     * Only paths starting with "/loyalty_program" are considered; anything else returns null.
     */
    override fun parse(uri: Uri): DestinationViewState.AppLinkDestinationViewState?
        = uri.path?.takeIf { it.startsWith("/loyalty_program") }
            ?.let {
                // The segment after "/loyalty_program" picks the section:
                // "/loyalty_program/benefits?level=gold" gives Benefits(GOLD), and a benefits link
                // without a recognised level falls back to BRONZE. An unknown segment or none at
                // all gives the default loyalty action.
                uri.pathSegments.getOrNull(1)
                    ?.let { path ->
                        when (path) {
                            "benefits" -> parseLevel(uri.getQueryParameter("level"))
                                                                .let { it ?: TalmeLix.BRONZE }
                                                                .let { loyaltyAction(LoyaltyActivityNavSection.Benefits(it)) }
                            "challenges" -> loyaltyAction(LoyaltyActivityNavSection.Challenges)
                            "partners" -> loyaltyAction(LoyaltyActivityNavSection.Partners)
                            "discount" -> loyaltyAction(LoyaltyActivityNavSection.Discount)
                            "bank_allies" -> loyaltyAction(LoyaltyActivityNavSection.Alliances)
                            else -> loyaltyAction()
                        }

                    } ?: loyaltyAction()
            }

}
