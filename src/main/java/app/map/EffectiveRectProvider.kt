package app.map

import geometry.Rect2

/**
 * Exposes one Rect2 through getEffectiveRect.
 */
interface EffectiveRectProvider {
    fun getEffectiveRect(): Rect2
}
