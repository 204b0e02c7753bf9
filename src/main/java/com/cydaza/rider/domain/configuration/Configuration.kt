package com.cydaza.rider.domain.configuration

import cache.Keyed
import com.cydaza.rider.domain.mobiledata.MobileData
import com.google.gson.annotations.SerializedName

/** The server's configuration for one app context (GET configuration?context=...). */
data class Configuration(
    @SerializedName("context") val context: String,
    @SerializedName("mobile_data") val mobileData: MobileData
) : Keyed<String> {
    override val key: String get() = context
}
