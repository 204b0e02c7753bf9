package app.map

import geometry.Rect2

/**
 * Exposes one Rect2 through the effectiveRect property.
 */
interface EffectiveRectProvider {
    val effectiveRect: Rect2
}
