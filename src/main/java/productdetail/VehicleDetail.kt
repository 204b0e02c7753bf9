package productdetail

import banner.BannerData
import components.price.PriceBreakdown
import service.ServiceType

/**
 * The vehicle the product detail screen is opened for (FlowNavigator.goToProductDetail): the
 * estimated product's name, description, picture and service, its price breakdown and disclaimer,
 * carbon-neutral note and an optional banner (the surge notice).
 */
data class VehicleDetail(
    val name: String,
    val description: String?,
    val imageUrl: String?,
    val serviceType: ServiceType,
    val priceBreakdown: List<PriceBreakdown>,
    val priceDisclaimer: String?,
    val carbonNeutralText: String?,
    val banner: BannerData? = null,
)
