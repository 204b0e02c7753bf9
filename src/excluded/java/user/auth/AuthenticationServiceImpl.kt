/*
 * Logs in by chaining the user stream after the payment agreement request through andThen, so the
 * user is read only after that request succeeds; combineSource then shapes the returned r_2.
 */
package user.auth

import app.payment.PaymentRepository
import be0.r_2
import com.cydaza.rider.domain.user.DomainUser
import scheduling.combineSource
import user.UserRepository

class AuthenticationServiceImpl(
    private val resource: PaymentRepository,
    private val userResource: UserRepository
) : AuthenticationService {

    override fun login(code: String, gateway: String, anchor: String, agreementId: String): r_2<DomainUser> =
        resource.getPaymentAgreementFor(code, gateway, anchor, agreementId)
            .andThen(userResource.observeUser()).combineSource()

}
