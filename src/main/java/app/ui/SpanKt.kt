package app.ui

import android.text.Spannable
import android.text.SpannableString

/** Where phrase stands in text; an empty range when it does not. */
fun findRange(text: String, phrase: String): IntRange {
    val start = text.indexOf(phrase)
    return if (start < 0) IntRange.EMPTY else start until start + phrase.length
}

/** Sets span over range; an empty range sets nothing. */
fun applySpan(spannable: Spannable, span: Any, range: IntRange) {
    if (!range.isEmpty()) spannable.setSpan(span, range.first, range.last + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
}

/** This text with span over the first occurrence of part. */
fun String.applySpan(part: String, span: Any): CharSequence =
    SpannableString(this).also { applySpan(it, span, findRange(this, part)) }
