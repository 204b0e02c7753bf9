package com.cydaza.rider.domain.authenticator.model

/** How an account signs in; loginMethodValue is its name in analytics. */
enum class LoginMethod(val loginMethodValue: String) {
    CydazaPrivate("cydaza_private"), CydazaCorporate("cydaza_corporate"), Google("google"), Apple("apple"), Unknown("unknown")
}

typealias ValidationStep = FieldType

/** The Google account picked for a social sign-in. */
data class UserInfo(
    val email: String,
    val firstName: String?,
    val lastName: String?,
    val socialToken: String?,
    val avatarUrl: String?,
)

/** Where a social sign-in stands: waiting for the account, the account's token, or done. */
sealed class ProcessStage {
    data object Waiting : ProcessStage()
    data class Token(val userInfo: UserInfo) : ProcessStage()
    data object Success : ProcessStage()
    data object Failure : ProcessStage()
    data object Completed : ProcessStage()
}
