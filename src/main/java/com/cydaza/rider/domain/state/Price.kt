package com.cydaza.rider.domain.state

import com.cydaza.rider.domain.utils.DontObfuscate
import java.io.Serializable

/**
 * The journey's price as the state gives it, already formatted.
 */
@DontObfuscate
data class Price(val priceFormatted: String) : Serializable
