/*
 * Declares user storage and account operations. Reads and saves are synchronous and return a
 * nullable user, while update, refresh, logout and national ID lookup return Rx streams of the
 * user.
 */
package user

import io.reactivex.Completable
import io.reactivex.Observable
import com.cydaza.rider.domain.user.DomainUser
import app.user.ChangePasswordData

interface UserRepository {

    fun getUser(): DomainUser?

    fun observeUser(): Observable<DomainUser>

    fun saveUser(domainUser: DomainUser): DomainUser?

    fun updateUser(userUpdate: UserUpdate): Observable<DomainUser>

    fun changePassword(changePasswordData: ChangePasswordData): Completable

    fun refreshUser(): Observable<DomainUser>

    fun logout(): Observable<DomainUser>

    fun fetchUserByNationalId(nationalId: String): Observable<DomainUser>
}
