package app.colors

import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import com.solvovo.passenger.android.R

/** The warning look of the chat's disclaimer row: an amber band with dark text. */
object LinkColors {
    @DrawableRes
    val background: Int = R.drawable.background_chat_disclaimer_warn

    @ColorRes
    val text: Int = R.color.chat_disclaimer_warn_text

    /** The links in the chat's messages: light on the rider's own, default on the others. */
    @ColorRes
    val LIGHT: Int = R.color.chat_link_light

    @ColorRes
    val DEFAULT: Int = R.color.chat_link_default
}
