/*
 * Groups the optional payment parts; each defaults to null, so callers can supply any subset.
 */
package journey

data class NordaVanPaymentInfo(
    val psd2Info: NordaVanPSD2Info? = null,
    val paymentMethod: NordaVanPaymentMethod? = null,
    val gPayInfo: NordaVanGPayInfo? = null
)
