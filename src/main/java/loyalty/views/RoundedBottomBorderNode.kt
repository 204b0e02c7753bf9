package loyalty.views

import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.ContentDrawScope
import androidx.compose.ui.node.DrawModifierNode
import androidx.compose.ui.unit.Dp

/**
 * A draw modifier node that draws a border on the sides and bottom of a composable (U-shape).
 *
 * @param strokeWidth the width of the border strokes.
 * @param color the color of the border strokes.
 * @param cornerRadius the radius of the rounded bottom corners.
 */
class RoundedBottomBorderNode(
    var strokeWidth: Dp,
    var color: Color,
    var cornerRadius: Dp,
) : Modifier.Node(), DrawModifierNode {
    /**
     * Each arc's bounding box is a 2r square in its bottom corner, so the arcs meet the straight
     * segments at (0, h - r), (r, h), (width - r, h) and (width, h - r). The top is left open.
     */
    override fun ContentDrawScope.draw() {
        val widthPx = strokeWidth.toPx()
        // The shape holds only while width is at least 2r and height at least r, e.g. radius 8 px
        // needs 16 px of width; radius 0 gives square corners.
        val radiusPx = cornerRadius.toPx()
        val width = size.width
        val height = size.height
        // Content is drawn first so the border paints over it.
        drawContent()

        // Left vertical line (top to just before corner)
        drawLine(
            color = color,
            start = Offset(0f, 0f),
            end = Offset(0f, height - radiusPx),
            strokeWidth = widthPx,
        )

        // Bottom-left corner arc
        drawArc(
            color = color,
            startAngle = 90f,
            sweepAngle = 90f,
            useCenter = false,
            topLeft = Offset(0f, height - radiusPx * 2),
            size = Size(radiusPx * 2, radiusPx * 2),
            style = androidx.compose.ui.graphics.drawscope.Stroke(width = widthPx),
        )

        // Bottom horizontal line
        drawLine(
            color = color,
            start = Offset(radiusPx, height),
            end = Offset(width - radiusPx, height),
            strokeWidth = widthPx,
        )

        // Bottom-right corner arc
        drawArc(
            color = color,
            startAngle = 0f,
            sweepAngle = 90f,
            useCenter = false,
            topLeft = Offset(width - radiusPx * 2, height - radiusPx * 2),
            size = Size(radiusPx * 2, radiusPx * 2),
            style = androidx.compose.ui.graphics.drawscope.Stroke(width = widthPx),
        )

        // Right vertical line (top to just before corner)
        drawLine(
            color = color,
            start = Offset(width, 0f),
            end = Offset(width, height - radiusPx),
            strokeWidth = widthPx,
        )
    }
}
