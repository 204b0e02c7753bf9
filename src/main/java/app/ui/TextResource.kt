/*
 * Wraps a screen text (a literal, a string resource with format arguments, or a plurals value) and
 * turns it into a String only when resolve gets a context. resolve tries the literal text first,
 * then the plurals value, and last the resource with its arguments. Equality compares every source
 * field, with array contents compared element by element.
 */
package app.ui

import android.content.Context
import androidx.annotation.StringRes

/**
 * A text for the screen: a string resource (with format arguments) or a given string, read with
 * resolve(context).
 */
class TextResource private constructor(
    @StringRes private val resId: Int?,
    private val text: String?,
    private val args: Array<out Any>,
) {
    constructor(@StringRes resId: Int) : this(resId, null, emptyArray())

    constructor(text: String) : this(null, text, emptyArray())

    constructor(format: Pair<Int, Array<out Any>>) : this(format.first, null, format.second)

    /** A format whose arguments are texts of their own (resolved first). */
    constructor(formatted: FormattedResource) : this(formatted.formatRes, null, formatted.argRes.map { TextResource(it) }.toTypedArray())

    private var plurals: PluralsValue? = null

    /**
     * plurals is set after the primary constructor runs, which is why it is a var rather than a
     * constructor field.
     */
    constructor(plurals: PluralsValue) : this(null, null, emptyArray()) {
        this.plurals = plurals
    }

    /**
     * Any argument that is itself a TextResource is resolved first. A plurals value passes its
     * quantity twice, once to pick the form and once as the format argument, so quantity 3 gives
     * the text for 3. Unless text is set, a null context throws.
     */
    fun resolve(context: Context?): String = text
        ?: plurals?.let { context!!.resources.getQuantityString(it.resId, it.quantity, it.quantity) }
        ?: context!!.getString(resId!!, *args.map { (it as? TextResource)?.resolve(context) ?: it }.toTypedArray())

    fun getString(context: Context): String = resolve(context)

    fun toString(context: Context): String = resolve(context)

    /**
     * With literal text, no context is needed.
     */
    fun asString(context: Context?): String = text ?: resolve(context!!)

    override fun equals(other: Any?): Boolean =
        other is TextResource && resId == other.resId && text == other.text && args.contentEquals(other.args) &&
            plurals == other.plurals

    override fun hashCode(): Int = 31 * (31 * (resId ?: 0) + text.hashCode()) + args.contentHashCode()

    override fun toString(): String = text ?: "TextResource($resId)"

    companion object {
        @Suppress("FunctionName")
        fun Value(text: String) = TextResource(text)
    }
}
