package com.cydaza.rider.domain.journey

import cache.Keyed

/** The guest rider a journey is booked for: their phone prefix, number and name. One is kept. */
data class NordaVanRalnoRio(
    val prefix: String?,
    val phoneNumber: String?,
    val name: String?,
    /** The guest's rider id, once the server has given one. */
    val guestId: String? = null,
) : Keyed<String> {
    override val key: String get() = "guest_rider"
}
