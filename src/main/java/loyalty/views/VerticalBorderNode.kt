package loyalty.views

import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.ContentDrawScope
import androidx.compose.ui.node.DrawModifierNode
import androidx.compose.ui.unit.Dp

/**
 * A draw modifier node that draws only the left and right vertical borders of a composable.
 *
 * @param strokeWidth the width of the vertical line strokes.
 * @param color the color of the vertical line strokes.
 */
class VerticalBorderNode(
    var strokeWidth: Dp,
    var color: Color,
) : Modifier.Node(), DrawModifierNode {
    /**
     * Each line is centred on x = 0 or x = width, so half of each stroke falls outside the node's
     * bounds.
     */
    override fun ContentDrawScope.draw() {
        val widthPx = strokeWidth.toPx()
        val width = size.width
        val height = size.height
        // Content is drawn first so both lines paint over it.
        drawContent()

        // Left vertical line
        drawLine(
            color = color,
            start = Offset(0f, 0f),
            end = Offset(0f, height),
            strokeWidth = widthPx,
        )

        // Right vertical line
        drawLine(
            color = color,
            start = Offset(width, 0f),
            end = Offset(width, height),
            strokeWidth = widthPx,
        )
    }
}
