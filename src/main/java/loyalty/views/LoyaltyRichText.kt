/*
 * Renders loyalty copy in which <key> markers are replaced by titles from a placeholder map, each
 * styled by its PlaceholderStyle and tagged with a string annotation. When a click handler is
 * given, a tap is mapped back to the placeholder under the tapped offset and its URI is passed to
 * the handler.
 */
package loyalty.views

import androidx.compose.foundation.text.ClickableText
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.withStyle
import app.loyalty.ui.LoyaltyRichTextUI
import app.loyalty.ui.PlaceholderStyle
import app.loyalty.ui.PlaceholderValueUI
import theme.AppTheme

@Composable
fun LoyaltyRichText(
    modifier: Modifier = Modifier,
    state: LoyaltyRichTextUI,
    style: TextStyle = AppTheme.typography.body,
    color: Color = AppTheme.colors.text,
    linkColor: Color = AppTheme.colors.link,
    textAlign: TextAlign = TextAlign.Center,
    onPlaceholderClick: ((String) -> Unit)? = null
) {
    val annotatedString = buildAnnotatedText(state.text, state.placeholders, linkColor)
    // Weight is forced to Normal for the base text, so only spans set inside the annotated string,
    // such as BOLD placeholders, appear bold.
    val mergedStyle = style.copy(
        textAlign = textAlign,
        fontWeight = FontWeight.Normal,
        color = color
    )

    // A non-null handler selects ClickableText; a null one falls through to plain Text, and no
    // offsets are resolved.
    onPlaceholderClick?.let {
        ClickableText(
            modifier = modifier,
            text = annotatedString,
            onClick = { offset -> dispatchPlaceholderClick(state, annotatedString, it, offset) },
            style = mergedStyle
        )
    } ?: run {
        Text(
            modifier = modifier,
            text = annotatedString,
            style = mergedStyle
        )
    }

}

private fun dispatchPlaceholderClick(
    state: LoyaltyRichTextUI,
    annotatedString: AnnotatedString,
    onClick: (String) -> Unit,
    offset: Int
) {
    // Each map entry is checked by looking for an annotation tagged with its title at the tapped
    // offset, and entries without a URI are skipped. If two entries share a title and both have a
    // URI, both URIs are sent. A null map dispatches nothing.
    state.placeholders?.map { placeholder ->
        annotatedString.getStringAnnotations(placeholder.value.title, offset, offset)
            .firstOrNull()?.run {
                placeholder.value.uri?.let { uri -> onClick(uri) }
            }

    }
}

// Replaces each <key> placeholder found in the map with its styled, annotated title
private fun buildAnnotatedText(
    originalText: String,
    placeholdersMap: Map<String, PlaceholderValueUI>?,
    linkColor: Color
): AnnotatedString {
    // Keys are letters and digits, optionally joined by single underscores or hyphens:
    // <promo_code> matches, while <promo code> and <_x> do not.
    val placeholderRegex = """<([A-Za-z0-9]+(?:[_-][A-Za-z0-9]+)*)>""".toRegex()
    var currentIndex = 0

    // Without a map the text is appended unchanged, so any <key> markers stay visible.
    return if (placeholdersMap == null)
       buildAnnotatedString{
            append(originalText)
        }
    else
        buildAnnotatedString {
            placeholderRegex.findAll(originalText).forEach { matchResult ->
                append(originalText.substring(currentIndex, matchResult.range.first))
                val placeholderKey = matchResult.groups[1]?.value
                val placeholderName = placeholdersMap[placeholderKey]?.title
                val placeholderType = placeholdersMap[placeholderKey]?.type

                placeholderName?.also { name ->
                    val style = when (placeholderType) {
                        PlaceholderStyle.BOLD -> SpanStyle(fontWeight = FontWeight.Bold)
                        PlaceholderStyle.LINK -> SpanStyle(
                            color = linkColor,
                            fontWeight = FontWeight.Normal
                        )

                        else -> SpanStyle(fontWeight = FontWeight.Normal)
                    }

                    // The title serves as both the annotation tag and its value, and
                    // dispatchPlaceholderClick searches by that tag.
                    pushStringAnnotation(name, name)
                    withStyle(style) {
                        append(name)
                    }
                    pop()
                } ?: append(matchResult.value)

                // range.last is inclusive. For "Hi <a>!" the match covers 3..5, so "Hi " is
                // appended and currentIndex becomes 6; the trailing "!" is added after the loop.
                currentIndex = matchResult.range.last + 1
            }

            if (currentIndex < originalText.length) {
                append(originalText.substring(currentIndex))
            }
        }
}
