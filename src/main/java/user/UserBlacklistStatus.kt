/*
 * Wraps optional blacklist info, and blacklisted is true only when that info reports it.
 */
package user

import com.cydaza.rider.domain.user.UserBlacklistInformation

data class UserBlacklistStatus(
        val info: UserBlacklistInformation? = null
) {
    val blacklisted = info?.isBlacklisted == true
}
