/*
 * Modifier element that creates and updates a RoundedTopBorderNode using stroke width, color and
 * corner radius. Compose builds the node once with create. When the new element is not equal to
 * the previous one, it calls update to change that same node in place. equals and hashCode list
 * the same three fields, so any change to one of them triggers an update.
 */
package com.cydaza.rider.presentation.loyalty.principalscreen.views

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.node.ModifierNodeElement
import androidx.compose.ui.unit.Dp
import loyalty.views.RoundedTopBorderNode

class TopBorderElement(
    private val strokeWidth: Dp,
    private val color: Color,
    private val cornerRadiusDp: Dp
) : ModifierNodeElement<RoundedTopBorderNode>() {
    override fun create() = RoundedTopBorderNode(strokeWidth, color, cornerRadiusDp)

    /**
     * Writes the element's radius to the node's cornerRadius property; a field skipped here would
     * keep its stale value.
     */
    override fun update(node: RoundedTopBorderNode) {
        node.strokeWidth = strokeWidth
        node.color = color
        node.cornerRadius = cornerRadiusDp
    }

    /**
     * Uses value equality instead of identity, so recompositions that pass identical arguments
     * skip update.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is TopBorderElement) return false
        if (strokeWidth != other.strokeWidth) return false
        if (color != other.color) return false
        if (cornerRadiusDp != other.cornerRadiusDp) return false
        return true
    }

    /**
     * Hashes the same three fields as equals, using the 31 multiplier, so hashes stay consistent
     * with equality.
     */
    override fun hashCode(): Int {
        var result = strokeWidth.hashCode()
        result = 31 * result + color.hashCode()
        result = 31 * result + cornerRadiusDp.hashCode()
        return result
    }

    override fun toString(): String =
        "TopBorderElement(strokeWidth=$strokeWidth, color=$color, cornerRadiusDp=$cornerRadiusDp)"
}
