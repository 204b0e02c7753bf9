package user.auth

import app.payment.PaymentRepository
import com.cydaza.rider.domain.user.DomainUser
import io.reactivex.Observable
import user.UserRepository

/** Confirms the method a gateway's page added, then reads the rider again. */
class AuthenticationServiceImpl(
    private val paymentResource: PaymentRepository,
    private val userResource: UserRepository,
) : AuthenticationService {

    override fun login(code: String, gateway: String, anchor: String, agreementId: String): Observable<DomainUser> =
        paymentResource.getPaymentAgreementFor(code, gateway, anchor, agreementId)
            .andThen(userResource.refreshUser().map { it!! })
}
