/*
 * Maps each hint kind to a string value and back.
 */
package app.hint

enum class HintKind(val value: String) {
    CASH_DEBT("due_cash_payment"),
    HIGH_DEMAND("due_high_demand"),
    OPTIMUS_DISCOUNT("due_optimus_discount"),
    PRICE_DROP("price_watcher_hint"),
    UNKNOWN("unknown");

    companion object {
        /**
         * Scans every constant in turn; for example "price_watcher_hint" gives PRICE_DROP, and any
         * unlisted string gives UNKNOWN.
         */
        fun fromValue(value: String) : HintKind =
            values().firstOrNull() { it.value == value } ?: UNKNOWN
    }
}
