package userstats

/** How many of the company's users there are, and how many are active or pending. */
data class UserStatsTotal(val current: Int, val active: Int, val pending: Int)
