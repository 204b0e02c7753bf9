/*
 * Holds a requested-action payload parsed by Gson: a required message and track id, a list of
 * action options, and an optional extra option.
 */
package app.actions2

import com.google.gson.annotations.SerializedName

data class ActionRequestedApiModel(
  @SerializedName("image_url") val imageUrl: String?,
  @SerializedName("title") val title: String?,
  @SerializedName("message") val message: String,
  @SerializedName("track_id") val trackId: String,
  @SerializedName("actions") val actions: List<ActionOptionApiModel>,
  @SerializedName("extra_action") val extraAction: ActionOptionApiModel?
)
