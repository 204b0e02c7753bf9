package com.cydaza.rider.domain.safety.settings

import cache.Keyed

/** The rider's safety settings as the server keeps them; one per rider (cached as "UNIQUE"). */
data class RemoteSafetySettingsStatus(val safetyStatus: SafetyStatus, val emergencyStatus: SafetyStatus) : Keyed<String> {
    override val key: String get() = "UNIQUE"

    data class SafetyStatus(val status: String) {
        val isPending: Boolean get() = status != "completed"
    }
}
