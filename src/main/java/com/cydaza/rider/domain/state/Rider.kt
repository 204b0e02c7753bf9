package com.cydaza.rider.domain.state

import com.cydaza.rider.domain.utils.DontObfuscate
import java.io.Serializable

/**
 * The journey's rider; a guest rider has no id.
 */
@DontObfuscate
data class Rider(
    val name: String?,
    val id: String? = null
) : Serializable
