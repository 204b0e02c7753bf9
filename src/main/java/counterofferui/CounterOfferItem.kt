/*
 * Holds a counter offer for the sheet, with its expiry kept as epoch milliseconds.
 */
package counterofferui

import counteroffers.CounterOffer
import java.util.Date

/** A counter offer as the searching sheet lists it. */
data class CounterOfferItem(
    val id: String,
    val price: String,
    val driverName: String?,
    val expiresAt: Long,
) {
    /**
     * Checked against the clock on every read, and true from the exact expiry millisecond on.
     */
    val isExpired: Boolean
        get() = Date().time >= expiresAt

    companion object {
        fun fromCounterOffer(offer: CounterOffer) =
            CounterOfferItem(offer.id, offer.price, offer.driverName, offer.expiresAt.time)
    }
}
