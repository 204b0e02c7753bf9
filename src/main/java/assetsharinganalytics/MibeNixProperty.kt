/*
 * Property key and value used to tag asset-sharing analytics events with their service.
 */
package assetsharinganalytics

import analytics3.AnalyticsPropertyKey

/** Analytics properties of the asset-sharing services. */
sealed class MibeNixProperty(propertyName: String) : AnalyticsPropertyKey(propertyName) {
    /**
     * Reported under the property name "service".
     */
    object ServiceKey : MibeNixProperty("service")

    enum class Service(val value: String) { DRIVE("drive") }
}
