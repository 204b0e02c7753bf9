/*
 * Converts activation statuses to user statuses and user records to UI models, copying each field
 * one to one.
 */
package app.company.usersection

import users.User
import users.UserStatus

/**
 * Each ActivationStatus maps to the UserStatus of the same name.
 */
internal fun ActivationStatus.toSectionStatus(): UserStatus = when (this) {
    ActivationStatus.ACTIVE -> UserStatus.ACTIVE
    ActivationStatus.PENDING -> UserStatus.PENDING
    ActivationStatus.DISABLED -> UserStatus.DISABLED
}

/**
 * The fields carry over unchanged.
 */
internal fun User.toUserUi(): MyCompanyUserUI = MyCompanyUserUI(
    avatarUrl = avatarUrl, fullName =
    fullName, role = role, id = id, state = state, externalUrl = externalUrl
)
