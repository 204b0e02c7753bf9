package app.user

import be0.r_2
import com.cydaza.rider.domain.user.DomainUser
import user.UserUpdate

/** Saves the rider's edited profile and gives the user as the profile then holds it. */
interface UpdateUserUseCase {
    fun updateUser(updateRequest: UserUpdate): r_2<DomainUser>
}
