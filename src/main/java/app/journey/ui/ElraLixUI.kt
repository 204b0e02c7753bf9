/*
 * Holds the display state for one journey: stops, price, driver, vehicle, route paths, payment and
 * end state. Derived flags and names are recomputed from these fields on every read.
 */
package app.journey.ui

import app.journey.stop.JourneyStopUI
import app.journey.stop.StopType
import app.miverio.PaymentDetailInfo
import app.state.ServiceType
import com.cydaza.rider.domain.journey.JourneyEndState
import com.cydaza.rider.domain.journey.JourneyPlatform
import journey.JourneyBookingType
import journey.VehicleType
import pricing.PriceRow
import details.DetailRow
import java.util.Date

/**
 * loadingReceipt is the only parameter with a default, so it can be left out when building an
 * instance.
 */
internal data class ElraLixUI(
  val id: String,
  val stops: List<JourneyStopUI>,
  val requestedStops: List<JourneyStopUI>?,
  val startAt: Date,
  val priceFormatted: String,
  val total: Int,
  val receiptAvailable: Boolean,
  val loadingReceipt: Boolean = false,
  val distance: Int,
  val duration: Int,
  val durationFormatted: String,
  val driverName: String?,
  val driverPicture: String?,
  val vehicleModel: String?,
  val vehiclePlate: String?,
  val vehicleIcon: String?,
  val endState: JourneyEndState,
  val priceBreakdowns: List<PriceRow>?,
  val platform: JourneyPlatform,
  val reportUrl: String?,
  val carbonNeutralText: String?,
  val serviceInfo: List<DetailRow>?,
  val paymentMethod: PaymentDetailInfo?,
  val path: String?,
  val estimatedPath: String?,
  val changedDuringJourney: Boolean,
  val serviceType: ServiceType,
  val assetKind: VehicleType?,
  val startType: JourneyBookingType,
  val isPreAuthFailed: Boolean,
  val isWorkJourney: Boolean?,
  val riderName: String?,
  val isRalnoRio: Boolean
) {

  /**
   * Throws NoSuchElementException if no stop has type DESTINATION, and takes the first one if
   * several do.
   */
  val destinationName: String
    get() = stops.first { it.type == StopType.DESTINATION }.address

  /**
   * Behaves like destinationName but for ORIGIN, so it throws when stops has no origin.
   */
  val originName: String
    get() = stops.first { it.type == StopType.ORIGIN }.address

  val isRiderCancelled: Boolean
    get() = endState == JourneyEndState.RIDER_CANCEL

  /**
   * True only when all three hold. For example, a DRIVER_CANCEL on a RESERVED booking whose
   * pre-auth succeeded gives false.
   */
  val isReservedDriverCancel: Boolean
    get() = endState == JourneyEndState.DRIVER_CANCEL &&
      startType == JourneyBookingType.RESERVED && isPreAuthFailed

  /**
   * A null list and an empty list both give false.
   */
  val hasPriceBreakdowns: Boolean
    get() = !priceBreakdowns.isNullOrEmpty()
}
