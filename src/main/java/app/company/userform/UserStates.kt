package app.company.userform

import users.UserStatus

/** The server's state name ("active", "pending", "disabled") as a UserStatus. */
internal fun String.toUserState(): UserStatus = UserStatus.valueOf(uppercase())
