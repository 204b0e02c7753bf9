package app.user

import com.cydaza.rider.domain.user.DomainUser
import io.reactivex.Observable
import user.UserUpdate

/** Saves the rider's edited profile and gives the user as the profile then holds it. */
interface UpdateUserUseCase {
    fun updateUser(updateRequest: UserUpdate): Observable<DomainUser>
}
