/*
 * Contract for a tag: a stable key, a context-dependent label, and mutable selection.
 */
package tags

import android.content.Context

interface UITagModel {
    val key: String
    fun getLabel(context: Context): String?
    var isSelected: Boolean
}
