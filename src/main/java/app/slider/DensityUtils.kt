/*
 * Converts a pixel length to its absolute size in dp using the system display density.
 */
package app.slider

import android.content.res.Resources
import kotlin.math.abs

internal fun absToDp(value: Float): Float {
    return toDp(value)
}

internal fun toDp(value: Float): Float =
    abs(value) / Resources.getSystem().displayMetrics.density
