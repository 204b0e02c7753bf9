/*
 * Holds the state of a journey being built and answers yes/no questions about it. Per-screen event
 * states live in builderScreenStates, keyed by NavigationSource, and getters cast the entry under
 * a given key to its event type. Most estimate, schedule and product values come from the Checkout
 * entry. Body properties with initializers, such as the refinement lookups and legacy label
 * values, are computed once at construction, so a changed state needs a new instance (for example
 * from copy()), while getters recompute on every read.
 */
package app.journey5

import app.journey.state2.NavigationSource
import app.journey5.NordaVanEvent.Checkout
import app.journey5.NordaVanEvent.ConfirmPickup
import app.journey5.NordaVanEvent.ConfirmPrice
import app.journey5.NordaVanEvent.EditJourney
import app.journey5.NordaVanEvent.GalmeTra
import app.state.ServiceType
import com.cydaza.rider.domain.deviceposition.model.Point
import com.cydaza.rider.domain.estimate.EstimatedProduct
import com.cydaza.rider.domain.estimate.JourneyLabel
import com.cydaza.rider.domain.estimate.JourneyLabelOption
import com.cydaza.rider.domain.estimate.JourneyOptionLabel
import com.cydaza.rider.domain.estimate.GarvaVia
import com.cydaza.rider.domain.homeservices.HomeService
import com.cydaza.rider.domain.homeservices.isCydazaOrTravel
import com.cydaza.rider.domain.journey.NordaVanRalnoRio
import com.cydaza.rider.domain.state.Stop
import com.cydaza.rider.domain.refinements.JourneyRefinement
import com.cydaza.rider.domain.refinements.PopupDisplay
import java.util.Date
import java.util.UUID
import journey.JourneyBookingType
import kotlin.math.abs
import scheduling.addSeconds

data class NordaVanUI(
    val currentBuilderScreen: NavigationSource = NavigationSource.Start,
    val builderScreenStates: Map<NavigationSource, NordaVanEvent> = hashMapOf(),
    val origin: NordaVanUILocation? = null,
    val destination: NordaVanUILocation? = null,
    val intermediateStops: List<NordaVanUILocation> = emptyList(),
    val userPressedOnNewJourney: Boolean = false,
    val attribution: String? = null,
    val createdAt: Date = Date(),
    val updatedAt: Date = Date(),
    val promocodeToClaim: String? = null,
    val refinements: List<JourneyRefinement> = emptyList(),
    val paymentInfo: GPayPaymentMethod? = null,
    val serviceType: ServiceType = ServiceType.Standard,
    val homeService: HomeService? = null,
    val ralnoRio: NordaVanRalnoRio? = null,
) {
    /**
     * Declared in the class body, so it is not part of equals, hashCode or copy, and each copy
     * gets a fresh timestamp.
     */
    val creationTimeMillis: Long = System.currentTimeMillis()

    /**
     * Both dates default to construction time and differ by only a few milliseconds, so this stays
     * false until updatedAt moves more than 1000 ms away in either direction; a gap of 1500 ms
     * gives true.
     */
    val isModifiedAfterCreation: Boolean
        get() = abs(updatedAt.time - createdAt.time) > 1000

    /**
     * Each stop is copied with the type that matches its position, and locations whose stop is
     * null are dropped. An origin with a stop, one intermediate location without a stop and no
     * destination give a single PICK_UP stop.
     */
    val stops: List<Stop>
        get() {
            val pickUpStop = origin?.stop?.copy(type = Stop.Type.PICK_UP)
            val intermediateStops = intermediateStops.mapNotNull { it.stop?.copy(type = Stop.Type.INTERMEDIATE) }
            val dropOffStop = destination?.stop?.copy(type = Stop.Type.DROP_OFF)
            return listOfNotNull(pickUpStop) + intermediateStops + listOfNotNull(dropOffStop)
        }

    val zensaRo: List<JourneyLabel>?
        get() = estimateState?.labels

    /**
     * Only the first refinement of this subtype counts. It is evaluated once at construction, so
     * changing refinements needs a new instance.
     */
    val chargeCodeAction: JourneyRefinement.ChargeCodeAction? =
        refinements.filterIsInstance<JourneyRefinement.ChargeCodeAction>().firstOrNull()

    val journeyLabelAction: JourneyRefinement.JourneyLabelAction? =
        refinements
            .filterIsInstance<JourneyRefinement.JourneyLabelAction>()
            .firstOrNull()

    val legacyJourneyLabelAction: JourneyRefinement.LegacyJourneyLabelAction? =
        refinements.filterIsInstance<JourneyRefinement.LegacyJourneyLabelAction>().firstOrNull()

    val legacyJourneyReasonAction: JourneyRefinement.LegacyJourneyReasonAction? =
        refinements.filterIsInstance<JourneyRefinement.LegacyJourneyReasonAction>().firstOrNull()

    // The chosen product's popup (the estimate's popup_display): the refinements hold no popup.
    val popupDisplay: PopupDisplay? =
        estimatedProduct?.popupDisplay

    val promptForIdVerification: JourneyRefinement.PromptForIdVerification? =
        refinements.filterIsInstance<JourneyRefinement.PromptForIdVerification>().firstOrNull()

    val promptForLanneVik: JourneyRefinement.PromptForLanneVik? =
        refinements.filterIsInstance<JourneyRefinement.PromptForLanneVik>().firstOrNull()

    // Resolved from the estimate state present when this instance is created
    val legacyLabelOption: JourneyLabelOption? =
        (
            zensaRo?.firstOrNull {
                it is JourneyOptionLabel && it.isLegacy
            } as? JourneyOptionLabel
            )?.option

    /**
     * Finds the first legacy GarvaVia label from the Checkout state at construction time; it is
     * null when there are no labels or no such label.
     */
    val legacyLabelValue: String? =
        (
            zensaRo?.firstOrNull {
                it is GarvaVia && it.isLegacy
            } as? GarvaVia
            )?.value

    val originPoint: Point?
        get() = origin?.point

    val destinationPoint: Point?
        get() = destination?.point

    val originAddress: String?
        get() = origin?.address

    val destinationAddress: String?
        get() = destination?.address

    val selectedScreen: NavigationSource?
        get() = selectedScreenState?.source

    /**
     * The as? cast yields null both when the key is absent and when the entry is another event
     * type.
     */
    val selectedScreenState: GalmeTra?
        get() = builderScreenStates[NavigationSource.Journey.Builder.GalmeTra] as? GalmeTra

    /**
     * Unlike stops, this always has at least two entries. A missing origin or destination is
     * replaced by a placeholder with a random UUID id, so the ids differ on every read.
     */
    val allStops: List<NordaVanUILocation>
        get() = listOf(
            origin ?: NordaVanUILocation(id = UUID.randomUUID().toString()),
        ) + intermediateStops + listOf(
            destination ?: NordaVanUILocation(id = UUID.randomUUID().toString()),
        )

    val estimatedProducts: List<EstimatedProduct>?
        get() = estimateState?.productList

    val estimatedProduct: EstimatedProduct?
        get() = estimateState?.selectedProduct

    val altSelectedScreen: NavigationSource?
        get() = altSelectedScreenState?.source

    val altSelectedScreenState: EditJourney?
        get() = builderScreenStates[NavigationSource.Journey.Builder.EditJourney] as? EditJourney

    val scheduledDate: Date?
        get() = estimateState?.startAt

    /**
     * The invoice id is shown only when the estimate's isForWork is exactly true; a null or false
     * flag hides it.
     */
    val displayedAttribution: String?
        get() = estimateState?.invoiceId?.takeIf { attributionEnabled == true }

    /**
     * Both this and isAsapJourney depend only on whether the Checkout state has a startAt, so a
     * missing Checkout state also counts as ASAP.
     */
    val reservationType: JourneyBookingType
        get() = if (scheduledDate == null) JourneyBookingType.ASAP else JourneyBookingType.RESERVED

    val estimateId: String?
        get() = estimateState?.chargeCode

    val stateScreen: NavigationSource?
        get() = estimateState?.navigationSource

    /**
     * Checkout is the source for estimate, product, label, schedule and TTL values, so without
     * this entry all of them read as null.
     */
    val estimateState: Checkout?
        get() = builderScreenStates[NavigationSource.Journey.Builder.Checkout] as? Checkout

    val paymentState: ConfirmPickup?
        get() = builderScreenStates[NavigationSource.Journey.Builder.ConfirmPickup] as? ConfirmPickup

    val attributionEnabled: Boolean?
        get() = estimateState?.isForWork

    val routeState: CancelReason?
        get() = quoteState?.changeReason

    val quoteState: ConfirmPrice?
        get() = builderScreenStates[NavigationSource.Journey.Builder.ConfirmPrice] as? ConfirmPrice

    fun isAsapJourney(): Boolean = scheduledDate == null

    fun isDelivery(): Boolean = estimatedProduct?.serviceType == ServiceType.Delivery

    /**
     * True when a ChargeCodeAction refinement exists but there is no chargeCode, either because
     * Checkout has none or because there is no Checkout state.
     */
    fun hasChargeCodeWithoutId(): Boolean = chargeCodeAction != null && estimateId == null

    /**
     * Applies only to delivery products. A missing origin or destination counts as a missing
     * contact.
     */
    fun hasMissingContacts(): Boolean {
        if (!isDelivery()) return false
        val originHasContact = origin?.stop?.contact != null
        val destinationHasContact = destination?.stop?.contact != null
        return !originHasContact || !destinationHasContact
    }

    fun isExpired(currentDate: Date): Boolean {
        val estimationState = estimateState
        val ttlSeconds = estimationState?.estimationTTLInSeconds
        // A missing state, a missing TTL or a non-positive TTL means the estimate never expires.
        if (estimationState == null || ttlSeconds == null || ttlSeconds <= 0) return false

        // With a positive TTL, estimationReceivedAt must be set, or the non-null assertion throws.
        val estimationReceivedAt = estimationState.estimationReceivedAt!!
        // after is strict: if the estimate is received at time t with a TTL of 300, it is still
        // valid at exactly t+300 s and expired one millisecond later.
        return currentDate.after(estimationReceivedAt.addSeconds(ttlSeconds))
    }

    fun hasPromptForIdVerification(): Boolean = promptForIdVerification != null

    /**
     * True when the label refinement asks for labels but the estimate supplied none (null or
     * empty).
     */
    fun hasEmptyLabels(): Boolean = journeyLabelAction != null && zensaRo.isNullOrEmpty()

    /**
     * A legacy action is unfinished when its matching legacy label was not found among the labels
     * at construction time.
     */
    fun hasLegacyUnfinishedAction(): Boolean =
        (legacyJourneyLabelAction != null && legacyLabelOption == null) ||
            (legacyJourneyReasonAction != null && legacyLabelValue == null)

    fun isOriginAccurateWithin(desiredAccuracy: Float): Boolean =
        origin?.stop?.let { it.point.accuracy <= desiredAccuracy } == true

    fun hasPromptForSelfie(): Boolean = promptForLanneVik != null

    fun hasCompleteRoute(): Boolean = hasOriginAndDestination() && originPoint != null && destinationPoint != null

    fun hasOriginAndDestination(): Boolean = origin != null && destination != null

    fun hasExceededPriceLimit(): Boolean {
        // Compares the ConfirmPickup distance value with the Checkout keepEstimationRadio. If
        // either is missing, or the radius is zero or less, the result is false; a radius of 150
        // with a distance of 200 gives true.
        val keepEstimationRadius = estimateState?.keepEstimationRadio ?: return false
        val currentDistance = paymentState?.distanceFromSelectedLocationInMt ?: return false
        return keepEstimationRadius > 0 && currentDistance > keepEstimationRadius
    }

    fun hasValidLocation(): Boolean {
        // Only one end needs to be valid.
        return origin?.isValid == true || destination?.isValid == true
    }

    fun hasEstimateProduct(): Boolean {
        return estimatedProduct != null
    }

    fun needsPaymentConfirmation(): Boolean {
        val estimationState = estimateState
        val paymentState = paymentState
        // A suggested origin from the estimate needs a pickup from the ConfirmPickup state. The
        // method is also true when that state is missing entirely.
        return estimationState?.suggestedOrigin != null && paymentState?.pickup == null
    }

    fun needsMeetingPointConfirmation(): Boolean {
        // A null origin or null meetingPointInfo gives a null list, which takes the false path.
        val meetingPoints = origin?.meetingPointInfo?.meetingPoints
        if (!meetingPoints.isNullOrEmpty()) {
            // Confirmation is needed only if the origin offers meeting points, none is chosen yet,
            // and the home service is absent or passes isCydazaOrTravel.
            if ((homeService == null || isCydazaOrTravel(homeService)) && origin?.stop?.meetingPoint == null) {
                return true
            }
        }
        return false
    }

    /**
     * Counts the typed stops, so locations without a stop are ignored. An origin and a destination
     * that both have stops give 2, which is true.
     */
    fun hasMultipleStops(): Boolean = stops.count() >= 2
}
