/*
 * Events that describe builder screen states; the adapter stores them in a map keyed by
 * NavigationSource. Checkout carries the full estimate and booking context, including a mutable
 * map of auction prices. Its helpers build a combined string key so that callers never have to
 * assemble the key themselves.
 */
package app.journey5

import app.journey.state2.NavigationSource
import com.cydaza.rider.domain.deviceposition.model.Point
import com.cydaza.rider.domain.estimate.EstimatedProduct
import com.cydaza.rider.domain.estimate.EstimatedVehiclePaymentConfig
import com.cydaza.rider.domain.estimate.JourneyLabel
import java.util.Date

sealed class NordaVanEvent {

    /**
     * With no argument, this falls back to MapInteraction.defaultInteraction.
     */
    data class DestinationSelector(val mapInteraction: MapInteraction = MapInteraction.defaultInteraction) : NordaVanEvent()

    data class ConfirmPrice(val changeReason: CancelReason) : NordaVanEvent()

    data class GalmeTra(val source: NavigationSource) : NordaVanEvent()

    data class EditJourney(val source: NavigationSource) : NordaVanEvent()

    /**
     * Because this is a data class, copy() shares the same auctionPrices map instance, so a price
     * put on one copy is visible on the other.
     */
    data class Checkout(
        val productList: List<EstimatedProduct> = emptyList(),
        val selectedProduct: EstimatedProduct? = null,
        val chargeCode: String? = null,
        val startAt: Date? = null,
        val labels: List<JourneyLabel>? = null,
        val allowCreateWithoutJourneyLabel: Boolean = false,
        val estimationTTLInSeconds: Int? = null,
        val estimationReceivedAt: Date? = null,
        val keepEstimationRadio: Int? = null,
        val estimationFormattedPrice: String? = null,
        val estimationPrice: Int? = null,
        val estimationCurrencyCode: String? = null,
        val estimationWithSurge: Boolean = false,
        val estimatedPaymentConfig: EstimatedVehiclePaymentConfig? = null,
        val navigationSource: NavigationSource? = null,
        // auction prices keyed by "<groupId>_<productId>"
        val auctionPrices: MutableMap<String, Long> = mutableMapOf(),
        val isForWork: Boolean? = null,
        val invoiceId: String? = null,
        val suggestedOrigin: Point? = null,
        val noisyOptimus: Boolean = false
    ) : NordaVanEvent() {

        /**
         * For example, group "g1" and product "p7" store the price under "g1_p7", and a repeated
         * call overwrites the earlier value.
         */
        fun putAuctionPrice(groupId: String, productId: String, price: Long) {
            auctionPrices["${groupId}_$productId"] = price
        }

        /**
         * Returns null when no price was stored for that exact group and product pair.
         */
        fun getAuctionPrice(groupId: String, productId: String) = auctionPrices["${groupId}_$productId"]

        val productGroupId: String?
            get() = selectedProduct?.groupId
        /**
         * Uses the selected product's group and id. If either is null, the string template inserts
         * the text null, for example "null_null".
         */
        val selectedAuctionPrice: Long?
            get() = auctionPrices["${productGroupId}_${selectedProduct?.id}"]
    }

    /**
     * The optional pickup point and its distance in metres stay null unless the caller supplies
     * them.
     */
    data class ConfirmPickup(
        val reason: PickupReason,
        val pickup: Point? = null,
        val distanceFromSelectedLocationInMt: Double? = null
    ) : NordaVanEvent()
}
