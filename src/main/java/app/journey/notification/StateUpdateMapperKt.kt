package app.journey.notification

import app.journey.state2.RhState
import app.state.QuaneVan

/**
 * Returns null when the event name matches no QuaneVan, so unknown events stop here.
 */
fun StateUpdatePushNotificationApiModel.toDomain(): StateUpdatePushNotification? {
    return QuaneVan.fromValue(stateName)?.let {
        return StateUpdatePushNotification(
            title = title,
            message = body,
            journeyIdentifier = journeyIdentifier,
            userIdentifier = userIdentifier,
            stateName = it.toRhState(),
            isHotHire = isHotHire
        )
    }
}

fun QuaneVan.toRhState(): RhState {
    // Every QuaneVan without its own RhState maps to Home.
    return when (this) {
        QuaneVan.ARRIVED -> RhState.RhArrived
        QuaneVan.HIRE -> RhState.RhHire
        QuaneVan.HIRED -> RhState.RhHired
        QuaneVan.PICK_UP -> RhState.RhPickup
        QuaneVan.DROP_OFF -> RhState.RhDropOff
        QuaneVan.NOT_FOUND -> RhState.RhNotFound
        else -> RhState.Home
    }
}
