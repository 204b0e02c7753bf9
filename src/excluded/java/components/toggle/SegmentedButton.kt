/*
 * Draws a row of equal-width text segments in which exactly the segment at index is marked
 * selected, with an outline that slides between cells. SegmentedButtonRow paints the background,
 * border and moving outline itself and places one SegmentedButton per item. It never changes the
 * selection itself: a tap only reports its position through onIndexChanged, and the caller must
 * pass the new index back in for anything to move.
 */
package components.toggle

import androidx.compose.animation.animateColorAsState
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.selection.selectable
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.material.ripple
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.disabled
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import theme.AppTheme

@Composable
fun SegmentedButtonRow(
  modifier: Modifier = Modifier,
  items: List<String>,
  index: Int,
  enabled: Boolean = true,
  onIndexChanged: (index: Int) -> Unit,
) {
  val backgroundColor = AppTheme.colors.background()
  val strokeColor = AppTheme.colors.border()
  // When disabled, the outline takes the same half-alpha text color that SegmentedButton gives
  // disabled labels, so the outline and the text fade together.
  val selectedColor =
    if (enabled) {
      AppTheme.colors.accent()
    } else {
      AppTheme.colors.textPrimary().copy(alpha = 0.5f)
    }
  // The target is the selected cell's left edge as a fraction of the row width, not the raw index;
  // for example, index 2 of 4 gives 0.5. Multiplying by size.width in the draw step then gives the
  // x offset, and the change animates with the default spring.
  val animatedIndex by
    animateFloatAsState(
      targetValue = index.toFloat() / items.size,
      label = "",
    )

  Row(
    modifier =
      modifier
        .semantics {
          // Marks the whole row disabled for accessibility services, alongside the enabled flag
          // that each segment's selectable receives.
          if (!enabled) {
            disabled()
          }
        }
        .fillMaxWidth()
        .clip(RoundedCornerShape(8.dp))
        .drawBehind {
          // The clip above applies to these draws, so only the inner half of the 2 dp border
          // stroke stays visible; that is about 1 dp, the same width as pad.
          drawRoundRect(
            color = backgroundColor,
            cornerRadius = CornerRadius(8.dp.toPx()),
          )
          drawRoundRect(
            color = strokeColor,
            cornerRadius = CornerRadius(8.dp.toPx()),
            style = Stroke(width = 2.dp.toPx()),
          )

          // Outline of the selected segment, moved along with the animated index
          val pad = 1.dp.toPx()
          // For 3 items on a 300 px row, each cell is 100 px. With pad = 1 px, the outline is 98
          // px wide and starts at x = 1 + 0.667 × 300 ≈ 201.
          val cellWidth = (size.width) / items.size
          val inset = pad * 2
          val height = size.height - inset
          drawRoundRect(
            color = selectedColor,
            topLeft = Offset(x = pad + (animatedIndex * size.width), y = pad),
            size = Size(width = cellWidth - inset, height = height),
            cornerRadius = CornerRadius(8.dp.toPx()),
            style = Stroke(width = 2.dp.toPx()),
          )
        },
    horizontalArrangement = Arrangement.SpaceEvenly,
    verticalAlignment = Alignment.Top,
  ) {
    // Every segment gets weight 1f, so each cell is exactly size.width / items.size wide and lines
    // up with the cellWidth used for the outline.
    items.forEachIndexed { itemIndex, item ->
      SegmentedButton(
        modifier = Modifier.weight(1f),
        text = item,
        selected = itemIndex == index,
        enabled = enabled,
        onClick = {
          onIndexChanged(itemIndex)
        },
      )
    }
  }
}

@Composable
fun SegmentedButton(
  modifier: Modifier = Modifier,
  text: String,
  selected: Boolean,
  enabled: Boolean,
  onClick: () -> Unit,
) {
  // Disabled takes precedence over selected, so a selected segment in a disabled row shows the
  // dimmed color, not the accent.
  val textColorRaw =
    if (!enabled) {
      AppTheme.colors.textPrimary().copy(alpha = 0.5f)
    } else if (!selected) {
      AppTheme.colors.textPrimary()
    } else {
      AppTheme.colors.accent()
    }

  val textColor by
    animateColorAsState(
      targetValue = textColorRaw,
      animationSpec = tween(durationMillis = 250),
      label = "textColor",
    )

  // The clip comes before selectable so the ripple stays inside the rounded shape. The padding
  // comes after it so the vertical padding is part of the tap target. Role.RadioButton lets
  // accessibility services treat each segment as one choice in a group.
  Text(
    text = text,
    modifier =
      modifier
        .clip(RoundedCornerShape(8.dp))
        .selectable(
          selected = selected,
          interactionSource = remember { MutableInteractionSource() },
          indication = ripple(color = AppTheme.colors.rippleColor()),
          enabled = enabled,
          role = Role.RadioButton,
          onClick = onClick,
        )
        .padding(horizontal = 0.dp, vertical = 8.dp),
    color = textColor,
    textAlign = TextAlign.Center,
    style = AppTheme.typography.body(),
  )
}
