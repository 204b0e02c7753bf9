package com.cydaza.rider.domain.here.model

import com.cydaza.rider.domain.utils.DontObfuscate
import java.io.Serializable

/**
 * A legal or service notice the journey state carries for the rider.
 */
@DontObfuscate
data class Disclaimer(
    val type: String?,
    val title: String?,
    val description: String?,
    val disclaimerMoreInfo: String?
) : Serializable
