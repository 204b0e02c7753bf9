/*
 * Computes marker anchor points as fractions of a marker rectangle's size, placed just outside an
 * inner data rectangle. Each subclass takes the data rectangle's left or right x and one of two
 * corner y values, then shifts it by a pixel offset turned into a fraction of the marker's width
 * or height. The fractions and the raw pixel offsets are both kept on the base class.
 */
package com.cydaza.rider.presentation.customviews.map

import app.ui.dpToPxInt
import geometry.Rect2

/**
 * xFraction and yFraction are relative to the marker rectangle's width and height; xOffset and
 * yOffset hold the pixel offsets used to derive them.
 */
sealed class MarkerAnchor(
    val xFraction: Float,
    val yFraction: Float,
    val xOffset: Int,
    val yOffset: Int
) {
    /**
     * Compares runtime classes only, so two TopAnchors with different fractions match, and a null
     * argument gives false.
     */
    fun isSameType(anchor: MarkerAnchor?): Boolean = javaClass == anchor?.javaClass

    /**
     * x is the left-bottom corner's x minus the offset fraction: width 100, corner x 20 and offset
     * 8 give 0.2 - 0.08 = 0.12.
     */
    class TopAnchor(
        markerRect: Rect2,
        markerDataRect: Rect2,
        hOffset: Int = defaultHorizontalOffset,
        vOffset: Int = defaultVerticalOffset
    ) : MarkerAnchor(
        xFraction = computeLeftOffsetX(markerRect, markerDataRect, hOffset),
        yFraction = computeVerticalAnchor(markerRect, markerDataRect, vOffset),
        xOffset = hOffset,
        yOffset = vOffset
    )

    /**
     * Same x as TopAnchor; y is the right-top corner's y minus the vertical offset fraction.
     */
    class BottomAnchor(
        markerRect: Rect2,
        markerDataRect: Rect2,
        hOffset: Int = defaultHorizontalOffset,
        vOffset: Int = defaultVerticalOffset
    ) : MarkerAnchor(
        xFraction = computeLeftOffsetX(markerRect, markerDataRect, hOffset),
        yFraction = computeBottomOffsetY(markerRect, markerDataRect, vOffset),
        xOffset = hOffset,
        yOffset = vOffset
    )

    /**
     * x is the right-top corner's x plus the horizontal offset fraction; y is computed as in
     * TopAnchor.
     */
    class StartAnchor(
        markerRect: Rect2,
        markerDataRect: Rect2,
        hOffset: Int = defaultHorizontalOffset,
        vOffset: Int = defaultVerticalOffset
    ) : MarkerAnchor(
        xFraction = computeRightOffsetX(markerRect, markerDataRect, hOffset),
        yFraction = computeVerticalAnchor(markerRect, markerDataRect, vOffset),
        xOffset = hOffset,
        yOffset = vOffset
    )

    /**
     * Combines StartAnchor's x with BottomAnchor's y.
     */
    class EndAnchor(
        markerRect: Rect2,
        markerDataRect: Rect2,
        hOffset: Int = defaultHorizontalOffset,
        vOffset: Int = defaultVerticalOffset
    ) : MarkerAnchor(
        xFraction = computeRightOffsetX(markerRect, markerDataRect, hOffset),
        yFraction = computeBottomOffsetY(markerRect, markerDataRect, vOffset),
        xOffset = hOffset,
        yOffset = vOffset
    )

    private companion object {

        // Lazy, so the 8 dp conversion runs only when a default is first needed.
        private val defaultVerticalOffset by lazy { 8.dpToPxInt() }

        private val defaultHorizontalOffset by lazy { 8.dpToPxInt() }

        // Returns 0 for a zero dimension instead of dividing, so an empty marker rectangle yields
        // zero fractions throughout.
        private fun computeOffsetFraction(offsetPx: Int, dimension: Int): Float {
            return if (dimension == 0) 0f else offsetPx.toFloat() / dimension
        }

        private fun computeRightOffsetX(markerRect: Rect2, markerDataRect: Rect2, xOffsetPx: Int): Float {
            return computeRightEdgeX(markerRect, markerDataRect) + computeOffsetFraction(xOffsetPx, markerRect.width)
        }

        private fun computeLeftOffsetX(markerRect: Rect2, markerDataRect: Rect2, xOffsetPx: Int): Float {
            return computeLeftEdgeX(markerRect, markerDataRect) - computeOffsetFraction(xOffsetPx, markerRect.width)
        }

        private fun computeBottomOffsetY(markerRect: Rect2, markerDataRect: Rect2, yOffsetPx: Int): Float {
            return computeBottomEdgeY(markerRect, markerDataRect) - computeOffsetFraction(yOffsetPx, markerRect.height)
        }

        private fun computeVerticalAnchor(markerRect: Rect2, markerDataRect: Rect2, yOffsetPx: Int): Float {
            return computeTopEdgeY(markerRect, markerDataRect) + computeOffsetFraction(yOffsetPx, markerRect.height)
        }

        // Corner coordinates are truncated to whole pixels by toInt before being divided.
        private fun computeRightEdgeX(markerRect: Rect2, markerDataRect: Rect2): Float {
            return computeOffsetFraction(markerDataRect.rightTopCorner.x.toInt(), markerRect.width)
        }

        private fun computeLeftEdgeX(markerRect: Rect2, markerDataRect: Rect2): Float {
            return computeOffsetFraction(markerDataRect.leftBottomCorner.x.toInt(), markerRect.width)
        }

        private fun computeTopEdgeY(markerRect: Rect2, markerDataRect: Rect2): Float {
            return computeOffsetFraction(markerDataRect.leftBottomCorner.y.toInt(), markerRect.height)
        }

        private fun computeBottomEdgeY(markerRect: Rect2, markerDataRect: Rect2): Float {
            return computeOffsetFraction(markerDataRect.rightTopCorner.y.toInt(), markerRect.height)
        }
    }
}
