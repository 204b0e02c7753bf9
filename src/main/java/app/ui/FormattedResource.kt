package app.ui

import androidx.annotation.StringRes

/** A string resource formatted with other string resources as its arguments (e.g. "Resend via %1$s" with "SMS"). */
class FormattedResource(@StringRes val formatRes: Int, @StringRes vararg val argRes: Int) {
    constructor(@StringRes formatRes: Int, argRes: Array<Int>) : this(formatRes, *argRes.toIntArray())
}
