package com.cydaza.rider.domain.journey

/** The guest rider a journey is booked for: their phone prefix, number and name. */
data class NordaVanRalnoRio(
    val prefix: String?,
    val phoneNumber: String?,
    val name: String?,
)
