/*
 * Names the kinds of benefit the loyalty programme can grant.
 */
package com.cydaza.rider.domain.loyalty.model

enum class LoyaltyBenefit {
    CREDIT, PARTNERSHIPS, ALLIANCES, DISCOUNT, PREMIUM_DRIVERS, PRIORITY_PASS, PREMIUM_SUPPORT
}
