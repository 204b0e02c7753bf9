/*
 * Axis-aligned rectangle in coordinates where y grows downward, so the bottom corner has the
 * larger y and height is bottom minus top; it can be built as the bounding box of points and can
 * test whether it contains another rectangle.
 */
package geometry

data class Rect(val leftBottomCorner: EffectivePoint, val rightTopCorner: EffectivePoint) {

    val width = (rightTopCorner.x - leftBottomCorner.x).toInt()
    val height = (leftBottomCorner.y - rightTopCorner.y).toInt()

    companion object{
        fun empty(): Rect = Rect(EffectivePoint(0, 0), EffectivePoint(0, 0))
        fun boundingBoxOf(points: List<EffectivePoint>): Rect {
            require(!points.isEmpty()) {
                "The list can't be empty"
            }
            // Example: points (1,5) and (4,2) give bottom-left (1,5) and top-right (4,2), so width
            // is 3 and height is 3.
            return Rect(EffectivePoint(points.minBy { it.x }.x, points.maxBy { it.y }.y),
                    EffectivePoint(points.maxBy { it.x }.x, points.minBy { it.y }.y)
            )
        }
    }

    /**
     * Edges shared with this rectangle still count as contained, since each comparison allows
     * equality.
     */
    fun contains(content: Rect) = content.leftBottomCorner.x >= leftBottomCorner.x
            && content.leftBottomCorner.y <= leftBottomCorner.y
            && content.rightTopCorner.x <= rightTopCorner.x
            && content.rightTopCorner.y >= rightTopCorner.y
}
