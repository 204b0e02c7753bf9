/*
 * Draws the checkout reserve button. It slides in from its end edge and back out as
 * state.isVisible() changes. It crossfades between a calendar icon and an edit label as
 * state.isEditing() changes. The enabled flag drives the colors, click handling and the disabled
 * semantics flag together. The accessibility label is picked with the same editing check, so what
 * is announced matches what is shown.
 */
package checkout.compose

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.Crossfade
import androidx.compose.animation.expandHorizontally
import androidx.compose.animation.shrinkHorizontally
import androidx.compose.animation.slideInHorizontally
import androidx.compose.animation.slideOutHorizontally
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.ButtonDefaults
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
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.disabled
import androidx.compose.ui.semantics.role
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp
import theme.AppTheme
import com.solvovo.passenger.android.R

/**
 * Visibility, content and label all come from state, while enabled alone gates the click and
 * switches colors. A visible but disabled button is still shown and is announced as disabled.
 */
@Composable
fun CheckoutReserveButton(
    modifier: Modifier = Modifier,
    state: ReserveButtonState,
    enabled: Boolean,
    onClick: () -> Unit = ::doNothing,
) {
    // Both transitions anchor at Alignment.End, so the button grows out of and shrinks toward its
    // end edge. At the same time it slides by its full width through the offset functions below.
    AnimatedVisibility(
        visible = state.isVisible(),
        enter = slideInHorizontally(initialOffsetX = ::initialOffset) + expandHorizontally(expandFrom = Alignment.End),
        exit = slideOutHorizontally(targetOffsetX = ::finalOffset) + shrinkHorizontally(shrinkTowards = Alignment.End)
    ) {
        // Resolving colors through ButtonDefaults lets the one enabled flag choose between active
        // and disabled colors for both the background and the content drawn below.
        val buttonColors = ButtonDefaults.buttonColors(
            backgroundColor = AppTheme.colors.actionBackground,
            contentColor = AppTheme.colors.actionContent,
            disabledBackgroundColor = AppTheme.colors.disabledBackground,
            disabledContentColor = AppTheme.colors.disabledContent
        )

        // The label follows the same editing check as the crossfade, so screen readers hear the
        // edit text while editing and the reserve tooltip text otherwise.
        val semanticLabel =
            if (state.isEditing()) stringResource(id = R.string.edit_button) else stringResource(id = R.string.travelhome_reserve_box_tooltip)

        // Modifier order matters. Clip comes before clickable and background, so the ripple and
        // the fill both keep the 8dp rounded corners. Padding comes last, so it sits inside the
        // touch and fill area. The height is fixed at 56dp, while the width follows the caller's
        // modifier and the content.
        Box(
            modifier = modifier
                .testTag("co_reserve_button")
                .semantics(mergeDescendants = false) {
                    applySemantics(semanticLabel, enabled, this)
                }
                .height(56.dp)
                .clip(RoundedCornerShape(8.dp))
                .clickable(
                    interactionSource = remember { MutableInteractionSource() },
                    indication = ripple(
                        bounded = true,
                        color = AppTheme.colors.rippleColor,
                    ),
                    onClick = onClick,
                    enabled = enabled
                )
                .background(color = buttonColors.backgroundColor(enabled).value)
                .padding(16.dp),
            contentAlignment = Alignment.Center
        ) {
            // The crossfade is keyed on the whole state, so it fades whenever the state value
            // changes. It reads the lambda's it rather than state, so the outgoing content keeps
            // its own branch during the fade.
            Crossfade(targetState = state, label = "reserveButtonContent") {
                if (!it.isEditing()) {
                    // contentDescription is null because the Box semantics already carry the
                    // label, and describing the icon too would repeat it.
                    Icon(
                        painter = painterResource(id = R.drawable.ic_calendar),
                        contentDescription = null,
                        modifier = Modifier.size(24.dp),
                        tint = buttonColors.contentColor(enabled).value
                    )
                } else {
                    Text(
                        text = stringResource(id = R.string.edit_button),
                        color = buttonColors.contentColor(enabled).value,
                        style = AppTheme.typography.buttonLabel
                    )
                }
            }
        }
    }
}

/**
 * Default click handler, so the button can be placed without a callback and still react to clicks
 * when enabled.
 */
private fun doNothing() = Unit
/**
 * The slide offsets receive the full width and return it unchanged. The button therefore enters
 * from, and exits to, one full width toward positive x.
 */
private fun initialOffset(offset: Int) = offset
private fun finalOffset(offset: Int) = offset

/**
 * Sets the button role and the chosen label, and sets the disabled flag only when not enabled.
 * When enabled, no flag is set, which leaves the default.
 */
private fun applySemantics(
    semanticLabel: String,
    enabled: Boolean,
    semanticsPropertyReceiver: SemanticsPropertyReceiver,
) {
    with(semanticsPropertyReceiver) {
        role = Role.Button
        contentDescription = semanticLabel

        if (!enabled) {
            disabled()
        }
    }
}
