/*
 * Abstracts lookup of strings, plurals, colors and wrapped text by resource id, so callers need no
 * Android Context.
 */
package resources

import androidx.annotation.ColorRes
import androidx.annotation.PluralsRes
import androidx.annotation.StringRes
import app.ui.TextResource

interface ResourceProvider {

    fun getString(@StringRes stringId: Int, vararg arguments: Any = emptyArray()): String

    fun resolveText(textWrapper: TextResource): String

    fun getQuantityString(@PluralsRes pluralId: Int, amount: Int, vararg arguments: Any): String

    fun getColor(@ColorRes colorId: Int): Int
}
