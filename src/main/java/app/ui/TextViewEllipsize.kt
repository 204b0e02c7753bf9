package app.ui

import android.widget.TextView

/** After each layout, tells [onChange] whether the text is cut short (ellipsized), when that changes. */
fun TextView.doOnEllipsizeChange(onChange: (Boolean) -> Unit) {
    var ellipsized: Boolean? = null
    addOnLayoutChangeListener { _, _, _, _, _, _, _, _, _ ->
        val now = layout?.let { lines -> (0 until lines.lineCount).any { lines.getEllipsisCount(it) > 0 } } == true
        if (now != ellipsized) {
            ellipsized = now
            onChange(now)
        }
    }
}
