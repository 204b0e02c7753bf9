package payment

/** A payment asked of Google Pay: the amount and who it goes to through which gateway. */
data class PaymentTransaction(
    val totalPrice: String,
    val currencyCode: String,
    val totalPriceLabel: String,
    val countryCode: String,
    val gateway: String,
    val gatewayMerchantId: String,
    val merchantName: String,
)
