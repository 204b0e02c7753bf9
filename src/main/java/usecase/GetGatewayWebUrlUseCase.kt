package usecase

import be0.a0_2

/** The address of a gateway's page where the rider adds a payment method. */
interface GetGatewayWebUrlUseCase {
    fun execute(gateway: String): a0_2<String>
}
