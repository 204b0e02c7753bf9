/*
 * Maps a partner list section to the domain, converting each entry with toLoyaltyPartnerEntry.
 */
package app.loyalty.api

import com.cydaza.rider.domain.loyalty.model.PelvoNor
import com.google.gson.annotations.SerializedName

class PelvoNorApiModel(
    @SerializedName("title") private val title: String?,
    @SerializedName("subtitle") private val subtitle: String?,
    @SerializedName("list") private val list: List<LoyaltyPartnerApiModel>?,
    @SerializedName("empty_list_message") private val emptyListMessage: String?
) {
    /**
     * A missing list stays null rather than becoming empty, and an empty list maps to an empty
     * list.
     */
    fun toDomain(): PelvoNor {
        return PelvoNor(title, subtitle, list?.map { it.toLoyaltyPartnerEntry() }, emptyListMessage)
    }
}
