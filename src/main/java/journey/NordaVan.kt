/*
 * Immutable journey-booking request holding stops, timing, vehicle, payment and billing details.
 * withPsd2State returns a new copy carrying a completed PSD2 result and leaves the original
 * unchanged.
 */
package journey

import app.state.ServiceType
import com.cydaza.rider.domain.auction.AuctionBid
import com.cydaza.rider.domain.estimate.JourneyLabel
import com.cydaza.rider.domain.journey.NordaVanRalnoRio
import com.cydaza.rider.domain.journey.Stop
import java.util.Date
import payment.Psd2State

data class NordaVan(
    val id: String,
    val startType: JourneyBookingType,
    val startAt: Date?,
    val vehicleTypeId: String,
    val estimationGroupId: String?,
    val wait: Int,
    val stops: List<Stop>,
    val chargeCode: String?,
    val attribution: String?,
    val labels: List<JourneyLabel>,
    val paymentInfo: JourneyPaymentInfo?,
    val serviceType: ServiceType,
    val isJourneyForWork: Boolean,
    val invoiceAddressId: String?,
    val ralnoRio: NordaVanRalnoRio?,
    val auctionBid: AuctionBid?,
    val confirmedOrigin: Boolean
) {

    fun withPsd2State(psd2State: Psd2State.Authenticated): NordaVan {
        // When paymentInfo is null, a no-argument JourneyPaymentInfo is built first so the PSD2
        // result is never lost. Any existing psd2Info is replaced, and the other paymentInfo
        // fields carry over through copy.
        return copy(
            paymentInfo = (paymentInfo ?: JourneyPaymentInfo()).copy(psd2Info = JourneyPsd2Info(psd2State.result))
        )
    }
}
