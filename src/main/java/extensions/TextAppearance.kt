package extensions

import android.widget.TextView
import androidx.annotation.StyleRes
import androidx.core.widget.TextViewCompat

/** Gives the text view the size, colour and font of a text appearance style. */
fun TextView.applyTextAppearance(@StyleRes style: Int) = TextViewCompat.setTextAppearance(this, style)
