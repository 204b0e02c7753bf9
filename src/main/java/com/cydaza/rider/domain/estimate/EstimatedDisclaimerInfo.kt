package com.cydaza.rider.domain.estimate

/** A disclaimer shown with a product's price. */
data class EstimatedDisclaimerInfo(
    val title: String?,
    val description: String,
    val type: String?,
    val iconUrl: String?,
)
