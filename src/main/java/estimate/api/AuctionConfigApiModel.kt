package estimate.api

import com.cydaza.rider.domain.auction.AuctionConfig
import com.google.gson.annotations.SerializedName

data class AuctionConfigApiModel(
  @SerializedName("recommended_price_in_cents")
  private val recommendedPriceInCents: Long,
  @SerializedName("min_price_in_cents")
  private val minPriceInCents: Long,
  @SerializedName("max_price_in_cents")
  private val maxPriceInCents: Long,
  @SerializedName("step_in_cents")
  private val stepInCents: Long,
  @SerializedName("currency")
  private val currency: String,
) {
  /**
   * No ordering check between min, recommended and max prices happens here; values pass through as
   * received.
   */
  fun toDomain(): AuctionConfig = AuctionConfig(
    recommendedPriceInCents = recommendedPriceInCents,
    minPriceInCents = minPriceInCents,
    maxPriceInCents = maxPriceInCents,
    stepInCents = stepInCents,
    currency = currency,
  )
}
