package com.cydaza.rider.domain.estimate

/** A product's surge figures as the analytics track them. */
data class EstimatedVehicleTypeSurgeTracking(
    val totalPriceEstimation: Int,
    val currency: String,
    val surgeMultiplier: String,
    val surgeAmount: String,
)
