package domain.payment

import app.web.WebEngineManager
import io.reactivex.Single
import paymentoptions.GatewayType

/**
 * Whether the external (web) gateway of a payment method option can be opened here: it needs a
 * browser engine inside the app, whatever the gateway.
 */
interface IsExternalGatewayAvailable {
    fun execute(gatewayType: GatewayType): Single<Boolean>
}

class IsExternalGatewayAvailableImpl(private val webEngineManager: WebEngineManager) : IsExternalGatewayAvailable {
    override fun execute(gatewayType: GatewayType): Single<Boolean> = Single.fromCallable { webEngineManager.isAvailable }
}
