/*
 * Holds one journey estimate: route path, distance, vehicle options, actions, region, alert and an
 * optional alternative, with its estimation type.
 */
package com.cydaza.rider.domain.estimate

import alert.HintAlert
import com.cydaza.rider.domain.utils.DontObfuscate

@DontObfuscate
data class JourneyEstimation(
    val path: String?,
    val distanceInMeters: Long?,
    val vehicles: List<EstimatedVehicleType>,
    val actions: List<JourneyEstimationAction>,
    val regionId: String?,
    val journeyEstimationASAlternative: JourneyEstimationASAlternative?,
    val type: EstimationType,
    val dralaFen: Boolean,
    val hintAlert: HintAlert?,
) {
    /**
     * True only when type is RESERVE, and false for every other type.
     */
    val hasReserveAndNotAsap: Boolean
        get() = EstimationType.RESERVE == type
}
