package com.cydaza.rider.domain.user

import cache.Keyed
import com.google.gson.annotations.SerializedName

/**
 * Whether the rider is blacklisted from the service; one is kept per user, under a fixed key. A
 * blacklisted rider's information gives the reason and the message the home screen shows.
 */
data class UserBlacklistInformation(
    @SerializedName("is_blacklisted") val isBlacklisted: Boolean,
    @SerializedName("reason") val reason: String = "",
    @SerializedName("message") val message: UserBlacklistInformationMessage? = null,
) : Keyed<String> {
    override val key: String get() = "user_blacklist_information"
}

/** What a blacklisted rider is told, and where to write to the support team. */
data class UserBlacklistInformationMessage(
    @SerializedName("title") val title: String,
    @SerializedName("message") val message: String,
    @SerializedName("icon") val icon: String,
    @SerializedName("contact_form_url") val contactFormUrl: String,
)
