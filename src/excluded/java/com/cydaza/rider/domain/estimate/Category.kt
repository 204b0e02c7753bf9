/*
 * Groups the estimated vehicle types offered under one estimation type.
 */
package com.cydaza.rider.domain.estimate

import com.cydaza.rider.domain.utils.DontObfuscate

@DontObfuscate
data class Category(
        val type: EstimationType,
        val vehicles: List<EstimatedVehicleType>
)
