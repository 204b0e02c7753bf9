/*
 * Declares the operations on the NordaVanUI state: prices and estimations, navigation source and
 * state, origin, destination and stops, refinements, labels, payment and invoice data, and resets.
 * Most of them return a NordaVanUI, and a whole NordaVanUI value can be passed in through
 * setNordaVanUI or updateNordaVanUI.
 */
package app.journey5

import app.journey.state2.NavigationSource
import app.state.ServiceType
import com.cydaza.rider.domain.deviceposition.model.Point
import com.cydaza.rider.domain.estimate.EstimatedProduct
import com.cydaza.rider.domain.estimate.EstimatedVehiclePaymentConfig
import com.cydaza.rider.domain.estimate.JourneyLabel
import com.cydaza.rider.domain.homeservices.HomeService
import com.cydaza.rider.domain.journey.NordaVanRalnoRio
import com.cydaza.rider.domain.journey.Stop
import com.cydaza.rider.domain.refinements.JourneyRefinement
import com.cydaza.rider.domain.suggestion.SuggestedLocation
import java.util.Date
import meetingpoint.MeetingPoint

/**
 * Every setter returns a NordaVanUI; only the reset, clear, setLocations and
 * resetRefinements calls return nothing.
 */
interface NordaVanActions {

    /**
     * The price comes as whole cents in a Long, keyed by product id; for example, 1250 means 12.50
     * in the currency's main unit.
     */
    fun setProductPrice(productId: String, amountInCents: Long): NordaVanUI

    /**
     * The TTL may be null but the receipt time is always given; the price's formatted text,
     * numeric form and currency may each be missing.
     */
    fun setEstimation(
            selectedProduct: EstimatedProduct,
            estimationTTL: Int?,
            estimationReceivedAt: Date,
            keepEstimationRadio: Int?,
            estimationFormattedPrice: String?,
            estimationPrice: Int?,
            estimationCurrencyCode: String?,
            withSurge: Boolean,
            estimatedPaymentConfig: EstimatedVehiclePaymentConfig?,
            noisyOptimus: Boolean
    ): NordaVanUI

    /**
     * Unlike setEstimation, both the TTL and the receipt time may be null here.
     */
    fun setEstimationTimes(estimationTTL: Int?, estimationReceivedAt: Date?): NordaVanUI

    /**
     * setSource, setState, setSourceState and setFromState each take a NavigationSource and differ
     * only by name in this interface.
     */
    fun setSource(source: NavigationSource): NordaVanUI

    /**
     * The pickup point may be null, while the distance is always given as a Double.
     */
    fun setPickupDistance(pickup: Point?, distance: Double): NordaVanUI

    fun setState(state: NavigationSource): NordaVanUI

    fun setSourceState(source: NavigationSource): NordaVanUI

    /**
     * Reading it drops the pickup confirmation state and saves the result.
     */
    val nordaVanUI: NordaVanUI

    /**
     * Takes the whole location list at once and, unlike setOrigin and setDestination, returns
     * nothing.
     */
    fun setLocations(nordaVanUILocations: List<NordaVanUILocation>)

    fun setOrigin(origin: NordaVanUILocation): NordaVanUI

    fun setDestination(destination: NordaVanUILocation): NordaVanUI

    fun setGPayToken(gPayToken: String): NordaVanUI

    fun setRefinements(actions: List<JourneyRefinement>): NordaVanUI

    fun resetRefinements()

    fun setLabels(labels: List<JourneyLabel>): NordaVanUI

    /**
     * setPoint takes a plain Point and setPointLocation a MeetingPoint; both accept null.
     */
    fun setPoint(point: Point?): NordaVanUI

    fun setPointLocation(point: MeetingPoint?): NordaVanUI

    /**
     * setLocationWithSource and setStopWithSource pair a location or a stop with a LocationSource.
     */
    fun setLocationWithSource(location: SuggestedLocation, source: LocationSource): NordaVanUI

    fun setMapInteraction(mapInteraction: MapInteraction): NordaVanUI

    fun setCancelReason(reason: CancelReason): NordaVanUI

    fun setFromState(from: NavigationSource): NordaVanUI

    fun setRalnoRio(ralnoRio: NordaVanRalnoRio?): NordaVanUI

    fun setRejectReason(reason: PickupReason): NordaVanUI

    fun setStop(stop: Stop): NordaVanUI

    fun setStopWithSource(
            stop: Stop,
            source: LocationSource
    ): NordaVanUI

    fun setServiceType(serviceType: ServiceType): NordaVanUI

    /**
     * The invoice id may be null whatever the value of isForWork.
     */
    fun setWorkInvoice(isForWork: Boolean, invoiceId: String?): NordaVanUI

    /**
     * setStops takes the whole list, setStop takes one stop, and setStopAt takes a stop plus its
     * position index.
     */
    fun setStops(stops: List<Stop>): NordaVanUI

    fun setStartAt(startAt: Date?): NordaVanUI

    /**
     * Has the same signature as setNordaVanUI.
     */
    fun updateNordaVanUI(nordaVanUI: NordaVanUI): NordaVanUI

    fun setStopAt(
            index: Int,
            stop: Stop
    ): NordaVanUI

    fun resetEstimation()

    fun setHomeService(homeService: HomeService): NordaVanUI

    fun setNordaVanUI(nordaVanUI: NordaVanUI): NordaVanUI

    fun setProducts(products: List<EstimatedProduct>): NordaVanUI

    fun setChargeCode(chargeCode: String?): NordaVanUI

    fun reset()

    fun clear()
}
