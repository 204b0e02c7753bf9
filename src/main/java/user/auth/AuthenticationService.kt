/*
 * Contract for a login that takes code, gateway, anchor and agreement id, emitting the user.
 */
package user.auth

import com.cydaza.rider.domain.user.DomainUser
import io.reactivex.Observable

interface AuthenticationService {
    fun login(code: String, gateway: String, anchor: String, agreementId: String): Observable<DomainUser>
}
