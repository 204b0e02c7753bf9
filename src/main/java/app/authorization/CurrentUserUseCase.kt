package app.authorization

import be0.r_2
import com.cydaza.rider.domain.user.DomainUser

/** Ends the signed-in rider's session on this device and gives the user it was for. */
interface CurrentUserUseCase {
    fun execute(): r_2<DomainUser>
}
