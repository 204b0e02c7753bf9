/*
 * Maps the Gson state models to domain objects. toRHState is the entry point: it builds RHState
 * from a StateApiModel and calls the smaller mappers here for display text, actions, panic button
 * settings, service type and stop routes. The transport tag and the receive time come from the
 * caller, and the repository passes POOLING and the clock's milliseconds.
 */
package rider.state

import app.state.ContactChannel
import app.state.QuaneVan
import app.state.UpdateTransport
import app.state.toChannelMap
import com.cydaza.rider.domain.deviceposition.model.Point
import com.cydaza.rider.domain.state.DisplayText
import com.cydaza.rider.domain.state.Driver
import com.cydaza.rider.domain.state.Location
import com.cydaza.rider.domain.state.Price
import com.cydaza.rider.domain.state.RHState
import com.cydaza.rider.domain.state.Rider
import com.cydaza.rider.domain.state.ShowPanicButtonStateActionConfiguration
import com.cydaza.rider.domain.state.StateActions
import com.cydaza.rider.domain.state.Stop
import com.cydaza.rider.domain.state.Vehicle
import geometry.PointMapper
import journey.JourneyBookingType
import legal.DisclaimerMapper
import polyline.PolylineEncoder
import scheduling.DateParser
import scheduling.StringUtils

internal fun DisplayTextApiModel.toDisplayText(): DisplayText =
        DisplayText(title = title, subtitle = subtitle)

/**
 * Takes stateSource and receivedAtLocalTime from the caller and copies them onto the result
 * unchanged.
 */
internal fun StateApiModel.toRHState(
        encoder: PolylineEncoder,
        stateSource: UpdateTransport,
        receivedAtLocalTime: Long
): RHState {
    // If fromValue returns null for the name, this throws and the whole mapping fails;
    // observeStates leaves such states out of its batch beforehand.
    val quaneVan = QuaneVan.fromValue(name)!!
    // Points are built with altitude 0f. Each stop's route goes through decodePolyline, and a
    // missing driver disabledFeatures map becomes an empty map. A null isHotHire becomes false,
    // and a null serviceType becomes the domain default.
    return RHState(
            name = quaneVan,
            createdAt = createdAt,
            startAt = startAt,
            startAtInTimezone = StringUtils.parseDate(startAtInTimeZone),
            location = location.run { Location(Point(point.latitude, point.longitude, 0f), accuracy, bearing) },
            journeyId = journeyIdentifier,
            stops = stops.map { it.run { Stop(
                name = name,
                address = address,
                point = Point(point.latitude, point.longitude, 0f),
                hitAt = hitAt,
                type = type,
                route = decodePolyline(encoder, route),
                meetingPoint = meetingPoint?.toDomain(),
                eta = eta,
                thumbnail = image?.thumbnail,
                fullScreenImage = image?.fullScreenImage
            ) } },
            vehicle = vehicle?.run { Vehicle(
                    name = name ?: "",
                    color = color,
                    localizedColor = localizedColor,
                    plate = plate,
                    license = license,
                    mapIconURL = mapIconURL ?: "",
                    iconURL = iconURL
            ) },
            rider = rider.run { Rider(name, id) },
            driver = driver?.run { Driver(
                    id = id,
                    name = name,
                    plate = plate,
                    imageUrl = imageUrl,
                    providerId = StringUtils.normalize(providerId),
                    carModel = carModel,
                    disabledFeatures = disabledFeatures?.toChannelMap() ?: emptyMap(),
                    phoneNumber = phoneNumber
            ) },
            cancelReason = cancelReason,
            price = price?.run { Price(amount) },
            legacyStatePaymentMethod = paymentMethodLegacy?.toLegacyStatePaymentMethod(),
            paymentMethod = paymentMethod?.toStatePaymentMethod(),
            product = product?.toProduct(),
            startType = JourneyBookingType.fromValue(startType),
            shareURL = shareUrl,
            actions = actions?.toStateActions(),
            searchingAt = searchingAt,
            searchingUntil = searchingUntil,
            disclaimer = disclaimer?.run(DisclaimerMapper::toDisclaimer),
            displayText = displayText?.toDisplayText(),
            regionId = regionId,
            isHotHire = isHotHire == true,
            stateSource = stateSource,
            serviceType = with(app.state.ServiceType) { serviceType?.toServiceType().orDefault() },
            receivedAtLocalTime = receivedAtLocalTime,
            isWorkJourney = isWorkJourney,
            stateOob = stateOob
    )
}

/**
 * enabledAt and disabledAt are parsed only when present, so an absent value leaves that bound
 * null. A null shareLocation counts as false.
 */
internal fun PanicButtonConfigApiModel.toPanicButtonConfiguration() =
        ShowPanicButtonStateActionConfiguration(
                safetyPhoneNumber = phoneNumber,
                contactMethod = ContactChannel.fromValue(contactMethod),
                showTimeBegin = enabledAt?.let(DateParser::parse),
                showTimeEnd = disabledAt?.let(DateParser::parse),
                shareLocation = shareLocation == true,
                carriersAcceptingEmergencySms = carriersAcceptingEmergencySms
        )

/**
 * showEmergencyButton stays null when the API sends no panic button config.
 */
internal fun StateActionsApiModel.toStateActions() =
        StateActions(
                showEmergencyButton = showEmergencyButton?.toPanicButtonConfiguration())

/**
 * Because this when is an expression, it must cover every API constant, so adding a constant to
 * the API enum needs a branch here.
 */
internal fun ServiceType.toServiceType(): app.state.ServiceType =
        when (this) {
            ServiceType.Standard -> app.state.ServiceType.Standard
            // Both delivery variants collapse to the single domain Delivery, so later code cannot
            // tell them apart.
            ServiceType.LegacyDelivery,
            ServiceType.Delivery -> app.state.ServiceType.Delivery
            ServiceType.Movo -> app.state.ServiceType.Movo
            ServiceType.MibeNix -> app.state.ServiceType.MibeNix
        }

// Decodes an encoded polyline into coordinate pairs; null when there is no polyline or it can't be decoded.
internal fun decodePolyline(
        encoder: PolylineEncoder,
        polyline: String?
): List<Pair<Double, Double>>? =
        polyline?.let { encoder.decode(it)?.map(PointMapper::toPair) }
