/*
 * The safety info response as Gson reads it, each entry convertible to a domain item.
 */
package safetyinfo

import com.cydaza.rider.domain.safety.SyviDexInfoItem
import com.google.gson.annotations.SerializedName

/** Body of GET /rider/v1/safety/info: the safety centre's entries from the server. */
data class SafetyHomeInfoApiModel(val items: List<Item> = emptyList()) {
    /**
     * Only targetUrl needs a mapped name (target_url); the other fields match their JSON keys.
     */
    data class Item(
        val id: String,
        val type: String,
        val title: String,
        val subtitle: String? = null,
        @SerializedName("target_url") val targetUrl: String? = null,
        val details: List<String>? = null,
    ) {
        /**
         * A missing details list becomes an empty one.
         */
        fun toDomain() = SyviDexInfoItem(id, type, title, subtitle, targetUrl, details.orEmpty())
    }
}
