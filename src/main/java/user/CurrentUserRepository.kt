package user

import be0.r_2
import com.cydaza.rider.domain.user.DomainUser

interface CurrentUserRepository {

    /**
     * setCurrentUser accepts null, and getCurrentUser may return null.
     */
    fun setCurrentUser(currentUser: DomainUser?)

    fun getCurrentUser(): DomainUser?

    fun observeCurrentUser(): r_2<DomainUser>
}
