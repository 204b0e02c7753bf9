/*
 * Modifier element from which Compose builds a VerticalBorderNode using stroke width and color.
 * Compose uses equals between the old and new elements to decide whether update must push the
 * changed values onto the existing node.
 */
package com.cydaza.rider.presentation.loyalty.principalscreen.views

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.node.ModifierNodeElement
import androidx.compose.ui.unit.Dp
import loyalty.views.VerticalBorderNode

class SideBorderElement(
    private val strokeWidth: Dp,
    private val color: Color
) : ModifierNodeElement<VerticalBorderNode>() {
    /**
     * Called once when the element first enters a layout node; later changes go through update.
     */
    override fun create(): VerticalBorderNode =
        VerticalBorderNode(strokeWidth, color)

    /**
     * Copies both values onto the existing node, so it is not rebuilt when only the color or width
     * changes.
     */
    override fun update(node: VerticalBorderNode) {
        node.strokeWidth = strokeWidth
        node.color = color
    }

    /**
     * Covers both constructor values; if one were skipped, a change to it would never reach the
     * node.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is SideBorderElement) return false
        if (strokeWidth != other.strokeWidth) return false
        if (color != other.color) return false
        return true
    }

    override fun hashCode(): Int {
        var result = strokeWidth.hashCode()
        result = 31 * result + color.hashCode()
        return result
    }

    override fun toString(): String =
        "SideBorderElement(strokeWidth=$strokeWidth, color=$color)"
}
