package bugreport

/** Who was signed in when a bug was reported; empty id and email when no one was. */
data class UserContext(
    val userId: String,
    val email: String,
    val status: String
)
