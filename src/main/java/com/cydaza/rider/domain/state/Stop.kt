package com.cydaza.rider.domain.state

import com.cydaza.rider.domain.contact.Contact
import com.cydaza.rider.domain.deviceposition.model.Point
import com.cydaza.rider.domain.utils.DontObfuscate
import domain.MeetingPoint
import java.io.Serializable
import java.util.Date

/**
 * A stop of an active journey as the state gives it. type is the API's stop type ("pick_up",
 * "drop_off", "driver", or an intermediate stop).
 */
@DontObfuscate
data class Stop(
    val name: String?,
    val address: String?,
    val point: Point,
    val hitAt: Date?,
    val arrivalDateTime: Date? = null,
    val type: String?,
    val route: List<Pair<Double, Double>>?,
    val meetingPoint: MeetingPoint?,
    val bookingId: String? = null,
    val jobId: String? = null,
    val eta: Int? = null,
    val thumbnail: String? = null,
    val fullScreenImage: String? = null,
    /** The id of the saved place or suggestion the stop was picked from, when it has one. */
    val locationId: String? = null,
    /** The sender's or recipient's contact at this stop (delivery). */
    val contact: Contact? = null,
    /** The notice the estimate gave for this stop, shown while the journey is created. */
    val disclaimer: com.cydaza.rider.domain.here.model.Disclaimer? = null,
    /** A previous journey's stop that was changed while the journey went on. */
    val changedDuringJourney: Boolean = false,
) : Serializable {

    /** The stop types a journey being set up gives its stops, by their position. */
    object Type {
        const val PICK_UP = Stop.PICK_UP
        const val INTERMEDIATE = "intermediate"
        const val DROP_OFF = Stop.DROP_OFF
        const val NONE = "none"
    }

    val nameOrAddress: String
        get() = name ?: address.orEmpty()

    val isPickUp: Boolean
        get() = type == PICK_UP

    val isDropOff: Boolean
        get() = type == DROP_OFF

    val isDriverStop: Boolean
        get() = type == DRIVER

    val isStop: Boolean
        get() = type == Type.INTERMEDIATE

    companion object {
        const val PICK_UP = "pick_up"
        const val DROP_OFF = "drop_off"
        const val DRIVER = "driver"
    }
}
