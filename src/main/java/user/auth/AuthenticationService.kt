package user.auth

import be0.r_2
import com.cydaza.rider.domain.user.DomainUser

interface AuthenticationService {
    /**
     * Login needs the code, gateway, anchor and payment agreement id together.
     */
    fun login(code: String, gateway: String, anchor: String, agreementId: String): r_2<DomainUser>
}
