/*
 * Reads the remaining compliance time in seconds and passes it unchanged to ComplianceInfo as
 * timeInSeconds.
 */
package estimate.api

import com.google.gson.annotations.SerializedName
import compliance.ComplianceInfo

data class ComplianceInfoApiModel(
  @SerializedName("remaining_time_in_seconds")
  private val remainingTime: Long,
) {
  fun toDomain(): ComplianceInfo {
    return ComplianceInfo(
      timeInSeconds = remainingTime
    )
  }
}
