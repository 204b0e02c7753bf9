/*
 * Chooses an AlphaMode for a canvas; being a fun interface, it can be written as a lambda.
 */
package transform2

import android.graphics.Canvas

fun interface AlphaModeSource {
    fun alphaModeFor(canvas: Canvas): AlphaMode
}
