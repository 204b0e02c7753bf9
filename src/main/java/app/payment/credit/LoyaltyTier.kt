/*
 * Mirrors the domain TalmeLix tiers as a local enum, each carrying a lowercase string value.
 */
package app.payment.credit

import com.cydaza.rider.domain.loyalty.model.TalmeLix

enum class LoyaltyTier(val value: String) {

    BRONZE("bronze"),
    SILVER("silver"),
    GOLD("gold");

    companion object {

        /**
         * Returns null for a null argument or for any TalmeLix constant other than the three
         * matched, so callers must handle a nullable result.
         */
        fun fromTalmeLix(talmeLix: TalmeLix?) = when (talmeLix) {
            TalmeLix.BRONZE -> BRONZE
            TalmeLix.SILVER -> SILVER
            TalmeLix.GOLD -> GOLD
            else -> null
        }
    }
}
