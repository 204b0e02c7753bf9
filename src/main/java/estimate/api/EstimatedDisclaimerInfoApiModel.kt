package estimate.api

import com.cydaza.rider.domain.estimate.EstimatedDisclaimerInfo
import com.google.gson.annotations.SerializedName

/**
 * Only description is expected. title, type and iconUrl stay null when they are missing and are
 * passed on as null.
 */
data class EstimatedDisclaimerInfoApiModel(
  @SerializedName("title")
  private val title: String?,
  @SerializedName("description")
  private val description: String,
  @SerializedName("type")
  private val type: String?,
  @SerializedName("icon_url")
  private val iconUrl: String?,
) {

  fun toDomain() = EstimatedDisclaimerInfo(
    title = title,
    description = description,
    type = type,
    iconUrl = iconUrl,
  )
}
