/*
 * Parses user statistics with optional totals and invite and external URLs, and converts them to
 * UserStats.
 */
package companyapi

import com.google.gson.annotations.SerializedName
import jl.UserStats

internal data class MyCompanyUserStatsApiModel(
    @SerializedName("totals") val totals: MyCompanyUserStatsTotal?,
    @SerializedName("invite_users_url") val inviteUsersUrl: String?,
    @SerializedName("external_users_url") val externalUsersUrl: String?,
)

/**
 * A missing totals object stays null rather than becoming zero counts.
 */
internal fun MyCompanyUserStatsApiModel.toUserStats() = UserStats(
    totals = totals?.toUserStatsTotal(),
    inviteUsersUrl = inviteUsersUrl,
    externalUsersUrl = externalUsersUrl,
)
