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
import pricing.PriceRowMapper
import detail.DetailRow

/**
 * Requested stops get no start or end times, so their hours come only from each stop's own hitAt.
 */
fun ElraLixDetail.toDetailModel(resourcesProvider: ResourceProvider): ElraLixUI {
    return ElraLixUI(
            journeyId = id,
            stops = stops.toStopModels(startAt = startAt, endAt = endAt),
            requestedStops = requestedStops?.toStopModels(),
            startAt = startAt,
            price = priceFormatted,
            total = total,
            receiptAvailable = receiptAvailable,
            distanceKm = distance,
            duration = duration,
            durationFormatted = durationFormatted,
            driverName = driverName,
            driverPicture = driverPicture,
            vehicleModel = vehicleModel,
            vehiclePlate = vehiclePlate,
            vehicleIcon = vehicleIcon,
            endState = endState,
            priceRows = PriceRowMapper.toPriceRows(priceBreakdowns),
            platform = platform,
            reportUrl = reportUrl,
            carbonNeutralText = carbonNeutralText,
            serviceDetails = serviceDetails(resourcesProvider),
            paymentDetailInfo = paymentDetailInfo,
            path = path,
            estimatedPath = estimatedPath,
            changedDestination = this.changedDuringJourney,
            serviceType = serviceType,
            assetKind = assetKind,
            startType = startType,
            isPreauthFailed = isPreAuthFailed,
            isWorkJourney = isWorkJourney,
            riderName = rider?.name,
            isAnonymousStandard = isAnonymousStandard(),
    )
}


/**
 * Rows come in a fixed order: category, then plate and identifier for asset sharing, otherwise
 * model, plate and driver. A null field adds no row, so the list may be empty.
 */
fun ElraLixDetail.serviceDetails(resourcesProvider: ResourceProvider): List<DetailRow> {
    val details = mutableListOf<DetailRow>()

    vehicleCategory?.let { details += DetailRow(
            label = resourcesProvider.getString2(R.string.prev_journey_service_details_category),
            value = it,
            false) }

    if (serviceType.isMibeNix) {
        assetPlate?.let { details += DetailRow(
                label = resourcesProvider.getString2(R.string.prev_journey_service_details_plate),
                value = it,
                false)
        }
        assetIdentifier?.let { details += DetailRow(
                label = resourcesProvider.getString2(R.string.prev_journey_service_details_identifier),
                value = it,
                false)
        }
    } else {
        vehicleModel?.let { details += DetailRow(
                label = resourcesProvider.getString2(R.string.prev_journey_service_details_model),
                value = it,
                false)
        }
        vehiclePlate?.let { details += DetailRow(
                label = resourcesProvider.getString2(R.string.prev_journey_service_details_plate),
                value = it,
                false) }
        driverName?.let { details += DetailRow(
                label = resourcesProvider.getString2(R.string.prev_journey_service_details_driver),
                value = it,
                false) }
    }

    return details
}

/**
 * True only when a Standard journey has a rider whose id is null; a missing rider gives false.
 */
private fun ElraLixDetail.isAnonymousStandard(): Boolean {
        return this.serviceType == ServiceType.Standard &&
                this.rider != null &&
                this.rider?.id == null
}

/**
 * Index 0 is the origin and the last index the destination; a single stop is only an origin. For
 * example, three stops give origin, intermediate and destination.
 */
fun List<Stop>.toStopModels(
        startAt: Date? = null,
        endAt: Date? = null
): List<JourneyStopUI> {
    return mapIndexed { index, stop ->
        when (index) {
            // For two stops the range 1..<1 is empty, so the second stop becomes the destination.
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
    // The stop's own hitAt wins over the given start or end time; with neither, hour is null.
    return JourneyStopUI(
        title = listOf(title, subtitle).joinToString(),
        hour = (hitAt ?: stopAt)?.let { reservationJustNow(it) },
        changedDuringJourney = changedDuringJourney,
        mapPoint = this.toMapPoint(),
        type = type)
}
