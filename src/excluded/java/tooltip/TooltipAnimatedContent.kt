package tooltip

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.widthIn
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.IntSize
import modifiers.applyIf
import theme.AppTheme

/**
 * Composable responsible for rendering the content of a tooltip overlay,
 * including an optional semi-transparent background and interactive tooltip view.
 *
 * @param showOverlay If true, displays an overlay behind the tooltip; otherwise, overlay is hidden.
 * @param highlightComponent If true, highlights the target component area on the overlay.
 * @param componentSize The size of the target component to highlight or position tooltip.
 * @param tooltipSize State holding the measured size of the tooltip content.
 * @param maxWidth Maximum allowed width for the tooltip content.
 * @param padding Padding values to apply around the tooltip content.
 * @param title Optional title text displayed at the top of the tooltip.
 * @param description Main descriptive text inside the tooltip.
 * @param arrowAlignment Alignment of the arrow relative to the tooltip.
 * @param textAlign Text alignment inside the tooltip body.
 * @param showCloseButton Whether to display a close button in the tooltip.
 * @param dismissOnClick Whether clicking on the overlay dismisses the tooltip.
 * @param state Control state for managing tooltip visibility.
 * @param placement Position and arrow correction data for tooltip placement.
 */
class TooltipAnimatedContent(
    private val showOverlay: Boolean,
    private val highlightComponent: Boolean,
    private val dismissOnClick: Boolean,
    private val state: TooltipState,
    private val tooltipOffset: MutableState<IntOffset>,
    private val componentSize: MutableState<IntSize>,
    private val maxWidth: Dp,
    private val placement: State<TooltipPlacement>,
    private val padding: PaddingValues,
    private val title: String?,
    private val description: String,
    private val arrowAlignment: Alignment,
    private val textAlign: TextAlign,
    private val showCloseButton: Boolean,
    private val tooltipSize: MutableState<IntSize>
) {
    @Composable
    fun Content(scope: AnimatedVisibilityScope) {
        // With the overlay, the box fills the popup, so it dims the window and receives taps
        // outside the bubble. Without it, the box wraps only the bubble.
        Box(
            modifier = Modifier
                .applyIf(showOverlay) { fillMaxSize() }
                .applyOverlay(
                    showOverlay = showOverlay,
                    highlightComponent = highlightComponent,
                    positionInWindow = getTooltipOffset(),
                    componentSize = getComponentSize(),
                    backgroundColor = AppTheme.colors.tooltipBackground,
                    backgroundAlpha = 0.25f,
                )
                .clickable(
                    interactionSource = remember { MutableInteractionSource() },
                    onClick = remember(dismissOnClick, state) {
                        {
                            // Taps on the bubble never get here, because ArrowTooltip consumes
                            // them.
                            if (dismissOnClick)
                                state.dismiss()
                        }
                    },
                    indication = null
                ),
            contentAlignment = Alignment.TopStart
        ) {
            // onSizeChanged comes before offset and padding, so the reported size includes the
            // padding and the arrow space but not the offset.
            ArrowTooltip(
                modifier = Modifier
                    .widthIn(max = maxWidth)
                    .onSizeChanged(onSizeChanged = remember<(IntSize) -> Unit> {
                        { size ->
                            setTooltipSize(size)
                        }
                    })
                    .offset {
                        // This is read in the placement phase, so position updates move the bubble
                        // without recomposing. Without the overlay the popup itself is positioned,
                        // so no offset is applied.
                        if (showOverlay)
                            placement.value.popupPosition
                        else IntOffset(0, 0)
                    }
                    .padding(padding),
                title = title,
                description = description,
                arrowAlignment = arrowAlignment,
                textAlign = textAlign,
                showCloseButton = showCloseButton,
                arrowCorrection = placement.value.arrowCorrection,
                onCloseClick = remember(state) {
                    {
                        // The close button dismisses even when dismissOnClick is false.
                        state.dismiss()
                    }
                }
            )
        }
    }

    /**
     * Returns the position of the target component in the window.
     */
    private fun getTooltipOffset() = tooltipOffset.value

    /**
     * Sets the measured size of the tooltip content.
     */
    private fun setTooltipSize(size: IntSize) {
        // This write changes a key of the position calculation in the modifier, so placement is
        // recomputed with the real bubble size.
        tooltipSize.value = size
    }

    /**
     * Returns the size of the target component the tooltip is attached to.
     */
    private fun getComponentSize() = componentSize.value
}
