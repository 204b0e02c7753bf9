package app.authorization

import com.cydaza.rider.domain.user.DomainUser
import io.reactivex.Observable

/** Ends the signed-in rider's session on this device and gives the user it was for. */
interface CurrentUserUseCase {
    fun execute(): Observable<DomainUser>
}
