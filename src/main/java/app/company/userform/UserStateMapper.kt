package app.company.userform

import user.EmailField
import app.company.userform.UserManagementEvent.UserState

/**
 * Extension function to map EmailField state to UserState analytics value
 */
internal fun EmailField.toUserState(): UserState = when (this) {
    // There is no else branch, so a new EmailField value will not compile here until it is mapped.
    EmailField.ACTIVE -> UserState.ACTIVATED
    EmailField.PENDING -> UserState.PENDING
    EmailField.DISABLED -> UserState.DEACTIVATED
}
