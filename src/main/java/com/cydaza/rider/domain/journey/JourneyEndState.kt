/*
 * Lists the ways a journey can end, with NONE as a separate state.
 */
package com.cydaza.rider.domain.journey

import com.cydaza.rider.domain.utils.DontObfuscate

@DontObfuscate
enum class JourneyEndState {
    RIDER_CANCEL,
    DRIVER_CANCEL,
    NO_SHOW,
    DROP_OFF,
    NONE,
}
