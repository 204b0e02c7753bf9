/*
 * Closed set of vehicle analytics property keys, each a singleton data object forwarding its key
 * string to AnalyticsPropertyKey. Because the class is sealed, a when over VehicleProperty can be
 * exhaustive.
 */
package checkout

import analytics3.AnalyticsPropertyKey

sealed class VehicleProperty(propertyName: String) : AnalyticsPropertyKey(propertyName) {

    data object ProductName : VehicleProperty(propertyName = "product_name")

    data object ProductSlug : VehicleProperty(propertyName = "product_slug")

    data object Eta : VehicleProperty(propertyName = "eta")

    data object StartType : VehicleProperty(propertyName = "start_type")

    data object VehiclesAvailables : VehicleProperty(propertyName = "vehicle_type_availables")

    data object VehiclesAvailablesEta : VehicleProperty(propertyName = "vehicle_type_availables_eta")
}
