/*
 * Parses current, active and pending user counts and copies them unchanged into UserStatsTotal.
 */
package companyapi

import com.google.gson.annotations.SerializedName
import userstats.UserStatsTotal

internal data class MyCompanyUserStatsTotal(
    @SerializedName("current") val current: Int,
    @SerializedName("active") val active: Int,
    @SerializedName("pending") val pending: Int,
)

internal fun MyCompanyUserStatsTotal.toUserStatsTotal() = UserStatsTotal(
    current = current,
    active = active,
    pending = pending,
)
