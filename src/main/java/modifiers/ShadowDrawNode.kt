/*
 * Draws a blurred, offset rounded-rectangle shadow behind a node's content, using the framework
 * paint's shadow layer. The setters replace the colour, alpha, radii and offsets, and each draw
 * pass reads whatever values are current.
 */
package modifiers

import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Paint
import androidx.compose.ui.graphics.drawscope.ContentDrawScope
import androidx.compose.ui.graphics.drawscope.drawIntoCanvas
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.node.DrawModifierNode
import androidx.compose.ui.unit.Dp

class ShadowDrawNode(
    private var color: Color,
    private var alpha: Float,
    private var borderRadius: Dp,
    private var blurRadius: Dp,
    private var offsetY: Dp,
    private var offsetX: Dp,
) : Modifier.Node(), DrawModifierNode {

    fun setBlurRadius(blurRadius: Dp) {
        this.blurRadius = blurRadius
    }

    fun setBorderRadius(borderRadius: Dp) {
        this.borderRadius = borderRadius
    }

    fun setOffsetX(offsetX: Dp) {
        this.offsetX = offsetX
    }

    fun setOffsetY(offsetY: Dp) {
        this.offsetY = offsetY
    }

    fun setAlpha(alpha: Float) {
        this.alpha = alpha
    }

    fun setColor(color: Color) {
        this.color = color
    }

    override fun ContentDrawScope.draw() {
        // The shadow keeps the base colour's RGB with the given alpha, while the rectangle's own
        // fill is fully transparent. As a result, only the shadow shows.
        val shadowColor = color.copy(alpha = alpha).toArgb()
        val transparentColor = color.copy(alpha = 0f).toArgb()

        drawIntoCanvas { canvas ->
            Paint().also { paint ->
                paint.asFrameworkPaint().apply {
                    this.color = transparentColor
                    // The blur and offsets are converted from Dp to pixels with the current
                    // density on each draw.
                    setShadowLayer(
                        blurRadius.toPx(),
                        offsetX.toPx(),
                        offsetY.toPx(),
                        shadowColor
                    )
                }
                // The rectangle spans the node's full measured size, with the same corner radius
                // on both axes.
                canvas.drawRoundRect(
                    0f,
                    0f,
                    size.width,
                    size.height,
                    borderRadius.toPx(),
                    borderRadius.toPx(),
                    paint
                )
            }
        }

        // Content is drawn last so that it sits on top of the shadow.
        drawContent()
    }
}
