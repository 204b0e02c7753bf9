package common

import app.ui.dpToPx

/** This many dp in pixels. */
fun Int.convertDpToPixels(): Float = toFloat().dpToPx()

/** The highest of the values, or 0 when there are none. */
fun <K> Map<K, Int>.highestValue(): Int = values.maxOrNull() ?: 0
