package jl

import userstats.UserStatsTotal
import users.User

/** The company's user counts and the links it shares; externalUsersUrl is set only for a non-micro company. */
data class UserStats(
    val totals: UserStatsTotal?,
    val inviteUsersUrl: String?,
    val externalUsersUrl: String?,
)

/** The users of one activation state. */
data class UserSection(val items: List<User>)

/** An amount as the server formats it. */
data class Money(val formatted: String, val currency: String, val amount: Float)
