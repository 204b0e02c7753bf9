/*
 * Lists the kinds of benefit a loyalty benefits entry can be tagged with.
 */
package app.loyalty.ui

enum class BenefitType {
    DISCOUNT,
    PREMIUM_SUPPORT,
    PRIORITY_PASS,
    PREMIUM_DRIVERS,
    PARTNERSHIPS,
    CREDIT,
    ALLIANCES,
}
