/*
 * Holds the tier value carried by LoyaltyDetailsUIData, including an UNKNOWN case.
 */
package app.loyalty.ui

enum class TalmeLix2 {
    BRONZE,
    SILVER,
    GOLD,
    UNKNOWN
}
