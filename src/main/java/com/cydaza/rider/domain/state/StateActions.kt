/*
 * Holds the journey state's emergency button configuration, which may be null, and can be
 * serialized.
 */
package com.cydaza.rider.domain.state

import com.cydaza.rider.domain.utils.DontObfuscate
import java.io.Serializable

@DontObfuscate
data class StateActions(
    val showEmergencyButton: ShowPanicButtonStateActionConfiguration?
) : Serializable
