package resources

import com.solvovo.passenger.android.R

/** The chat theme's attributes. */
object ThemeAttrs {
    /** A boolean: the chat theme is dark. */
    val DARK_THEME = R.attr.hermesDarkTheme
}
