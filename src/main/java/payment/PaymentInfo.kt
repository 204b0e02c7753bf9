package payment

/** The journey's price and how it is paid, as the searching sheet shows them. */
data class PaymentInfo(
    val price: String?,
    val label: String?,
    val labelIcon: String?,
    val iconUrl: String?,
    val extraInfo: String?,
    val isCash: Boolean,
)
