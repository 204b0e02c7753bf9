package app.actions2

import app.actions.SingleActionRequested
import app.errors.ErrorStyle
import com.google.gson.annotations.SerializedName

data class SingleActionRequestedApiModel(
  @SerializedName("title") val title: String?,
  @SerializedName("message") val message: String,
  @SerializedName("image_url") val imageUrl: String?,
  @SerializedName("error_style") val errorStyle: String?,
  @SerializedName("track_id") val trackId: String?,
  @SerializedName("custom_action") val action: ActionOptionApiModel
) {

  /**
   * The image URL passes through without normalize here. The error style string is resolved by
   * ErrorStyle.fromValue, and custom_action goes through mapActionOption.
   */
  fun toDomain() = SingleActionRequested(
      title = title,
      message = message,
      imageUrl = imageUrl,
      errorStyle = ErrorStyle.fromValue(errorStyle),
      trackId = trackId,
      customAction = action.mapActionOption()
  )
}
