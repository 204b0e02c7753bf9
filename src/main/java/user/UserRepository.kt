package user

import be0.b_2
import be0.r_2
import com.cydaza.rider.domain.user.DomainUser
import app.user.ChangePasswordData

/**
 * Reads and writes the stored DomainUser; getUser and saveUser may return null.
 */
interface UserRepository {

    fun getUser(): DomainUser?

    fun observeUser(): r_2<DomainUser>

    fun saveUser(domainUser: DomainUser): DomainUser?

    fun updateUser(userUpdate: UserUpdate): r_2<DomainUser>

    fun changePassword(changePasswordData: ChangePasswordData): b_2

    fun refreshUser(): r_2<DomainUser>

    fun logout(): r_2<DomainUser>

    fun fetchUserByNationalId(nationalId: String): r_2<DomainUser>
}
