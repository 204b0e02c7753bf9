package user

import be0.r_2
import com.cydaza.rider.domain.user.UserBlacklistInformation

/**
 * Gives user blacklist information; the emitted value may be null.
 */
interface UserBlacklistRepository {
    fun getUserBlacklistInformation(): r_2<UserBlacklistInformation?>
}
