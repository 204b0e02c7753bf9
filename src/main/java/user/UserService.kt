package user

import be0.b_2
import be0.r_2
import com.cydaza.rider.domain.user.DomainUser
import app.user.ChangePasswordData

/**
 * User account operations: password change, profile update and logout.
 */
interface UserService {

    fun changePassword(changePasswordData: ChangePasswordData): b_2

    fun updateUser(updateRequest: UserUpdate): r_2<DomainUser>

    fun logout(): b_2
}
