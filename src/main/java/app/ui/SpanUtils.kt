package app.ui

import android.widget.TextView
import androidx.annotation.StyleRes
import androidx.core.widget.TextViewCompat

/** Text styling helpers for views. */
object SpanUtils {
    /** Gives the text view the text appearance style. */
    fun setTextAppearance(view: TextView, @StyleRes style: Int) = TextViewCompat.setTextAppearance(view, style)
}
