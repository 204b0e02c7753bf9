package app.ui

import android.widget.TextView
import androidx.annotation.DrawableRes

/** Puts the drawable at the start of the text. */
fun TextView.setLeftDrawable(@DrawableRes drawableRes: Int) {
    setCompoundDrawablesRelativeWithIntrinsicBounds(drawableRes, 0, 0, 0)
}
