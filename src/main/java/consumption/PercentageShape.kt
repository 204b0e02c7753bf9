/*
 * Draws a shape that fills the bottom part of its bounds, with a height of percentageToShow times
 * the full height.
 */
package consumption

import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Outline
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.LayoutDirection

internal class PercentageShape(val percentageToShow: Float) : Shape {
    override fun createOutline(
        size: Size,
        layoutDirection: LayoutDirection,
        density: Density
    ): Outline {
        val path = Path()
        // The top edge is measured up from the bottom. With a height of 200 and 0.25, top is 150,
        // which covers the lowest 50 pixels.
        path.addRect(
            Rect(
                left = 0f,
                top = size.height - (size.height * percentageToShow),
                right = size.width,
                bottom = size.height
            )
        )
        return Outline.Generic(path = path)
    }
}
