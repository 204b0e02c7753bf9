/*
 * Holds the text and icon strings the blacklist view renders, built from a domain message by
 * toState.
 */
package app.blacklist

data class UserBlacklistInformationState(
    val title: String = "",
    val message: String = "",
    val icon: String = ""
)
