/*
 * Shrinks a text's font size step by step until its measured layout fits within maxLines at the
 * available width, and keeps the text invisible until then. The remembered style, the text
 * measurer and the derived layout result work across recompositions, with each shrink causing
 * another measure.
 */
package text.autosize

import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawWithContent
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.rememberTextMeasurer
import androidx.compose.ui.unit.Constraints

/**
 * Auto size text to for a given maxLines. this text doesn't handle text overflow.
 *
 * Example:
 *     AutoSizeText(
 *             text = "Hello",
 *             maxLines = 1,
 *             color = Color.Red,
 *             style = TextStyle(fontSize = 18.sp)
 *         )
 * */
@Composable
fun AutoSizeText(
    modifier: Modifier = Modifier,
    text: String,
    color: Color,
    maxLines: Int,
    style: TextStyle
) {
    // Both states reset when the text changes, so a new string starts again from the given style
    // and hidden. A change to style alone keeps the shrunk size.
    var textStyle by remember(text) { mutableStateOf(style) }
    var readyToDraw by remember(text) { mutableStateOf(false) }
    val textMeasurer = rememberTextMeasurer()

    BoxWithConstraints(
        modifier = modifier
    ) {
        val maxWidthPx = with(LocalDensity.current) {
            maxWidth.roundToPx()
        }

        // derivedStateOf reads textStyle, so each font-size change triggers a new measurement; a
        // change in text or width rebuilds it.
        val textLayoutResult by remember(text, maxWidthPx) {
            derivedStateOf {
                textMeasurer.measure(
                    text = text,
                    style = textStyle,
                    constraints = Constraints(
                        maxWidth = maxWidthPx
                    ),
                )
            }
        }

        if (textLayoutResult.lineCount <= maxLines) {
            readyToDraw = true
        } else {
            // Each pass scales the size by 0.95 (18sp, then 17.1sp, then 16.245sp), and the state
            // write triggers another composition until the line count fits.
            textStyle =
                textStyle.copy(fontSize = textStyle.fontSize.times(0.95f))
            readyToDraw = false
        }

        Text(
            text = text,
            modifier = Modifier.drawWithContent {
                // Layout still happens on every pass, but content is drawn only once it fits, so
                // the intermediate sizes never show.
                if (readyToDraw) {
                    drawContent()
                }
            },
            color = color,
            style = textStyle,
        )
    }
}
