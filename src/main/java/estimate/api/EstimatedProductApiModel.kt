package estimate.api

import clock.Clock
import com.cydaza.rider.domain.estimate.EstimatedProduct
import com.google.gson.annotations.SerializedName
import pricing.Price2
import service.ServiceType
import rider.ServiceTypeApiModel
import rider.toServiceType

data class EstimatedProductApiModel(
  @SerializedName("_id")
  private val idLegacy: String?,
  @SerializedName("allow_auction")
  private val allowAuction: Boolean?,
  @SerializedName("carbon_neutral")
  private val carbonNeutralText: String?,
  @SerializedName("credit")
  private val credit: Boolean,
  @SerializedName("compliance_info")
  private val complianceInfo: ComplianceInfoApiModel?,
  @SerializedName("description")
  private val description: String,
  @SerializedName("disclaimer")
  private val priceDisclaimer: String?,
  @SerializedName("disclaimer_info")
  private val disclaimerInfo: EstimatedDisclaimerInfoApiModel?,
  @SerializedName("distance_formatted")
  private val distanceFormatted: String?,
  @SerializedName("eta_in_seconds")
  private val etaInSeconds: Long?,
  @SerializedName("eta_for_tracking")
  private val etaForTracking: String?,
  @SerializedName("free_time_to_cancel_in_seconds")
  private val freeTimeToCancelInSeconds: Int?,
  @SerializedName("group_id")
  private val groupId: String?,
  @SerializedName("has_surge")
  private val hasSurge: Boolean,
  @SerializedName("icons")
  private val icon: EstimatedVehicleIconsApiModel?,
  @SerializedName("id")
  private val id: String?,
  @SerializedName("keep_price_radio")
  private val keepPriceRadio: Int?,
  @SerializedName("name")
  private val name: String,
  @SerializedName("noisy_price")
  private val noisyPrice: Boolean?,
  @SerializedName("noisy_optimus")
  private val noisyOptimus: Boolean?,
  @SerializedName("payments_config")
  private val paymentConfig: EstimatedVehiclePaymentConfigApiModel?,
  @SerializedName("popup_display")
  private val popupDisplay: PopupDisplayApiModel?,
  @SerializedName("price")
  private val price: Price2?,
  @SerializedName("service_type")
  private val serviceType: ServiceTypeApiModel?,
  @SerializedName("subtitle")
  private val subtitle: EstimatedProductSubtitleApiModel,
  @SerializedName("slug")
  private val slug: String?,
  @SerializedName("tag")
  private val tag: TagApiModel?,
  @SerializedName("ttl")
  private val ttlInSeconds: Int?,
  @SerializedName("track")
  private val infoForTracking: EstimatedVehicleTypeSurgeTrackingApiModel?,
  @SerializedName("auction_config")
  private val auctionConfig: AuctionConfigApiModel?,
  @SerializedName("onboarding")
  private val onboardingKey: String?,
  @SerializedName("reserve_min_time")
  private val reserveMinTimeFromRequest: Long?,
) {

  // The clock is read on each call, so converting the same response twice gives different
  // receivedAtLocalTime values.
  fun toDomain(timeProvider: Clock) = EstimatedProduct(
    auctionConfig = auctionConfig?.toDomain(),
    carbonNeutralText = carbonNeutralText,
    credit = credit,
    complianceInfo = complianceInfo?.toDomain(),
    description = description,
    priceDisclaimer = priceDisclaimer,
    disclaimerInfo = disclaimerInfo?.toDomain(),
    distanceFormatted = distanceFormatted,
    etaInSeconds = etaInSeconds ?: 0L,
    etaForTracking = etaForTracking ?: "",
    freeTimeToCancelInSeconds = freeTimeToCancelInSeconds,
    groupId = groupId,
    hasSurge = hasSurge,
    icon = icon?.toDomain(),
    id = id ?: idLegacy!!,
    keepPriceRadio = keepPriceRadio,
    name = name,
    noisyPrice = noisyPrice ?: false,
    noisyOptimus = noisyOptimus ?: false,
    paymentConfig = paymentConfig?.toDomain(),
    price = price?.toDomain(),
    receivedAtLocalTime = timeProvider.currentTimeMillis(),
    popupDisplay = popupDisplay?.toDomain(),
    serviceType = serviceType?.toServiceType() ?: ServiceType.Standard,
    subtitle = subtitle.toDomain(),
    slug = slug ?: "",
    tag = tag?.toDomain(),
    ttlInSeconds = ttlInSeconds,
    infoForTracking = infoForTracking?.toDomain(),
    onboardingKey = onboardingKey,
    reserveMinTimeFromRequest = reserveMinTimeFromRequest,
  )
}
