/*
 * Shared supertype for both overlays: a CanvasBitmap drawn at x, y.
 */
package app.map.overlay

import android.graphics.Bitmap
import app.map.canvas.CanvasBitmap

abstract class PositionedOverlay(bitmap: Bitmap, x: Float, y: Float) : CanvasBitmap(bitmap, x, y)
