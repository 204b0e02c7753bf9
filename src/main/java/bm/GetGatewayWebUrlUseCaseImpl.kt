/*
 * Gets a payment gateway's token from the payment repository for the given gateway name.
 */
package bm

import app.payment.PaymentRepository
import usecase.GetGatewayWebUrlUseCase

class GetGatewayWebUrlUseCaseImpl(private val paymentResource: PaymentRepository) : GetGatewayWebUrlUseCase {
    override fun execute(gateway: String) = paymentResource.getGatewayToken(gateway)
}
