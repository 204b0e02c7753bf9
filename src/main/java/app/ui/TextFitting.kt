package app.ui

import com.cydaza.rider.presentation.customviews.FittedTextView

/** Shorter forms of a place's text for the room a marker has. */
object TextFitting {

    /** The text before its first comma, e.g. "Main St 5" for "Main St 5, Springfield"; null when there is no shorter form. */
    fun shortened(text: String): String? =
        text.substringBefore(',').trim().takeIf { it.isNotEmpty() && it.length < text.length }

    /** Shows fitted in the view in place of its text whenever that text does not fit. */
    fun fitText(view: FittedTextView, fitted: String) {
        view.fittedText = fitted
    }
}
