package geometry

import com.cydaza.rider.presentation.customviews.map.MarkerAnchor
import kotlin.math.max

/** One place a marker's label may take, given by the anchor that puts it there. */
class ConstraintSlot(val anchor: MarkerAnchor) {
    /** Top and bottom anchors put the label to the right of the point, start and end ones to its left. */
    val extendsRight: Boolean get() = anchor is MarkerAnchor.TopAnchor || anchor is MarkerAnchor.BottomAnchor

    /** Top and start anchors put the label above the point, bottom and end ones below it. */
    val extendsUp: Boolean get() = anchor is MarkerAnchor.TopAnchor || anchor is MarkerAnchor.StartAnchor
}

/** Rates a slot: 0 when the slot meets the constraint, more the worse it breaks it. */
interface LayoutConstraint {
    fun cost(slot: ConstraintSlot): Double
}

/** Picks the slot whose constraints cost least in all; on a tie the earlier slot wins. */
class ConstraintLayout2(
    private val slots: List<ConstraintSlot>,
    private val constraints: List<LayoutConstraint>
) {
    fun solve(): ConstraintSlot = slots.minBy { slot -> constraints.sumOf { it.cost(slot) } }
}

/** Keeps the label where it is: any other kind of anchor than the current one costs 1. */
class AnchorConstraint(private val current: MarkerAnchor?) : LayoutConstraint {
    override fun cost(slot: ConstraintSlot): Double =
        if (current == null || current.isSameType(slot.anchor)) 0.0 else 1.0
}

/** Keeps the label on the map: the cost is how many pixels of it would lie beyond the map's edges. */
class DistanceConstraint(
    private val mapCorners: List<EffectivePoint>,
    private val labelRect: Rect2,
    private val markerPoint: EffectivePoint
) : LayoutConstraint {
    override fun cost(slot: ConstraintSlot): Double {
        val width = labelRect.width
        val height = labelRect.height
        val left = if (slot.extendsRight) markerPoint.x + slot.anchor.xOffset else markerPoint.x - width - slot.anchor.xOffset
        val top = if (slot.extendsUp) markerPoint.y - height - slot.anchor.yOffset else markerPoint.y + slot.anchor.yOffset
        val minX = mapCorners.minOf { it.x }
        val maxX = mapCorners.maxOf { it.x }
        val minY = mapCorners.minOf { it.y }
        val maxY = mapCorners.maxOf { it.y }
        return max(0.0, minX - left) + max(0.0, left + width - maxX) + max(0.0, minY - top) + max(0.0, top + height - maxY)
    }
}

/** Turns the label towards the middle of the map: each axis on which it points outwards costs 2. */
class ClusterConstraint(
    private val mapCorners: List<EffectivePoint>,
    private val markerPoint: EffectivePoint
) : LayoutConstraint {
    override fun cost(slot: ConstraintSlot): Double {
        val centerX = (mapCorners.minOf { it.x } + mapCorners.maxOf { it.x }) / 2
        val centerY = (mapCorners.minOf { it.y } + mapCorners.maxOf { it.y }) / 2
        val outwardsX = slot.extendsRight == (markerPoint.x > centerX)
        val outwardsY = slot.extendsUp == (markerPoint.y < centerY)
        return (if (outwardsX) OUTWARDS_COST else 0.0) + (if (outwardsY) OUTWARDS_COST else 0.0)
    }

    private companion object {
        const val OUTWARDS_COST = 2.0
    }
}

/** Keeps the label off the other markers: each other marker on the label's side costs 4. */
class MarkerOverlapConstraint(
    private val markerPoint: EffectivePoint,
    private val markerPoints: List<EffectivePoint>
) : LayoutConstraint {
    override fun cost(slot: ConstraintSlot): Double =
        markerPoints.filter { it != markerPoint }.count { other ->
            (other.x > markerPoint.x) == slot.extendsRight && (other.y < markerPoint.y) == slot.extendsUp
        } * OVERLAP_COST

    private companion object {
        const val OVERLAP_COST = 4.0
    }
}
