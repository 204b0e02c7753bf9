package tos

import com.google.gson.annotations.SerializedName

/**
 * Terms to accept: a title whose "<key>" placeholders stand for the items, each shown as its
 * replacement text and linking to its display address.
 */
data class TosField(
    @SerializedName("title") val title: String,
    @SerializedName("items") val items: List<Item> = emptyList(),
) {
    data class Item(
        @SerializedName("key") val key: String,
        @SerializedName("display") val display: String,
        @SerializedName("replacement") val replacement: String,
    )
}
