/*
 * Gson target for an error body whose "error" object is read as a SingleActionRequestedApiModel.
 */
package estimate.api

import app.actions2.SingleActionRequestedApiModel
import com.google.gson.annotations.SerializedName

class ErrorResponseApiModel(
  @SerializedName("error")
  val error: SingleActionRequestedApiModel,
)
