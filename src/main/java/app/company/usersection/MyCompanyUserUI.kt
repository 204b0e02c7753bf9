/*
 * Display model for one company user; both URLs may be null.
 */
package app.company.usersection

import users.UserStatus

data class MyCompanyUserUI(
        val avatarUrl: String?,
        val fullName: String,
        val role: String,
        val id: String,
        val state: UserStatus,
        val externalUrl: String?
)
