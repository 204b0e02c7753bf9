/*
 * Parses the users listed under "items" and converts each, keeping their order, into a
 * UserSection.
 */
package companyapi

import com.google.gson.annotations.SerializedName
import jl.UserSection

internal data class MyCompanyUserSectionApiModel(
    @SerializedName("items") val items: List<MyCompanyUser>,
)

internal fun MyCompanyUserSectionApiModel.toUserSection() = UserSection(
    items = items.map { it.toUser() },
)
