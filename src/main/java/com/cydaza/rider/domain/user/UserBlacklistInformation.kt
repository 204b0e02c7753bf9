package com.cydaza.rider.domain.user

import cache.Keyed
import com.google.gson.annotations.SerializedName

/** Whether the rider is blacklisted from the service; one is kept per user, under a fixed key. */
data class UserBlacklistInformation(@SerializedName("is_blacklisted") val isBlacklisted: Boolean) : Keyed<String> {
    override val key: String get() = "user_blacklist_information"
}
