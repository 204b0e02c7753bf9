package com.cydaza.rider.domain.state

import com.cydaza.rider.domain.utils.DontObfuscate
import java.io.Serializable

/**
 * The journey's rider; a guest rider has no id.
 */
@DontObfuscate
data class Rider(
    val name: String?,
    val id: String? = null,
    /** Set on a journey being created without a guest: the placeholder the creation gives. */
    val guestId: String? = null
) : Serializable
