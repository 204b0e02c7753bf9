/*
 * Two notification analytics keys, each a singleton that forwards its fixed string to
 * AnalyticsPropertyKey.
 */
package checkout

import analytics3.AnalyticsPropertyKey

sealed class NotificationProperty(propertyName: String) : AnalyticsPropertyKey(propertyName) {

    data object SmartPriceDrop : NotificationProperty(propertyName = "smart_price_drop")

    data object NotificationsAvailable : NotificationProperty(propertyName = "notifications_available")
}
