package hiremetadata

import carousel.CarouselEntry
import com.cydaza.rider.domain.auction.AuctionConfig
import com.google.gson.annotations.SerializedName
import counteroffers.CounterOffer
import hiredomain.TransitionInfo
import upsell.Upselling
import upsellingactions.AlsalorAction
import java.util.Date

/**
 * What the backend adds to a journey searching a driver (the state's out-of-band data): the
 * auction, the carousel's entries, the drivers' counter offers, an upsell, a transition notice and
 * the time a driver takes to be assigned.
 */
data class HireMetadata(
    val auction: Auction? = null,
    val carousel: Carousel? = null,
    @SerializedName("counter_offers") val counterOffers: List<CounterOfferData>? = null,
    val alsalor: AlsalorData? = null,
    @SerializedName("transition_info") val transitionInfo: TransitionInfoData? = null,
    @SerializedName("time_to_assign") val timeToAssign: String? = null,
) {
    data class Auction(val config: AuctionConfig? = null)

    data class Carousel(val content: Content? = null) {
        data class Content(val entries: List<CarouselEntry>? = null)
    }

    data class TransitionInfoData(val info: TransitionInfo? = null)

    /** An offer's expiry is given in seconds from the state's creation. */
    data class CounterOfferData(
        val id: String? = null,
        val price: String? = null,
        @SerializedName("driver_name") val driverName: String? = null,
        @SerializedName("expires_in") val expiresIn: Long? = null,
    ) {
        fun toCounterOffer(createdAt: Long, timeOffset: Long): CounterOffer? {
            if (id == null || price == null || expiresIn == null) return null
            return CounterOffer(id, price, driverName, Date(createdAt + timeOffset + expiresIn * 1000))
        }
    }

    data class AlsalorData(
        @SerializedName("already_applied") val alreadyApplied: Boolean = false,
        @SerializedName("expires_in") val expiresIn: Long? = null,
        @SerializedName("track_id") val trackId: String? = null,
        val title: String? = null,
        val subtitle: String? = null,
        val description: String? = null,
        @SerializedName("image_url") val imageUrl: String? = null,
        val actions: List<AlsalorAction>? = null,
    ) {
        /** The seconds left of the offer, counted from the state's creation. */
        fun toAlsalor(createdAt: Long, timeOffset: Long): Upselling? {
            if (expiresIn == null || trackId == null) return null
            val remaining = (createdAt + timeOffset + expiresIn * 1000 - Date().time).coerceAtLeast(0L) / 1000
            return Upselling(
                alreadyApplied,
                remaining,
                Upselling.Content(trackId, title.orEmpty(), subtitle, description, imageUrl, actions.orEmpty()),
            )
        }
    }
}
