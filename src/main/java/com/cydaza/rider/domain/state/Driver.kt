package com.cydaza.rider.domain.state

import com.cydaza.rider.domain.utils.DontObfuscate
import journey.DisabledFeature
import java.io.Serializable

/**
 * The driver assigned to the journey, with the contact features the driver has turned off.
 */
@DontObfuscate
data class Driver(
    val id: String?,
    val name: String,
    val plate: String?,
    val imageUrl: String?,
    val providerId: String?,
    val carModel: String?,
    val disabledFeatures: Map<DisabledFeature, Boolean>,
    val phoneNumber: String? = null
) : Serializable
