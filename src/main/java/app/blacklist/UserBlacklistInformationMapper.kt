/*
 * Maps a domain blacklist message to view state by copying its title, message and icon.
 */
package app.blacklist

import com.cydaza.rider.domain.user.UserBlacklistInformationMessage

fun UserBlacklistInformationMessage.toState() = UserBlacklistInformationState(title, message, icon)
