package journey

/** How a journey or a wallet recharge is paid: the method, and what Google Pay or the bank's authentication gave. */
data class JourneyPaymentInfo(
    val journeyPaymentMethod: JourneyPaymentMethod? = null,
    val psd2Info: JourneyPsd2Info? = null,
    val gPayInfo: JourneyGPayInfo? = null,
)

data class JourneyPaymentMethod(val type: String, val id: String, val icon: String? = null)

data class JourneyPsd2Info(val extraInfo: Map<String, *>)

data class JourneyGPayInfo(val token: String, val gateway: String? = null)
