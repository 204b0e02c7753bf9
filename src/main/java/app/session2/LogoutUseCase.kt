/*
 * Contract for logging out, emitting the logged-out user.
 */
package app.session2

import com.cydaza.rider.domain.user.DomainUser
import reactive.Observable

interface LogoutUseCase {
    fun execute(): Observable<DomainUser>
}
