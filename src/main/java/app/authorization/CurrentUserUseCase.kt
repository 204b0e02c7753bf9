package app.authorization

import be0.r_2
import com.cydaza.rider.domain.user.DomainUser

/**
 * Gives the current user, or whatever the implementation does when it cannot.
 */
interface CurrentUserUseCase {
    fun execute(): r_2<DomainUser>
}
