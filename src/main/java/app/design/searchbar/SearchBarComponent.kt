/*
 * Draws a single-line search field whose trailing search icon changes tint with focus. The caller
 * owns the text: edits go to onQueryChanged, and the field shows only the query passed back in.
 * One remembered interaction source is handed to the field, so its focus state can be read here
 * and animated into the icon tint.
 */
package app.design.searchbar

import androidx.compose.animation.animateColorAsState
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.collectIsFocusedAsState
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.unit.dp
import icons.Icons2
import theme.AppTheme
import ui.forms.RiderTextField

@Composable
fun SearchBar(
    modifier: Modifier = Modifier,
    query: String,
    onQueryChanged: (String) -> Unit,
    placeholder: AnnotatedString
) {
    Box(modifier = modifier, contentAlignment = Alignment.CenterStart) {


        // remember keeps one source across recompositions; a new one each time would lose the
        // focus state the field reports into it.
        val interactionSource = remember { MutableInteractionSource() }

        val tintColor = if (interactionSource.collectIsFocusedAsState().value)
            AppTheme.colors.focusedIconColor else AppTheme.colors.defaultIconColor
        // Fades between the two theme colors rather than switching at once when focus changes.
        val animatedColor by animateColorAsState(tintColor, label = "tintColor")

        RiderTextField(
            modifier = Modifier.height(48.dp),
            value = query,
            onValueChange = onQueryChanged,
            placeholder = { Text(text = placeholder, style = AppTheme.typography.body) },
            singleLine = true,
            maxLines = 1,
            interactionSource = interactionSource,
            trailingIcon = {
                Icon(
                    painter = painterResource(Icons2.search),
                    contentDescription = null,
                    modifier = Modifier
                        .size(32.dp)
                        .padding(8.dp),
                    tint = animatedColor
                )
            },
        )
    }
}
