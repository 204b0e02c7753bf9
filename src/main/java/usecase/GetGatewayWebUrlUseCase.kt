package usecase

import io.reactivex.Single

/** The address of a gateway's page where the rider adds a payment method. */
interface GetGatewayWebUrlUseCase {
    fun execute(gateway: String): Single<String>
}
