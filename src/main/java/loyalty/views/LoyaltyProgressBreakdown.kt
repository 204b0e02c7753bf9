/*
 * Renders a collapsible panel that, once opened, lists title and value pairs two to a row.
 * LoyaltyProgressBreakdown builds that grid from the state's entries and passes it to
 * ExpandableSection as a content lambda. ExpandableSection holds the open flag, which drives both
 * the chevron's rotation and whether the lambda is shown.
 */
package loyalty.views

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material.Divider
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.material.ripple
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.solvovo.passenger.android.R
import theme.AppTheme

@Composable
fun LoyaltyProgressBreakdown(
	modifier: Modifier = Modifier,
	state: ProgressBreakdownState
) {
	ExpandableSection(
		modifier = modifier
			.testTag(tag = "loyalty_pb_view"),
		title = state.title
	) {
		val colors = AppTheme.AppThemeColors.colors
		val typography = AppTheme.AppThemeColors.typography
		Column(
			modifier = Modifier
				.padding(
					top = 8.dp,
					bottom = 16.dp
				)
				.testTag(tag = "loyalty_pb_content"),
			verticalArrangement = Arrangement.spacedBy(space = 8.dp),
			horizontalAlignment = Alignment.CenterHorizontally
		) {

			// Pairs the entries: five entries give rows of two, two and one. The last row then has
			// no divider, and its lone weighted column takes the whole width because weights are
			// shared by their total.
			val chunks = state.entries.chunked(size = 2)
			chunks.forEach { entries ->
				Row(
					modifier = Modifier
						.fillMaxWidth()
						.height(intrinsicSize = IntrinsicSize.Max),
					horizontalArrangement = Arrangement.Center,
					verticalAlignment = Alignment.CenterVertically
				) {
					entries.forEachIndexed { index, item ->
						val isEven: Boolean = (index + 1) % 2 == 0 // divider goes before the second entry of a pair
						// Only index 1 can be even here, so each full row gets exactly one divider
						// between its two columns. The divider is measured at its fixed 1 dp
						// before the weighted columns share the rest.
						if (isEven) {
							Divider(
								modifier = Modifier
									.height(height = 40.dp)
									.width(width = 1.dp)
									.background(color = colors.divider)
							)
						}
						// Both columns of a pair carry equal weight, so they split the width left
						// after the divider evenly.
						Column(
							modifier = Modifier
								.padding(horizontal = 16.dp)
								.weight(weight = 0.5f),
							verticalArrangement = Arrangement.spacedBy(space = 4.dp),
							horizontalAlignment = Alignment.CenterHorizontally
						) {
							// The row's IntrinsicSize.Max height bounds this column, so it fills
							// that height and the two weighted spacers split the slack. A one-line
							// title beside a two-line one is pushed down, keeping both values
							// level at the bottom.
							Spacer(modifier = Modifier.weight(weight = 1f))
							Text(
								text = item.title,
								style = typography.caption,
								color = colors.text,
								textAlign = TextAlign.Center
							)
							Spacer(modifier = Modifier.weight(weight = 1f))
							Text(
								text = item.value,
								style = typography.body,
								color = colors.text
							)
						}
					}
				}
			}
		}
	}
}

@Composable
fun ExpandableSection(
	modifier: Modifier = Modifier,
	title: String,
	content: @Composable () -> Unit
) {
	// Starts closed, and rememberSaveable keeps the flag across recreation such as a rotation.
	var isOpen by rememberSaveable { mutableStateOf(false) }
	// Flips the chevron by 180 degrees while open, animating on each toggle.
	val rotation by animateFloatAsState(
		targetValue = if (isOpen) 180f else 0f,
		label = "open close animation"
	)
	Column(
		modifier = modifier.fillMaxWidth(),
		horizontalAlignment = Alignment.CenterHorizontally
	) {
		val colors = AppTheme.AppThemeColors.colors
		val typography = AppTheme.AppThemeColors.typography
		Row(
			modifier = Modifier
				.testTag(tag = "loyalty_pb_title")
				.fillMaxWidth()
				.clickable(
					interactionSource = remember { MutableInteractionSource() },
					indication = ripple(bounded = true, color = colors.ripple)
				) {
					// Flipping this flag changes both the rotation target and AnimatedVisibility,
					// so one tap drives both.
					isOpen = !isOpen
				}
				.padding(vertical = 16.dp),
			horizontalArrangement = Arrangement.Center,
			verticalAlignment = Alignment.CenterVertically
		) {
			Text(
				text = title,
				style = typography.caption,
				color = colors.heading
			)
			Icon(
				painter = painterResource(id = R.drawable.ic_chevron_down_16),
				contentDescription = null,
				modifier = Modifier
					.padding(horizontal = 4.dp)
					.graphicsLayer { rotationZ = rotation },
				tint = colors.heading
			)
		}
		// While closed the content is not composed. Opening and closing use AnimatedVisibility's
		// default enter and exit animations.
		AnimatedVisibility(
			visible = isOpen,
			modifier = Modifier.fillMaxWidth()
		) {
			content()
		}
	}
}
