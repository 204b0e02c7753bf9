/*
 * Holds a booked journey and gives its start and end location and title from the first and last
 * stop. It is cached under its id. Equality and hashing use only the id, so two copies with
 * different stops compare equal.
 */
package com.cydaza.rider.domain.journey

import journey.CreationException
import journey.JourneyBookingType
import cache.Keyed
import com.cydaza.rider.domain.deviceposition.model.Point
import com.cydaza.rider.domain.utils.DontObfuscate
import java.io.Serializable
import java.util.Date
import logging.Logger

@DontObfuscate
data class Journey(
    val id: String,
    val stops: List<Stop>,
    val riderName: String,
    val arrivedAt: Date? = null,
    val startType: JourneyBookingType,
    val startAt: Date,
    val regionId: String?,
    val product: Product?,
) : Serializable,
    Keyed<String> {
    // Only set when the journey has more than one stop.
    private val lastStop: Stop? = if (stops.size > 1) stops.last() else null

    override val key: String
        get() = id

    /**
     * For an empty stop list the error is logged, then stops.first() throws
     * NoSuchElementException.
     */
    private val firstStop
        get() =
            stops.firstOrNull().also {
                if (it == null) Logger.of(this)
                    .error(CreationException()) { "[JourneyWithoutOrigin] For some reason, this journey does not have an origin " + this }
            } ?: stops.first()

    fun startLocation(): Point? = firstStop.point

    fun endLocation(): Point? = lastStop?.point

    fun getStartLocationTitle(): String? = firstStop.name

    /**
     * A journey with a single stop has no lastStop, so this gives an empty string and endLocation
     * gives null.
     */
    fun getEndLocationTitle(): String = lastStop?.name ?: ""

    fun getVehicleName(): String? = product?.name

    /**
     * Any value that is not a Journey falls through to the default identity check.
     */
    override fun equals(other: Any?): Boolean = (other as? Journey)?.let { id == it.id } ?: super.equals(other)

    override fun hashCode(): Int = id.hashCode()
}
