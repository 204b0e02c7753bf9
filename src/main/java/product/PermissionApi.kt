package product

import banner.BannerData
import components.price.PriceBreakdown
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.persistentListOf
import payment.BalanceDetails
import route.RouteStop

/**
 * What the product detail screen shows of a vehicle the rider can order: its picture, name, an
 * optional banner and tag, its price breakdown with the disclaimer, how the journey is paid, its
 * stops and the carbon-neutral note. [onboarding] is the product's onboarding, when it has one.
 */
data class PermissionApi(
    val imageUrl: String? = null,
    val title: String? = null,
    val banner: BannerData? = null,
    val tag: String? = null,
    val infoTitle: String? = null,
    val onboarding: String? = null,
    val priceBreakdown: ImmutableList<PriceBreakdown> = persistentListOf(),
    val priceDisclaimer: String? = null,
    val balanceDetails: BalanceDetails? = null,
    val paymentMethodText: String = "",
    val journeyStops: ImmutableList<RouteStop> = persistentListOf(),
    val carbonNeutralText: String = "",
)
