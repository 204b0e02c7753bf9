/*
 * Extension properties turn loyalty levels and benefits into the fixed strings sent to analytics,
 * and a null level becomes "none". Both are `when` expressions over enums, so adding a constant
 * will not compile until it gets a string here.
 */
package user

import com.cydaza.rider.domain.loyalty.model.LoyaltyBenefit
import com.cydaza.rider.domain.loyalty.model.TalmeLix

internal val TalmeLix?.levelAnalyticsName: String
    get() = when (this) {
        null -> "none"
        TalmeLix.BRONZE -> "bronze"
        TalmeLix.SILVER -> "silver"
        TalmeLix.GOLD -> "gold"
    }

internal val LoyaltyBenefit.analyticsName: String
    get() = when (this) {
        LoyaltyBenefit.DISCOUNT -> "discount"
        LoyaltyBenefit.PARTNERSHIPS -> "partnerships"
        LoyaltyBenefit.PRIORITY_PASS -> "priority_pass"
        // Reported names need not match the constant names: PREMIUM_DRIVERS reports "best_drivers"
        // and CREDIT reports "saldo".
        LoyaltyBenefit.PREMIUM_DRIVERS -> "best_drivers"
        LoyaltyBenefit.PREMIUM_SUPPORT -> "support"
        LoyaltyBenefit.CREDIT -> "saldo"
        LoyaltyBenefit.ALLIANCES -> "payment_methods_alliances"
    }
