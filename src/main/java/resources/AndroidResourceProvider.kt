/*
 * Implements the resource provider over an injected Android Context as one shared instance,
 * reading strings, plurals, colors and wrapped text from that context's resources.
 */
package resources

import android.content.Context
import androidx.annotation.ColorRes
import androidx.annotation.StringRes
import androidx.core.content.ContextCompat
import app.ui.TextResource
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class AndroidResourceProvider @Inject constructor(

    private val context: Context

) : ResourceProvider {

    /**
     * With no arguments the plain getString is used, so the resource text comes back as written,
     * with no format substitution.
     */
    override fun getString(@StringRes stringId: Int, vararg arguments: Any): String =
        if (arguments.isNotEmpty()) context.resources.getString(stringId, *arguments)
        else context.resources.getString(stringId)

    override fun resolveText(textWrapper: TextResource): String = textWrapper.resolve(context)

    override fun getQuantityString(pluralId: Int, amount: Int, vararg arguments: Any): String =
        context.resources.getQuantityString(pluralId, amount, *arguments)

    /**
     * ContextCompat resolves the color against this context, including on older API levels.
     */
    override fun getColor(@ColorRes colorId: Int): Int =
        ContextCompat.getColor(context, colorId)
}
