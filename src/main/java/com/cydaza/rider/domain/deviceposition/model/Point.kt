// TEMP (issue9 local compile only; issue7 writes the real one) -- DO NOT COMMIT
package com.cydaza.rider.domain.deviceposition.model
data class Point(val latitude: Double = 0.0, val longitude: Double = 0.0, val accuracy: Float = 0f) : java.io.Serializable {
    constructor(loc: List<Double>, accuracy: Float) : this(loc[0], loc[1], accuracy)
    fun isDifferentTo(other: Point) = latitude != other.latitude || longitude != other.longitude
}
// temp secondary
