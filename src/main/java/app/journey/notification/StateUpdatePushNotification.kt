/*
 * Domain form of a state-update push once its event name has mapped to an RhState.
 */
package app.journey.notification

import app.journey.state2.RhState

data class StateUpdatePushNotification(
    val title: String,
    val message: String,
    val journeyIdentifier: String,
    val userIdentifier: String,
    val stateName: RhState,
    val isHotHire: Boolean
)
