/*
 * Maps the API's kind string for a price breakdown line to a type. from() matches six known
 * strings exactly and wraps any other string in Other, so value always gives back the string the
 * type was built from.
 */
package com.cydaza.rider.domain.estimate

/** The kind of a price breakdown line, by the API's value; an unknown value is kept as Other. */
sealed class SupplementType(val value: String) {
    /**
     * Each known kind is a plain class, not an object, so every from() call makes a new instance,
     * and two Totals are not equal; check the type or compare value instead.
     */
    class Total : SupplementType(TOTAL)
    class Surge : SupplementType(SURGE)
    class SurgeTip : SupplementType(SURGE_TIP)
    class Discount : SupplementType(DISCOUNT)
    class WaitingTime : SupplementType(WAITING_TIME)
    class PriceRecalculated : SupplementType(PRICE_RECALCULATED)
    class Other(value: String) : SupplementType(value)

    companion object {
        private const val TOTAL = "total"
        private const val SURGE = "surge"
        private const val SURGE_TIP = "surge_tip"
        private const val DISCOUNT = "discount"
        private const val WAITING_TIME = "waiting_time"
        private const val PRICE_RECALCULATED = "price_recalculated"

        /**
         * Matching is case-sensitive, so "Total" becomes Other("Total").
         */
        fun from(value: String): SupplementType = when (value) {
            TOTAL -> Total()
            SURGE -> Surge()
            SURGE_TIP -> SurgeTip()
            DISCOUNT -> Discount()
            WAITING_TIME -> WaitingTime()
            PRICE_RECALCULATED -> PriceRecalculated()
            else -> Other(value)
        }
    }
}
