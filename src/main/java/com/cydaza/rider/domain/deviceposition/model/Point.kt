package com.cydaza.rider.domain.deviceposition.model

/**
 * A position on the map: latitude and longitude in degrees, and the accuracy of the fix in meters
 * (0 for a point that was not measured by the device). Serializable: screens take it in their arguments.
 */
data class Point(
    val latitude: Double = 0.0,
    val longitude: Double = 0.0,
    val accuracy: Float = 0f
) : java.io.Serializable {

    /** From the API's [latitude, longitude] list. */
    constructor(position: List<Double>, accuracy: Float = 0f) : this(position.first(), position.last(), accuracy)

    /** Compares the coordinates only; the accuracy of the fix does not make another place. */
    fun isDifferentTo(other: Point): Boolean = latitude != other.latitude || longitude != other.longitude

    fun toList(): List<Double> = listOf(latitude, longitude)

    /** Names the place by its coordinates (cache keys, marker ids): equal coordinates, equal key. */
    val key: String
        get() = "$latitude,$longitude"

    companion object {
        fun empty(): Point = Point()
    }
}
