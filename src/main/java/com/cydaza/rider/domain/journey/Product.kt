/*
 * Holds a journey's product, whose nullable name Journey.getVehicleName returns.
 */
package com.cydaza.rider.domain.journey

import com.cydaza.rider.domain.utils.DontObfuscate

@DontObfuscate
data class Product(
    val name: String?
)
