package users

/** A user of the rider's company. */
data class User(
    val avatarUrl: String?,
    val fullName: String,
    val role: String,
    val id: String,
    val state: UserStatus,
    val externalUrl: String?,
)

/** A company user's activation state (the server names it in lower case). */
typealias UserStatus = user.EmailField
