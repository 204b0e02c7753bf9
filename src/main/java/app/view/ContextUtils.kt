package app.view

import android.content.Context
import android.util.TypedValue

object ContextUtils {

    /** The resource the context's theme gives for attr, or 0 when the theme has none. */
    fun getThemeAttrResource(context: Context, attr: Int): Int {
        val value = TypedValue()
        return if (context.theme.resolveAttribute(attr, value, true)) value.resourceId else 0
    }
}
