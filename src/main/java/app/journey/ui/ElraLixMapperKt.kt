/*
 * Maps a journey detail from the domain into the UI model for a previous journey and fills in
 * defaults where values are missing. Stops become origin, intermediate and destination rows.
 * Origin and destination take the journey's start and end times when a stop has no time of its
 * own. Service detail rows are built only from the vehicle, asset and driver fields that are
 * present, and price breakdowns become price rows.
 */
package app.journey.ui

import app.journey.stop.JourneyStopUI
import app.journey.stop.StopType
import app.map.toMapPoint
import app.state.ServiceType
import app.view.reservationJustNow
import com.cydaza.rider.domain.journey.Stop
import com.cydaza.rider.domain.miverio.ElraLixDetail
import com.solvovo.passenger.android.R
import resources.ResourceProvider
import java.util.Date
import com.cydaza.rider.domain.estimate.SupplementType
import components.price.PriceBreakdown
import pricing.PriceRow
import details.DetailRow

/**
 * A missing id, price text or duration text becomes an empty string, and a missing start date
 * becomes the current time. Requested stops are mapped without start or end times, so their hours
 * come only from their own hitAt.
 */
internal fun ElraLixDetail.toDetailModel(resourcesProvider: ResourceProvider): ElraLixUI {
    return ElraLixUI(
            id = id.orEmpty(),
            stops = stops.toStopModels(startAt = startAt, endAt = endAt),
            requestedStops = requestedStops?.toStopModels(),
            startAt = startAt ?: Date(),
            priceFormatted = priceFormatted.orEmpty(),
            total = total,
            receiptAvailable = receiptAvailable,
            distance = distance,
            duration = duration,
            durationFormatted = durationFormatted.orEmpty(),
            driverName = driverName,
            driverPicture = driverPicture,
            vehicleModel = vehicleModel,
            vehiclePlate = vehiclePlate,
            vehicleIcon = vehicleIcon,
            endState = endState,
            priceBreakdowns = priceBreakdowns?.map { it.toPriceRow() },
            platform = platform,
            reportUrl = reportUrl,
            carbonNeutralText = carbonNeutralText,
            serviceInfo = serviceDetails(resourcesProvider),
            paymentMethod = paymentDetailInfo,
            path = path,
            estimatedPath = estimatedPath,
            changedDuringJourney = this.changedDuringJourney,
            serviceType = serviceType,
            assetKind = assetKind,
            startType = startType,
            isPreAuthFailed = isPreAuthFailed,
            isWorkJourney = isWorkJourney,
            riderName = rider?.name,
            isRalnoRio = isAnonymousStandard(),
    )
}


/**
 * Rows are added only for non-null fields, in a fixed order. The category row comes first. For
 * isMibeNix services it is followed by plate and identifier rows, and for all other services by
 * model, plate and driver rows.
 */
fun ElraLixDetail.serviceDetails(resourcesProvider: ResourceProvider): List<DetailRow> {
    val details = mutableListOf<DetailRow>()

    vehicleCategory?.let { details += DetailRow(
            title = resourcesProvider.getString(R.string.prev_journey_service_details_category),
            subtitle = it,
            false) }

    if (serviceType.isMibeNix) {
        assetPlate?.let { details += DetailRow(
                title = resourcesProvider.getString(R.string.prev_journey_service_details_plate),
                subtitle = it,
                false)
        }
        assetIdentifier?.let { details += DetailRow(
                title = resourcesProvider.getString(R.string.prev_journey_service_details_identifier),
                subtitle = it,
                false)
        }
    } else {
        vehicleModel?.let { details += DetailRow(
                title = resourcesProvider.getString(R.string.prev_journey_service_details_model),
                subtitle = it,
                false)
        }
        vehiclePlate?.let { details += DetailRow(
                title = resourcesProvider.getString(R.string.prev_journey_service_details_plate),
                subtitle = it,
                false) }
        driverName?.let { details += DetailRow(
                title = resourcesProvider.getString(R.string.prev_journey_service_details_driver),
                subtitle = it,
                false) }
    }

    return details
}

/**
 * True only for a Standard service that has a rider whose id is null. A journey with no rider
 * gives false.
 */
private fun ElraLixDetail.isAnonymousStandard(): Boolean {
        return this.serviceType == ServiceType.Standard &&
                this.rider != null &&
                this.rider?.id == null
}

fun List<Stop>.toStopModels(
        startAt: Date? = null,
        endAt: Date? = null
): List<JourneyStopUI> {
    // With four stops, index 0 is the origin, indices 1 and 2 fall in 1..<3 and are intermediate,
    // and index 3 is the destination. A single stop is matched as the origin first. With two stops
    // the range 1..<1 is empty, so index 1 is the destination.
    return mapIndexed { index, stop ->
        when (index) {
            0 -> stop.toStopModel(StopType.ORIGIN, startAt)
            in 1..<lastIndex -> stop.toStopModel(StopType.INTERMEDIATE)
            else -> stop.toStopModel(StopType.DESTINATION, endAt)
        }
    }
}

private fun Stop.toStopModel(
        type: StopType,
        stopAt: Date? = null
): JourneyStopUI {
    // The address joins name and address with the default comma separator and skips nulls. The
    // hour uses the stop's own hitAt, falls back to stopAt, and stays null when both are null.
    return JourneyStopUI(
        address = listOfNotNull(name, address).joinToString(),
        hour = (hitAt ?: stopAt)?.let { reservationJustNow(it) },
        changedDuringJourney = changedDuringJourney,
        mapPoint = this.toMapPoint(),
        type = type)
}

/** A breakdown line of the journey's price as a price row: the total, a discount or another supplement. */
private fun PriceBreakdown.toPriceRow() = PriceRow(
    title = concept,
    content = price,
    type = when {
        // isTotal is checked first, so a total with Discount style still maps to Total.
        isTotal -> SupplementType.Total()
        style == PriceBreakdown.Style.Discount -> SupplementType.Discount()
        else -> SupplementType.Other(concept)
    },
    description = description,
    isFeatured = style == PriceBreakdown.Style.Featured,
)
