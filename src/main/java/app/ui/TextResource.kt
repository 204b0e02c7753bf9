package app.ui

import android.content.Context

/**
 * A text to show, resolved against a context when shown: a string resource id, a plain text, or a
 * string resource id with its format arguments (`resId to arrayOf(...)`).
 */
data class TextResource(val value: Any) {

    fun resolve(context: Context): String = when (value) {
        is Int -> context.getString(value)
        is Pair<*, *> -> {
            val args = value.second as Array<*>
            context.getString(value.first as Int, *args)
        }
        else -> value.toString()
    }
}
