/*
 * Lays out a loyalty header: a centred title above a stack of rich-text subtitles, both read from
 * a header state. The header passes its subtitle style and colour down to the subtitle list, which
 * draws one full-width rich-text item per entry. The title colour is always the theme's primary
 * text colour, whatever subtitleColor is.
 */
package loyalty.views

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import app.loyalty.ui.TalmeLixTextHeaderState
import app.loyalty.ui.LoyaltyRichTextUI
import theme.AppTheme
import androidx.compose.material.Text
import kotlinx.collections.immutable.ImmutableList

@Composable
fun TalmeLixTextHeader(
  modifier: Modifier = Modifier,
  state: TalmeLixTextHeaderState,
  titleStyle: TextStyle =
    AppTheme.typography.title,
  subtitleStyle: TextStyle =
    AppTheme.typography.body,
  subtitleColor: Color =
    AppTheme.colors.primaryText,
  spacing: Dp = 0.dp,
) {
  Column(
    modifier = modifier.fillMaxWidth(),
    verticalArrangement = Arrangement.spacedBy(spacing),
    horizontalAlignment = Alignment.CenterHorizontally,
  ) {
    Text(
      text = state.title,
      style = titleStyle,
      color = AppTheme.colors.primaryText,
    )
    SubtitlesView(
      subtitles = state.subtitles,
      style = subtitleStyle,
      color = subtitleColor,
      textAlign = TextAlign.Center,
    )
  }
}

@Composable
fun SubtitlesView(
  modifier: Modifier = Modifier,
  subtitles: ImmutableList<LoyaltyRichTextUI>,
  style: TextStyle =
    AppTheme.typography.body,
  color: Color =
    AppTheme.colors.primaryText,
  textAlign: TextAlign = TextAlign.Center,
) {
  Column(
    modifier = modifier,
    verticalArrangement = Arrangement.Top,
    horizontalAlignment = Alignment.Start,
  ) {
    // An empty list gives an empty column.
    subtitles.forEach {
      LoyaltyRichText(
        modifier = Modifier.fillMaxWidth(),
        state = it,
        style = style.copy(fontWeight = FontWeight.Normal),
        color = color,
        textAlign = textAlign
      )
    }
  }
}
