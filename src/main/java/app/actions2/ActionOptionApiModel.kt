/*
 * Holds one action option as parsed by Gson; only action_id and text are declared non-nullable.
 */
package app.actions2

import com.google.gson.annotations.SerializedName

data class ActionOptionApiModel(
  @SerializedName("action_id") val actionId: String,
  @SerializedName("text") val text: String,
  @SerializedName("deeplink") val deeplink: String?,
  @SerializedName("style") val style: String?,
  @SerializedName("track_id") val trackId: String?
)
