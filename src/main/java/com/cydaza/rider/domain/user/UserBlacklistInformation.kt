package com.cydaza.rider.domain.user

/** Whether the rider is blocked from requesting journeys, and why. */
data class UserBlacklistInformation(
    val isBlacklisted: Boolean,
    val reason: String? = null
)
