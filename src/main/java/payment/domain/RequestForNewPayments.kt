package payment.domain

import app.payment.PaymentRepository
import io.reactivex.Single
import request.AuthorizedRequest
import webauth.GetWebAuthorizationCookies
import java.net.URI

/** The gateway's page where the rider adds a payment method, with the rider's web authorization for it. */
class RequestForNewPayments(
    private val paymentRepository: PaymentRepository,
    private val getWebAuthorization: GetWebAuthorizationCookies,
) {
    fun execute(gateway: String): Single<AuthorizedRequest> =
        paymentRepository.getGatewayToken(gateway).flatMap { url ->
            getWebAuthorization.execute(url).map { auth ->
                AuthorizedRequest(URI(url).host, url, auth.token, auth.userAgent, auth.cookies)
            }
        }
}
