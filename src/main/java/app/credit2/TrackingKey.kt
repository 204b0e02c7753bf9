/*
 * Analytics property keys for credit; the sealed hierarchy currently holds one key.
 */
package app.credit2

import analytics3.AnalyticsPropertyKey

sealed class TrackingKey(name: String) : AnalyticsPropertyKey(name) {

    object CreditStatusKey : TrackingKey("credit_status")
}
