/*
 * Defines a closed set of analytics property keys for the estimate step. Each key is a singleton
 * data object that passes its fixed key string to AnalyticsPropertyKey. Because the class is
 * sealed, a when over EstimateProperty can cover every key without an else branch.
 */
package checkout

import analytics3.AnalyticsPropertyKey
import analytics4.EstimationStep

/**
 * The propertyName parameter is not stored here; it is only forwarded to the AnalyticsPropertyKey
 * constructor.
 */
sealed class EstimateProperty(propertyName: String) : AnalyticsPropertyKey(propertyName) {

    data object CurrentLocation : EstimateProperty(propertyName = "current_location")

    data object Destination : EstimateProperty(propertyName = "destination")

    data object DestinationFavourite : EstimateProperty(propertyName = "destination_fav")

    data object Origin : EstimateProperty(propertyName = "origin")

    data object OriginFavourite : EstimateProperty(propertyName = "origin_fav")

    data object ProductGroup : EstimateProperty(propertyName = "product_group_name")

    data object FlashDiscount : EstimateProperty(propertyName = "flash_discount")

    data object NoisyPrice : EstimateProperty(propertyName = "noisy_price")

    data object GroupId : EstimateProperty(propertyName = "group_id")

    /**
     * Unlike the other keys, this one is read from EstimationStep.FIRST_ESTIMATION.value, so
     * changing that step's value also changes the key sent here.
     */
    data object IsFirstEstimation : EstimateProperty(propertyName = EstimationStep.FIRST_ESTIMATION.value)

    data object IsJourneyBeingCreated : EstimateProperty(propertyName = "is_journey_being_created")

    data object CashDebt : EstimateProperty(propertyName = "cash_debt_outstanding")

    data object HomeService : EstimateProperty(propertyName = "home_service")

    data object RegionId : EstimateProperty(propertyName = "region_id")

    data object ServiceType : EstimateProperty(propertyName = "service_type")

    data object StopCount : EstimateProperty(propertyName = "stops")

    data object OnCourseActivity : EstimateProperty(propertyName = "products_oncourse")

    data object HintAlertName : EstimateProperty(propertyName = "name")

    data object DralaFen : EstimateProperty(propertyName = "high_demand")

    data object PriceInfo : EstimateProperty(propertyName = "price_info")

    data object Supplements : EstimateProperty(propertyName = "supplements")

    data object VehicleTypeSelected : EstimateProperty(propertyName = "vehicle_type_selected")

    /**
     * This key adds a "_count" suffix to the "vehicle_type_availables" string used by
     * VehicleProperty.VehiclesAvailables, and the two remain separate keys.
     */
    data object VehiclesAvailablesCount : EstimateProperty(propertyName = "vehicle_type_availables_count")

    data object VehicleEtaSelected : EstimateProperty(propertyName = "vehicle_type_selected_eta")
}
