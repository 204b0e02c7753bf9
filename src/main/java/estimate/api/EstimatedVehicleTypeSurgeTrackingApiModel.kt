package estimate.api

import com.cydaza.rider.domain.estimate.EstimatedVehicleTypeSurgeTracking
import com.google.gson.annotations.SerializedName

/**
 * surge_percentage goes into surgeMultiplier. Both surge fields stay strings and are passed
 * through without being parsed as numbers, while totalPriceEstimation is read as an Int.
 */
data class EstimatedVehicleTypeSurgeTrackingApiModel(
    @SerializedName("total_price_estimation")
    private val totalPriceEstimation: Int,
    @SerializedName("currency")
    private val currency: String,
    @SerializedName("surge_percentage")
    private val surgeMultiplier: String,
    @SerializedName("surge_amount")
    private val surgeAmount: String,
) {
  fun toDomain(): EstimatedVehicleTypeSurgeTracking {
    return EstimatedVehicleTypeSurgeTracking(
      totalPriceEstimation = totalPriceEstimation,
      currency = currency,
      surgeMultiplier = surgeMultiplier,
      surgeAmount = surgeAmount,
    )
  }
}
