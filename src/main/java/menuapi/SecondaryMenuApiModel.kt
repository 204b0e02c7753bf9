package menuapi

import com.google.gson.annotations.SerializedName

/** GET rider/api/v2/menus/sidebar: the server's menu entries and the ids of the entries to hide. */
data class SecondaryMenuApiModel(
    @SerializedName("items") val items: List<SecondaryMenuItemApiModel>?,
    @SerializedName("hidden_items") val hiddenItems: List<String>?,
)

/**
 * One entry: [url] makes it a link; [section] is a section id of the menu (main when absent);
 * [notification] is a badge text with its importance (normal, warning, info, verbose).
 */
data class SecondaryMenuItemApiModel(
    @SerializedName("id") val id: String,
    @SerializedName("title") val title: String?,
    @SerializedName("priority") val priority: Int?,
    @SerializedName("icon_url") val iconUrl: String?,
    @SerializedName("url") val url: String?,
    @SerializedName("section") val section: String?,
    @SerializedName("subtitle") val subtitle: String?,
    @SerializedName("link_text") val linkText: String?,
    @SerializedName("notification") val notification: String?,
    @SerializedName("notification_importance") val notificationImportance: String?,
)
