/*
 * Draws a 56 dp rounded button that shows either a centred label, with an optional icon at its
 * start, or a small progress spinner, and can lay an extra overlay on top. RiderButton sets the
 * accessibility state and height, runs a timer for the overlay taken from its ButtonIcon, and
 * stacks RiderBaseButton beneath a crossfaded overlay slot. RiderBaseButton owns the clipping,
 * click handling and colours.
 */
package buttons

import accessibility.SemanticsHelper
import androidx.compose.animation.Crossfade
import androidx.compose.foundation.background
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.ButtonColors
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Text
import androidx.compose.material.ripple
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.semantics.disabled
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.material.CircularProgressIndicator
import kotlinx.coroutines.delay
import modifiers.clickableOnce
import theme.AppTheme

/**
 * The enabled flag only picks the background and content colours. Whether taps reach onClick is
 * decided by loading and clickable alone.
 */
@Composable
fun RiderBaseButton(
    modifier: Modifier = Modifier,
    text: String,
    onClick: () -> Unit = {},
    interactionSource: MutableInteractionSource = remember { MutableInteractionSource() },
    enabled: Boolean = true,
    clickable: Boolean = true,
    loading: Boolean = false,
    colors: ButtonColors = ButtonDefaults.buttonColors(),
    style: TextStyle = AppTheme.typography.button,
    icon: @Composable (() -> Unit)? = null
) {
    // The clip is applied before the click modifier, so the ripple stays inside the rounded
    // corners.
    val clipMod = modifier.clip(RoundedCornerShape(8.dp))
    val ripple = ripple(color = AppTheme.colors.ripple)

    Box(
        // Clicks are ignored while the button shows its progress indicator
        modifier = clipMod.clickableOnce(
            enabled = !loading && clickable,
            interactionSource = interactionSource,
            indication = ripple,
            onClick = onClick
        ).background(colors.backgroundColor(enabled).value),
        contentAlignment = Alignment.Center
    ) {
        // Fades between the spinner and the label whenever loading changes, instead of switching
        // abruptly.
        Crossfade(
            targetState = loading,
            label = "buttonProgress"
        ) { target ->

            if (target) {
                Box(
                    modifier = Modifier.fillMaxSize(),
                    contentAlignment = Alignment.Center
                ) {
                    CircularProgressIndicator(
                        modifier = Modifier.size(20.dp),
                        color = colors.contentColor(enabled).value,
                        strokeWidth = 4.dp
                    )
                }
            } else {

                Box(
                    modifier = Modifier.fillMaxSize(),
                    contentAlignment = Alignment.Center
                ) {
                    // The icon is pinned to the start edge while the text stays centred across the
                    // full width. The text's 16 dp horizontal padding keeps it slightly inset from
                    // the edges.
                    icon?.let {
                        Box(modifier = Modifier.align(Alignment.CenterStart)) {
                            it()
                        }
                    }

                    Text(
                        text = text,
                        modifier = Modifier.padding(horizontal = 16.dp),
                        color = colors.contentColor(enabled).value,
                        textAlign = TextAlign.Center,
                        style = style
                    )
                }
            }
        }
    }
}

/**
 * Wraps RiderBaseButton with semantics, a fixed height and an overlay drawn on top of it.
 */
@Composable
fun RiderButton(
    modifier: Modifier = Modifier,
    text: String,
    onClick: () -> Unit = {},
    buttonIcon: ButtonIcon = remember { ButtonIcon() },
    interactionSource: MutableInteractionSource = remember { MutableInteractionSource() },
    enabled: Boolean = true,
    clickable: Boolean = true,
    loading: Boolean = false,
    colors: ButtonColors = ButtonDefaults.buttonColors(),
    style: TextStyle = AppTheme.typography.button,
    icon: @Composable (() -> Unit)? = null
) {

    // Read on every recomposition. When it returns null, no timer runs and the overlay slot stays
    // empty.
    val buttonOverlay = buttonIcon.currentOverlay()

    // Disabled and loading states are exposed to accessibility services on the outer container
    // rather than on the clickable inner box.
    val internalModifier = modifier
        .semantics {
            if (!enabled) {
                this.disabled()
            }

            if (loading) {
                SemanticsHelper.markLoading(this)
            }
        }
        .height(56.dp)

    // Makes the base button fill the 56 dp container.
    val buttonInternalContentModifier = Modifier.fillMaxSize()

    // Dismiss the overlay once its duration has elapsed
    LaunchedEffect(buttonOverlay) {
        // The effect is keyed on the overlay, so it restarts when the overlay changes. If the
        // overlay is replaced before the delay ends, the pending coroutine is cancelled and finish
        // is never called on the old overlay.
        buttonOverlay?.let {
            delay(it.duration)
            it.finish()
        }
    }

    Box(
        internalModifier,
        contentAlignment = Alignment.TopStart
    ) {
        // The arguments are positional, so their order must match RiderBaseButton's parameter list
        // exactly.
        RiderBaseButton(
            buttonInternalContentModifier,
            text,
            onClick,
            interactionSource,
            enabled,
            clickable,
            loading,
            colors,
            style,
            icon
        )

        // Keyed on the composable returned by state(). A null state fades to nothing, leaving only
        // the base button visible.
        Crossfade(
            targetState = buttonOverlay?.state(),
            label = "buttonOverlay",
            content = { overlayContent -> overlayContent?.invoke() }
        )
    }
}
