/*
 * Picks the overlay to place at a canvas point from the active game theme. Only a ThemeWrapper
 * whose type is SUMMER yields SummerOverlay.
 */
package app.map.overlay

import android.content.Context
import app.map.theme.GameTheme
import app.map.theme.GameThemeType

internal object OverlayFactory {

    fun create(
        context: Context,
        x: Float,
        y: Float,
        canvasWidth: Int,
        theme: GameTheme
    ): PositionedOverlay {
        // Every other wrapper type and every other GameTheme subtype falls back to
        // StandardOverlay, with the same context, coordinates and canvas width passed through.
        return when (theme) {
            is GameTheme.ThemeWrapper -> when (theme.type) {
                GameThemeType.SUMMER -> SummerOverlay(
                    context = context,
                    x = x,
                    y = y,
                    canvasWidth = canvasWidth
                )
                else -> StandardOverlay(
                    context = context,
                    x = x,
                    y = y,
                    canvasWidth = canvasWidth
                )
            }
            else -> StandardOverlay(
                context = context,
                x = x,
                y = y,
                canvasWidth = canvasWidth
            )
        }
    }
}
