package domain.payment

import app.web.WebEngineManager
import be0.a0_2
import paymentoptions.GatewayType

/**
 * Whether the external (web) gateway of a payment method option can be opened here: it needs a
 * browser engine inside the app, whatever the gateway.
 */
interface IsExternalGatewayAvailable {
    fun execute(gatewayType: GatewayType): a0_2<Boolean>
}

class IsExternalGatewayAvailableImpl(private val webEngineManager: WebEngineManager) : IsExternalGatewayAvailable {
    override fun execute(gatewayType: GatewayType): a0_2<Boolean> = a0_2.fromCallable { webEngineManager.isAvailable }
}
