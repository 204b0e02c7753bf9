package geometry

import kotlin.math.abs

/**
 * A rectangle on the screen given by two opposite corners. Width and height are whole pixels.
 */
data class Rect2(val leftBottomCorner: EffectivePoint, val rightTopCorner: EffectivePoint) {
    val width: Int get() = abs(rightTopCorner.x - leftBottomCorner.x).toInt()
    val height: Int get() = abs(leftBottomCorner.y - rightTopCorner.y).toInt()

    companion object {
        fun empty() = Rect2(EffectivePoint(0, 0), EffectivePoint(0, 0))
    }
}
