/*
 * A CanvasBitmap at x, y whose bitmap drawableToSizedBitmap builds from the standard drawable, a
 * toPxInt(2) coefficient and the canvas width.
 */
package app.map.overlay

import android.content.Context
import app.map.resources.OverlayDrawables
import app.view.utils.drawableToSizedBitmap
import app.view.utils.toPxInt

class StandardOverlay(
    context: Context,
    x: Float,
    y: Float,
    canvasWidth: Int
) : PositionedOverlay(
    drawableToSizedBitmap(
        context = context,
        drawable = OverlayDrawables.STANDARD,
        coefficient = toPxInt(2),
        canvasWidth = canvasWidth
    ),
    x, y
)
