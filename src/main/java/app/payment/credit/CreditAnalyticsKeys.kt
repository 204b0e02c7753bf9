package app.payment.credit

import analytics3.AnalyticsPropertyKey

/** The properties of the credit screens' events. */
object CreditAnalyticsKeys {
    val SOURCE = AnalyticsPropertyKey("source")
    val HAS_SALDO = AnalyticsPropertyKey("has_saldo")
    val LOYALTY_LEVEL = AnalyticsPropertyKey("loyalty_level")
}
