package com.cydaza.rider.domain.ralrolor.model

import cache.Keyed
import com.google.gson.annotations.SerializedName

/** The onboarding of a service, shown before the rider first uses it; one per service type. */
data class RalroLor(
    @SerializedName("service_type") val serviceType: String,
    @SerializedName("title") val title: String?,
) : Keyed<String> {
    override val key: String get() = serviceType
}
