package loyalty.views

import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.ContentDrawScope
import androidx.compose.ui.node.DrawModifierNode
import androidx.compose.ui.unit.Dp

/**
 * A draw modifier node that draws a border on the sides and top of a composable (U-shape).
 *
 * @param strokeWidth the width of the border strokes.
 * @param color the color of the border strokes.
 * @param cornerRadius the radius of the rounded top corners.
 */
class RoundedTopBorderNode(
    var strokeWidth: Dp,
    var color: Color,
    var cornerRadius: Dp,
) : Modifier.Node(), DrawModifierNode {
    /**
     * Each arc's bounding box is a 2r square in its top corner, so the arcs meet the straight
     * segments at (0, r), (r, 0), (width - r, 0) and (width, r). The bottom is left open.
     */
    override fun ContentDrawScope.draw() {
        val widthPx = strokeWidth.toPx()
        // The shape holds only while width is at least twice the radius, e.g. radius 8 px needs 16
        // px of width; radius 0 gives square corners.
        val radiusPx = cornerRadius.toPx()
        val width = size.width
        val height = size.height
        // Content is drawn first so the border paints over it.
        drawContent()

        // Left vertical line (bottom to just before corner)
        drawLine(
            color = color,
            start = Offset(0f, height),
            end = Offset(0f, radiusPx),
            strokeWidth = widthPx,
        )

        // Top-left corner arc
        drawArc(
            color = color,
            startAngle = 180f,
            sweepAngle = 90f,
            useCenter = false,
            topLeft = Offset(0f, 0f),
            size = Size(radiusPx * 2, radiusPx * 2),
            style = androidx.compose.ui.graphics.drawscope.Stroke(width = widthPx),
        )

        // Top horizontal line
        drawLine(
            color = color,
            start = Offset(radiusPx, 0f),
            end = Offset(width - radiusPx, 0f),
            strokeWidth = widthPx,
        )

        // Top-right corner arc
        drawArc(
            color = color,
            startAngle = 270f,
            sweepAngle = 90f,
            useCenter = false,
            topLeft = Offset(width - radiusPx * 2, 0f),
            size = Size(radiusPx * 2, radiusPx * 2),
            style = androidx.compose.ui.graphics.drawscope.Stroke(width = widthPx),
        )

        // Right vertical line (bottom to just before corner)
        drawLine(
            color = color,
            start = Offset(width, height),
            end = Offset(width, radiusPx),
            strokeWidth = widthPx,
        )
    }
}
