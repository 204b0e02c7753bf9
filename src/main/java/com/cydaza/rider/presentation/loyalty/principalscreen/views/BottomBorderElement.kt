/*
 * Modifier element from which Compose builds and refreshes a RoundedBottomBorderNode using stroke
 * width, color and corner radius. Compose calls create once for a new node. On recomposition, if
 * the new element is not equal to the previous one, it calls update to copy the values onto the
 * existing node. equals and hashCode over all three fields drive that comparison.
 */
package com.cydaza.rider.presentation.loyalty.principalscreen.views

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.node.ModifierNodeElement
import androidx.compose.ui.unit.Dp
import loyalty.views.RoundedBottomBorderNode

class BottomBorderElement(
    private val strokeWidth: Dp,
    private val color: Color,
    private val cornerRadiusDp: Dp
) : ModifierNodeElement<RoundedBottomBorderNode>() {
    override fun create() = RoundedBottomBorderNode(strokeWidth, color, cornerRadiusDp)

    /**
     * Changes the live node in place instead of recreating it, so any field left out here would
     * keep its old value.
     */
    override fun update(node: RoundedBottomBorderNode) {
        node.strokeWidth = strokeWidth
        node.color = color
        node.cornerRadius = cornerRadiusDp
    }

    /**
     * Must compare every constructor value; if one were left out, a changed element would look
     * equal and update would be skipped.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is BottomBorderElement) return false
        if (strokeWidth != other.strokeWidth) return false
        if (color != other.color) return false
        if (cornerRadiusDp != other.cornerRadiusDp) return false
        return true
    }

    /**
     * Uses the same fields as equals, combined with the usual 31 multiplier, so equal elements
     * always hash equally.
     */
    override fun hashCode(): Int {
        var result = strokeWidth.hashCode()
        result = 31 * result + color.hashCode()
        result = 31 * result + cornerRadiusDp.hashCode()
        return result
    }

    override fun toString(): String =
        "BottomBorderElement(strokeWidth=$strokeWidth, color=$color, cornerRadiusDp=$cornerRadiusDp)"
}
