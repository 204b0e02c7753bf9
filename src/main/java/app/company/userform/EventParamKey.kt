/*
 * Defines a fixed set of analytics property keys, each a singleton that passes its property name
 * to AnalyticsPropertyKey; UserManagementEvent uses them as property map keys.
 */
package app.company.userform

import analytics3.AnalyticsPropertyKey

sealed class EventParamKey(propertyName: String) : AnalyticsPropertyKey(propertyName) {
    data object State : EventParamKey("state")
    data object EditedKeys : EventParamKey("edited_keys")
    data object Item : EventParamKey("item")
    data object Action : EventParamKey("action")
    data object Success : EventParamKey("success")
    data object Confirmed : EventParamKey("confirmed")
}
