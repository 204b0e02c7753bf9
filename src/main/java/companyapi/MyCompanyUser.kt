/*
 * Parses a company user from JSON and maps it to the domain User.
 */
package companyapi

import com.google.gson.annotations.SerializedName
import users.User
import app.company.userform.toUserState

internal data class MyCompanyUser(
    @SerializedName("avatar_url") val avatarUrl: String?,
    @SerializedName("full_name") val fullName: String,
    @SerializedName("role") val role: String,
    @SerializedName("id") val id: String,
    @SerializedName("state") val state: String,
    @SerializedName("external_url") val externalUrl: String?,
)

/**
 * Only state is transformed, through toUserState; the nullable avatar and external URLs pass
 * through, so a missing value stays null.
 */
internal fun MyCompanyUser.toUser() = User(
    avatarUrl = avatarUrl,
    fullName = fullName,
    role = role,
    id = id,
    state = state.toUserState(),
    externalUrl = externalUrl,
)
