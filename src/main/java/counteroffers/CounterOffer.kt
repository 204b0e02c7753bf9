package counteroffers

import java.util.Date

/** A driver's counter offer to the rider's journey: its price and until when it can be accepted. */
data class CounterOffer(
    val id: String,
    val price: String,
    val driverName: String?,
    val expiresAt: Date,
)
