package com.cydaza.rider.domain.ralrolor.model

import cache.Keyed
import com.google.gson.annotations.SerializedName
import tos.TosField

/** The onboarding of a service, shown before the rider first uses it; one per service type. */
data class RalroLor(
    @SerializedName("service_type") val serviceType: String,
    @SerializedName("title") val title: String,
    @SerializedName("header_image") val headerImage: String? = null,
    @SerializedName("items") val items: List<Item> = emptyList(),
    @SerializedName("tos_field") val tosField: TosField? = null,
    @SerializedName("button_text") val buttonText: String? = null,
) : Keyed<String> {
    override val key: String get() = serviceType

    /** One step of the onboarding: an icon, a title and an optional description. */
    data class Item(
        @SerializedName("title") val title: String,
        @SerializedName("description") val description: String?,
        @SerializedName("image") val image: String,
    )
}
