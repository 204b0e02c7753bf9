package geometry

import android.graphics.Point

/** A point on the screen, in pixels. */
data class EffectivePoint(val x: Double, val y: Double) {
    constructor(x: Int, y: Int) : this(x.toDouble(), y.toDouble())

    constructor(point: Point) : this(point.x, point.y)
}
