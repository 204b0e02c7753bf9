package com.cydaza.rider.domain.estimate

/** A product's icon URLs. */
data class EstimatedVehicleIcons(val default: String?)
