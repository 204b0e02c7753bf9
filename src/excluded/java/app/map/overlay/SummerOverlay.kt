/*
 * Built exactly like StandardOverlay, with the same coefficient and canvas width; only the source
 * drawable, OverlayDrawables.SUMMER, differs.
 */
package app.map.overlay

import android.content.Context
import app.map.resources.OverlayDrawables
import app.view.utils.drawableToSizedBitmap
import app.view.utils.toPxInt

class SummerOverlay(
    context: Context,
    x: Float,
    y: Float,
    canvasWidth: Int
) : PositionedOverlay(
    drawableToSizedBitmap(
        context = context,
        drawable = OverlayDrawables.SUMMER,
        coefficient = toPxInt(2),
        canvasWidth = canvasWidth
    ),
    x, y
)
