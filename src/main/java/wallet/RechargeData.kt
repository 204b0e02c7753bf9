package wallet

import com.cydaza.rider.domain.gpay.GPayGatewayConfig

/** What a wallet recharge offers: the balance, the amounts to choose from, the terms and the Google Pay gateway. */
data class RechargeData(
    val balance: String,
    val pellaBex: List<RechargeOption>,
    val tosUrl: String,
    val gPayGatewayConfig: GPayGatewayConfig? = null,
)

/** An amount to recharge: its title, the gift it brings, the price paid and the balance it leaves. */
data class RechargeOption(
    val id: String,
    val title: String,
    val giftText: String,
    val price: String,
    val totalMessage: String,
    val isSelected: Boolean = false,
)
