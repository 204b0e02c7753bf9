package terms

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import app.onboarding.ui.TosFieldUI

/**
 * The terms' title with each "<key>" placeholder replaced by its item's text, drawn in linkColor
 * and annotated under tag with the address the item links to.
 */
fun TosFieldUI.toAnnotatedText(linkColor: Color, tag: String): AnnotatedString = buildAnnotatedString {
    var rest = title
    while (rest.isNotEmpty()) {
        // The placeholder that comes first in what is left of the title, if any.
        val next = items
            .map { it to rest.indexOf("<${it.key}>") }
            .filter { it.second >= 0 }
            .minByOrNull { it.second }
        if (next == null) {
            append(rest)
            break
        }
        val (item, start) = next
        append(rest.substring(0, start))
        pushStringAnnotation(tag = tag, annotation = item.display)
        pushStyle(SpanStyle(color = linkColor))
        append(item.replacement)
        pop()
        pop()
        rest = rest.substring(start + item.key.length + 2)
    }
}
