/*
 * Shows the pickup-confirmation panel, which switches between a confirm prompt and an out-of-area
 * prompt based on ConfirmPickupState. ConfirmPickupScreen crossfades on state.outOfBounds. In the
 * area it shows LocationPrompt, which stacks a title, a Subtitle, a tappable search-bar look-alike
 * and a confirm button. User actions go back up through the three callbacks. state.enabled gates
 * every interactive element and also decides whether the subtitle shows placeholders.
 */
package presentation.confirmpickup

import feedback.FeedbackPrompt
import androidx.compose.animation.Crossfade
import androidx.compose.animation.animateContentSize
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.material.ripple
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.ui.placeholder.Placeholder
import buttons.PrimaryButton
import components.suggestions.TextWithSuffix
import com.solvovo.passenger.android.R
import theme.AppIcons
import theme.AppTheme
import util.suffixOf

/**
 * Holds no state of its own: all content comes from state, and each user action is passed straight
 * to the matching callback for the caller to handle.
 */
@Composable
fun ConfirmPickupScreen(
    modifier: Modifier = Modifier,
    state: ConfirmPickupState,
    onEditClicked: (String?) -> Unit,
    onConfirmClicked: () -> Unit,
    pickAnotherLocation: () -> Unit,
) {

    Box(
        modifier = modifier
            .fillMaxWidth()
            .background(AppTheme.colors.surface),
        contentAlignment = Alignment.TopStart,
    ) {
        // Outside the operational area the pickup prompt is replaced by a feedback prompt
        Crossfade(state.outOfBounds, label = "swap_context") { isOutOfBounds ->
            if (isOutOfBounds)
                // The out-of-area action button also follows state.enabled, so it stays disabled
                // for as long as the rest of the panel would be.
                FeedbackPrompt(
                    icon = AppIcons.warning(),
                    title = stringResource(R.string.confirm_pickup_outside_of_operational_area),
                    description = stringResource(R.string.no_service_here_cydaza_not_allow_this_area),
                    content = {
                        PrimaryButton(
                            text = stringResource(R.string.state_out_of_operation_area_action),
                            onClick = pickAnotherLocation,
                            enabled = state.enabled
                        )
                    }
                )
            else
                LocationPrompt(
                    state = state,
                    onEditClicked = onEditClicked,
                    onConfirmClicked = onConfirmClicked
                )
        }
    }
}

@Composable
fun LocationPrompt(
    modifier: Modifier = Modifier,
    state: ConfirmPickupState,
    onEditClicked: (String?) -> Unit,
    onConfirmClicked: () -> Unit
) {
    Column(
        modifier = modifier
            .fillMaxWidth()
            .padding(16.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Text(
            text = stringResource(R.string.confirm_pickup_title),
            color = AppTheme.colors.textPrimary,
            style = AppTheme.typography.title
        )
        // Loading is derived from !state.enabled rather than state.loading, so the subtitle shows
        // placeholders whenever the controls are disabled, even if the button is not in its
        // loading state.
        Subtitle(
            subtitle = state.subtitle,
            loading = !state.enabled
        )
        Spacer(Modifier.height(16.dp))
        // The displayed text falls back to the loading string when state.text is null, but the
        // click passes the raw state.text, so onEditClicked can receive null and never receives
        // the fallback string.
        MockedSearchBar(
            enabled = state.enabled,
            text = state.text ?: stringResource(R.string.confirm_search_loading),
            onClick = {
                onEditClicked(state.text)
            }
        )
        Spacer(Modifier.height(16.dp))
        // enabled and loading are separate flags, so the button can be enabled while showing
        // progress. The test tag lets UI tests find this button.
        PrimaryButton(
            modifier = Modifier.testTag("cpu_primary_button"),
            text = stringResource(R.string.confirm_pickup_button_title),
            onClick = onConfirmClicked,
            enabled = state.enabled,
            loading = state.loading
        )
    }
}

/**
 * Looks like a search field but accepts no input: the whole row is a single click target that
 * hands control to the caller.
 */
@Composable
fun MockedSearchBar(modifier: Modifier = Modifier, enabled: Boolean, text: String, onClick: () -> Unit) {
    // Remembered so the same interaction source, and any ripple in progress, survives
    // recomposition.
    val interactionSource = remember { MutableInteractionSource() }
    // Clip comes before background and clickable, so both the fill and the ripple keep the rounded
    // 8dp corners. Padding comes last, so the 16dp inset lies inside the clickable area and
    // enlarges the touch target.
    Row(
        modifier = modifier
            .fillMaxWidth()
            .clip(RoundedCornerShape(8.dp))
            .background(AppTheme.colors.surfaceVariant)
            .clickable(
                interactionSource = interactionSource,
                indication = ripple(color = AppTheme.colors.rippleColor),
                enabled = enabled,
                onClick = onClick
            )
            .padding(16.dp),
        horizontalArrangement = Arrangement.spacedBy(16.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Decorative only: the text beside it already carries the meaning, so it has no content
        // description.
        Icon(
            painter = painterResource(R.drawable.ic_search),
            contentDescription = null,
            tint = AppTheme.colors.textSecondary
        )
        // The suffix is computed from the same string that is displayed, including the loading
        // fallback.
        TextWithSuffix(
            text = text,
            suffix = suffixOf(text),
            style = AppTheme.typography.body,
            color = AppTheme.colors.textPrimary
        )
    }
}

/**
 * The fixed 48dp height keeps the layout from jumping when the view swaps, because the placeholder
 * column adds up to exactly 8 + 16 + 8 + 16 = 48dp.
 */
@Composable
fun Subtitle(modifier: Modifier = Modifier, subtitle: String?, loading: Boolean) {
    // Placeholder lines are shown while loading or when there is no subtitle yet
    Crossfade(
        targetState = loading || subtitle == null,
        modifier = modifier
            .height(48.dp)
            .animateContentSize(),
        label = "loading_subtitle"
    ) { isLoading ->
        if (isLoading)
            Column(
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                Spacer(Modifier.height(8.dp))
                Placeholder(width = 192.dp, height = 16.dp)
                Spacer(Modifier.height(8.dp))
                Placeholder(width = 216.dp, height = 16.dp)
            }
        else
            Text(
                text = subtitle ?: "",
                color = AppTheme.colors.textSecondary,
                style = AppTheme.typography.body
            )
    }
}
