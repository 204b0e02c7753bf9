package geometry.polar

import com.cydaza.rider.domain.deviceposition.model.Point
import kotlin.math.PI
import kotlin.math.abs
import math.geom2d.Point2D
import math.geom2d.Vector2D

/**
 * Vector in the plane with longitude as x and latitude as y.
 * Bearings are turned into polar angles measured clockwise from +y.
 */
class PolarVector {

    private val polar: Vector2D

    /**
     * Points go in as (longitude, latitude), so longitude is x.
     */
    constructor (origin: Point, destination: Point) {
        polar = Vector2D(
            Point2D(origin.longitude, origin.latitude),
            Point2D(destination.longitude, destination.latitude)
        )
    }

    /**
     * Keeps the value getMagnitude returns for the given vector and replaces only the direction.
     */
    constructor (vector: PolarVector, bearing: Float) {
        polar = Vector2D.createPolar(vector.polar.norm(), bearingToAngle(bearing))
    }

    constructor (x: Double, y: Double) {
        polar = Vector2D(x, y)
    }

    fun getRadians() = polar.angle()

    /**
     * Example: an angle of π/2 gives (π/2 + 3π/2) % 2π = 0, then 2π becomes 360°, and the final %
     * 360 gives bearing 0.
     */
    fun getBearing() = toDegrees((2 * PI - (polar.angle() + (3 * PI) / 2) % (2 * PI))) % 360

    fun scale(vectorDelta: Double): PolarVector {
        // Example: magnitude 2 and delta 5 give a factor of 2.5. A zero magnitude gives Infinity
        // or NaN, not an exception.
        val scalingFactor = vectorDelta / polar.norm()
        // Both components are scaled by the same factor, so the new vector keeps the direction.
        return PolarVector(polar.x() * scalingFactor,
            polar.y() * scalingFactor)
    }

    fun getMagnitude() = polar.norm()

    fun isWithinAngle(vector: PolarVector, angleRange: Int): Boolean {
        // Below 90 the range is a degree threshold on the angle gap. From 90 up, only the side
        // test decides and the value is unused.
        if (angleRange < 90)
            return toDegrees(abs(vector.polar.normalize().angle() - polar.angle())) < angleRange
        else
            return !this.isToTheLeftOf(vector)
    }

    /**
     * Both vectors are expected to use a bearing as angle.
     * @return true if the polarVectorUsingBearingAsAngle is to the left of this vector
     */
    fun isToTheLeftOf(polarVectorUsingBearingAsAngle: PolarVector): Boolean {
        return this.polar.cross(polarVectorUsingBearingAsAngle.polar) > 0
    }

    fun toDegrees(radians: Double) = radians * 180 / PI

    fun toRadians(degrees: Double) = degrees * PI / 180

    /**
     * Example: bearing 0 gives 2π − 3π/2 = π/2. Bearing 90 gives 2π − 0 = 2π, so results lie in
     * (0, 2π].
     */
    fun bearingToAngle(bearing: Float) =
        2 * PI - (toRadians(bearing.toDouble()) + (3 * PI) / 2) % (2 * PI)
}
