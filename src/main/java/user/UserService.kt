/*
 * Declares remote account actions: password change and logout only complete, while a profile
 * update emits the resulting user.
 */
package user

import io.reactivex.Completable
import io.reactivex.Observable
import com.cydaza.rider.domain.user.DomainUser
import app.user.ChangePasswordData

interface UserService {

    fun changePassword(changePasswordData: ChangePasswordData): Completable

    fun updateUser(updateRequest: UserUpdate): Observable<DomainUser>

    fun logout(): Completable
}
