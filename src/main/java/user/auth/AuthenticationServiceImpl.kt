package user.auth

import app.payment.PaymentRepository
import be0.r_2
import com.cydaza.rider.domain.user.DomainUser
import user.UserRepository

/** Confirms the method a gateway's page added, then reads the rider again. */
class AuthenticationServiceImpl(
    private val paymentResource: PaymentRepository,
    private val userResource: UserRepository,
) : AuthenticationService {

    override fun login(code: String, gateway: String, anchor: String, agreementId: String): r_2<DomainUser> =
        paymentResource.getPaymentAgreementFor(code, gateway, anchor, agreementId)
            .andThen(userResource.refreshUser().map { it!! })
}
