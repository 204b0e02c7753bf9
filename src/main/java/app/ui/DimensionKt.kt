/*
 * Converts between px and dp using the system display density rather than any Context's resources.
 */
package app.ui

import android.content.res.Resources

/**
 * Размеры для устройств
 */

fun Float.pxToDp() = this / Resources.getSystem().displayMetrics.density

/**
 * The result is truncated, not rounded: 5 px at density 2.0 gives 2.
 */
fun Int.pxToDpInt() = (this / Resources.getSystem().displayMetrics.density).toInt()

fun Float.dpToPx() = this * Resources.getSystem().displayMetrics.density

fun Int.dpToPxInt() = (this * Resources.getSystem().displayMetrics.density).toInt()
