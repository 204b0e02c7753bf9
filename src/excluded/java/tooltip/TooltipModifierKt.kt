package tooltip

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.core.MutableTransitionState
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.material.ripple
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.draw.drawWithContent
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.geometry.center
import androidx.compose.ui.graphics.ClipOp
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.clipPath
import androidx.compose.ui.graphics.drawscope.rotate
import androidx.compose.ui.graphics.drawscope.translate
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.layout.onPlaced
import androidx.compose.ui.layout.positionInWindow
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.IntRect
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.toSize
import androidx.compose.ui.window.Popup
import androidx.compose.ui.window.PopupPositionProvider
import androidx.compose.ui.window.PopupProperties
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import app.numeric.roundFloatToInt
import icons.R
import theme.AppTheme

/**
 * Attaches a tooltip with an arrow pointer to the current composable.
 *
 * The tooltip is positioned relative to the target component according to the
 * horizontal and vertical alignment, and its position is clamped to the screen bounds.
 * Optionally shows a full-screen overlay and leaves the target component
 * uncovered to visually highlight it.
 *
 * @param title Optional title displayed at the top of the tooltip.
 * @param description Main text content of the tooltip.
 * @param showCloseButton Whether to display a close button inside the tooltip.
 * @param state [TooltipState] controlling the visibility of the tooltip.
 * @param horizontalAlignment Horizontal alignment of the popup relative to the target component.
 * @param verticalAlignment Vertical alignment of the popup relative to the target component.
 * @param arrowAlignment Alignment of the tooltip arrow relative to the popup body.
 * @param maxWidth Maximum width of the tooltip popup.
 * @param showOverlay If true, displays a full-screen overlay behind the tooltip.
 * @param highlightComponent If true, clips the target component area out of the overlay to highlight it.
 * @param dismissOnClick If true, clicking on the overlay dismisses the tooltip.
 * @param onDismiss Optional callback invoked when the tooltip starts hiding.
 *
 * Example usage:
 * ```
 * Box(
 *     modifier = Modifier.tooltip(
 *         title = "Information",
 *         description = "This button performs an important action.",
 *         state = rememberTooltipState(),
 *         //.and so on
 *     )
 * )
 * ```
 */
@Composable
fun Modifier.tooltip(
    /**
     * A short, optional title displayed at the top of the tooltip.
     */
    title: String? = null,

    /**
     * The main body text of the tooltip.
     */
    description: String,

    /**
     * Whether to display a close button inside the tooltip.
     */
    showCloseButton: Boolean = true,

    /**
     * State holder controlling visibility.
     */
    state: TooltipState = remember { TooltipState() },

    /**
     * Horizontal alignment of the popup relative to the target component.
     */
    horizontalAlignment: Alignment.Horizontal = Alignment.CenterHorizontally,

    /**
     * Vertical alignment of the popup relative to the target component.
     */
    verticalAlignment: Alignment.Vertical = Alignment.Top,

    /**
     * Alignment of the tooltip arrow.
     */
    arrowAlignment: Alignment = Alignment.BottomCenter,

    /**
     * Text alignment inside the tooltip body.
     */
    textAlign: TextAlign = TextAlign.Start,

    /**
     * Padding applied to the tooltip content.
     */
    padding: PaddingValues = PaddingValues(0.dp, 0.dp),

    /**
     * Maximum width constraint for the tooltip.
     */
    maxWidth: Dp = Dp.Unspecified,

    /**
     * Whether to show a dimmed overlay with optional clip-filled hole
     * over the target component.
     */
    showOverlay: Boolean = true,

    /**
     * Whether to highlight the region of the target component in the overlay.
     */
    highlightComponent: Boolean = true,

    /**
     * Whether tapping the overlay dismisses the tooltip.
     */
    dismissOnClick: Boolean = true,

    /**
     * Optional callback invoked when the tooltip starts its
     * fade-out animation.
     */
    onDismiss: () -> Unit = {},
): Modifier {
    val configuration = LocalConfiguration.current
    val view = LocalView.current
    val density = LocalDensity.current
    val screenWidthPx = remember { with(density) { configuration.screenWidthDp.dp.roundToPx() } }
    val screenHeightPx = remember { with(density) { configuration.screenHeightDp.dp.roundToPx() } }

    val windowInsets = ViewCompat.getRootWindowInsets(view)
    // A null inset, as for a view with no root insets yet, counts as no status bar.
    val statusTopHeight =
        windowInsets?.getInsets(WindowInsetsCompat.Type.statusBars())?.top?.let { with(density) { it.toDp().roundToPx() } } ?: 0

    val tooltipOffset = remember { mutableStateOf(IntOffset.Zero) }
    val tooltipSize = remember { mutableStateOf(IntSize.Zero) }
    val componentSize = remember { mutableStateOf(IntSize.Zero) }

    // Rebuilt whenever the component offset or either size changes. The first frames use a zero
    // tooltip size, and the position settles once the bubble has been measured.
    val popupPosition = remember(tooltipOffset.value, componentSize.value, tooltipSize.value, showOverlay) {
        derivedStateOf {
            calculatePopupPosition(
                positionInPopup = tooltipOffset.value,
                componentSize = componentSize.value,
                tooltipSize = tooltipSize.value,
                screenWidthPx = screenWidthPx,
                screenHeightPx = screenHeightPx,
                horizontalAlignment = horizontalAlignment,
                verticalAlignment = verticalAlignment,
            )
        }
    }

    val positionProvider = remember(showOverlay, statusTopHeight, popupPosition) {
        object : PopupPositionProvider {
            override fun calculatePosition(
                anchorBounds: IntRect,
                windowSize: IntSize,
                layoutDirection: LayoutDirection,
                popupContentSize: IntSize,
            ): IntOffset {
                // With the overlay the popup covers the window from just below the status bar, and
                // the bubble is offset inside it. Without the overlay the popup itself is moved,
                // and the status bar height is added back because the stored offsets exclude it.
                return if (showOverlay)
                    IntOffset(x = 0, y = statusTopHeight)
                else IntOffset(
                    x = popupPosition.value.popupPosition.x,
                    y = popupPosition.value.popupPosition.y + statusTopHeight
                )
            }
        }
    }

    val transitionState = remember { MutableTransitionState(false) }
    // The transition starts at false, so the first show also fades in. Only targetState is driven
    // from the state here.
    transitionState.targetState = state.visible

    // Use rememberUpdatedState to ensure the LaunchedEffect always uses the latest onDismiss lambda
    val currentOnDismiss by rememberUpdatedState(onDismiss)

    // We only wait for state.visible transition to false,
    // to also animate Popup dismissing animation.
    LaunchedEffect(transitionState.targetState, transitionState.currentState) {
        // This fires once, when hiding starts: the target is already false while the fade-out is
        // still running. When the animation ends the effect restarts, but the condition is then
        // false, so onDismiss is not called twice.
        if (!transitionState.targetState && transitionState.currentState) {
            currentOnDismiss()
        }
    }

    // The Popup stays composed until the exit fade finishes, not just while visible, so fadeOut
    // can play.
    if (transitionState.currentState || transitionState.targetState) {
        // Outside taps and back press are ignored, so the tooltip hides only through the state.
        // Disabling clipping lets the popup be placed past the window bounds.
        Popup(
            popupPositionProvider = positionProvider,
            properties = PopupProperties(
                dismissOnBackPress = false,
                dismissOnClickOutside = false,
                clippingEnabled = false
            ),
        ) {
            AnimatedVisibility(
                visibleState = transitionState,
                enter = fadeIn(),
                exit = fadeOut(),
            ) {
                TooltipAnimatedContent(
                    showOverlay = showOverlay,
                    highlightComponent = highlightComponent,
                    dismissOnClick = dismissOnClick,
                    state = state,
                    tooltipOffset = tooltipOffset,
                    componentSize = componentSize,
                    maxWidth = maxWidth,
                    placement = popupPosition,
                    padding = padding,
                    title = title,
                    description = description,
                    arrowAlignment = arrowAlignment,
                    textAlign = textAlign,
                    showCloseButton = showCloseButton,
                    tooltipSize = tooltipSize
                ).Content(
                    this
                )
            }
        }
    }

    val onPlaced = remember(statusTopHeight) {
        { coordinates: LayoutCoordinates ->
            componentSize.value = coordinates.size
            // Stored relative to the area below the status bar, because the popup's origin is
            // placed at y = statusTopHeight. Example: a component at window y = 300 with a 24px
            // bar is stored as 276. The overlay popup starts at 24, so the hole drawn at 276
            // inside it lands on window y = 300.
            tooltipOffset.value = (coordinates.positionInWindow().offsetToIntOffset()) - IntOffset(0, statusTopHeight)
        }
    }

    return this.then(Modifier.onPlaced(onPlaced))
}

/**
 * Tooltip body with an arrow drawn at [arrowAlignment], an optional row with the title
 * and a close button, and the description text.
 */
@Composable
fun ArrowTooltip(
    modifier: Modifier = Modifier,
    title: String? = null,
    description: String,
    arrowAlignment: Alignment,
    textAlign: TextAlign,
    showCloseButton: Boolean,
    arrowCorrection: Int = 0,
    onCloseClick: () -> Unit = {},
) {
    val cornerRadius = 8.dp
    val backgroundColor = AppTheme.colors.tooltipBackground
    val arrowWidth = 12.dp
    val arrowHeight = 5.dp
    Column(
        modifier = modifier
            .padding(vertical = arrowHeight)
            .drawWithContent {
                drawContent()
                drawArrow(
                    arrowAlignment = arrowAlignment,
                    horizontalPadding = 16.dp.toPx(),
                    width = arrowWidth,
                    height = arrowHeight,
                    color = backgroundColor,
                    arrowCorrection = arrowCorrection,
                )
            }
            .clip(RoundedCornerShape(cornerRadius))
            .background(backgroundColor)
            .padding(16.dp)
            // Consumes clicks on the tooltip body so they don't reach the overlay
            .clickable(
                interactionSource = remember { MutableInteractionSource() },
                indication = null,
                onClick = {},
            ),
        verticalArrangement = Arrangement.spacedBy(8.dp),
    ) {
        if (title != null || showCloseButton) {
            Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                if (title != null) {
                    Text(
                        text = title,
                        modifier = Modifier.weight(1f),
                        color = AppTheme.colors.tooltipContent,
                        textAlign = textAlign,
                        style = AppTheme.typography.title,
                    )
                } else {
                    // Keeps the close button at the end of the row when there is no title.
                    Spacer(Modifier.weight(1f))
                }
                if (showCloseButton) {
                    Image(
                        painter = painterResource(R.drawable.ic_close),
                        contentDescription = null,
                        modifier = Modifier
                            .clickable(
                                indication = ripple(bounded = false, color = AppTheme.colors.ripple),
                                interactionSource = remember { MutableInteractionSource() },
                                onClick = { onCloseClick() },
                            )
                            .size(16.dp)
                            .padding(3.dp),
                        colorFilter = ColorFilter.tint(AppTheme.colors.tooltipContent),
                    )
                }
            }
        }
        Text(
            text = description,
            modifier = Modifier,
            color = AppTheme.colors.tooltipContent,
            textAlign = textAlign,
            style = AppTheme.typography.body,
        )
    }
}

/**
 * Calculates the position of the popup relative to the anchor composable.
 *
 * The returned [TooltipPlacement] holds the top-left position of the popup,
 * clamped to the screen, and the horizontal correction to apply to the arrow.
 *
 * @param positionInPopup The position of the anchor composable relative to the popup's parent.
 * @param componentSize Size of the anchor composable.
 * @param tooltipSize Size of the popup content.
 * @param screenWidthPx Screen width in pixels.
 * @param screenHeightPx Screen height in pixels.
 * @param horizontalAlignment Preferred horizontal alignment of the popup relative to the anchor.
 * @param verticalAlignment Preferred vertical alignment of the popup relative to the anchor.
 * @return [TooltipPlacement] with the top-left corner of the popup and the arrow correction.
 */
private fun calculatePopupPosition(
    positionInPopup: IntOffset,
    componentSize: IntSize,
    tooltipSize: IntSize,
    screenWidthPx: Int,
    screenHeightPx: Int,
    horizontalAlignment: Alignment.Horizontal,
    verticalAlignment: Alignment.Vertical,
): TooltipPlacement {
    // Determine X offset based on horizontal alignment
    val xOffset = when (horizontalAlignment) {
        Alignment.Start -> positionInPopup.x
        // Example for the centered branch below: a component at x = 100 with width 80 and a
        // tooltip 200 wide gives 100 + 40 - 100 = 40.
        Alignment.End -> positionInPopup.x + componentSize.width - tooltipSize.width
        else -> positionInPopup.x + componentSize.width / 2 - tooltipSize.width / 2
    }

    // Determine Y offset based on vertical alignment
    val yOffset = when (verticalAlignment) {
        // Top puts the bubble's bottom edge on the component's top edge. Any other vertical
        // alignment starts the bubble at the component's vertical center.
        Alignment.Top -> positionInPopup.y - tooltipSize.height
        Alignment.Bottom -> positionInPopup.y + componentSize.height
        else -> positionInPopup.y + componentSize.height / 2
    }

    // If the tooltip is wider than the screen this is negative, and the minOf below then yields a
    // negative x.
    val screenMaxX = screenWidthPx - tooltipSize.width
    // Negative when the popup was pushed right, positive when pushed left. Example: xOffset = -30
    // gives a popup at x = 0 and a correction of -30, so the arrow moves 30px left. xOffset = 350
    // with screenMaxX = 300 gives a popup at 300 and a correction of 50. Either way the arrow
    // stays over the component.
    val arrowCorrection = when {
        // X is less than 0 means we should push it towards right, based on the negative offset we got
        // We will correct the arrow position later due to the position change
        xOffset < 0 -> xOffset
        // X is beyond the right edge means we should push it towards left, based on the overflow we got
        // We will correct the arrow position later due to the position change
        xOffset > screenMaxX -> xOffset - screenMaxX
        // Otherwise, no correction
        else -> 0
    }

    // Build clamped translation coordinates to make sure
    // it's in the boundaries of the screen
    val translation = IntOffset(
        x = minOf(screenMaxX, xOffset.coerceAtLeast(0)),
        y = minOf(screenHeightPx - tooltipSize.height, yOffset.coerceAtLeast(0))
    )

    return TooltipPlacement(
        popupPosition = translation,
        arrowCorrection = arrowCorrection
    )
}

/**
 * Draws the tooltip arrow below the content, or rotated above it for top alignments.
 */
private fun DrawScope.drawArrow(
    arrowAlignment: Alignment,
    horizontalPadding: Float,
    width: Dp,
    height: Dp,
    color: Color,
    arrowCorrection: Int,
) {
    val widthPx = width.toPx()
    val heightPx = height.toPx()
    val arrowStart = when (arrowAlignment) {
        Alignment.TopCenter, Alignment.BottomCenter -> size.width / 2 - widthPx / 2
        Alignment.TopEnd, Alignment.BottomEnd -> size.width - horizontalPadding - widthPx
        Alignment.TopStart, Alignment.BottomStart -> horizontalPadding
        else -> size.width / 2 - widthPx / 2
    }
    // The arrow's base sits on the bubble's bottom edge. The drawing size excludes the vertical
    // padding added above.
    val top = size.height
    val pointsUp = listOf(Alignment.TopCenter, Alignment.TopEnd, Alignment.TopStart).contains(arrowAlignment)
    val tipHalfWidth = 6.dp.toPx() / 2
    val halfWidth = widthPx / 2
    val path = Path()
    path.moveTo(0f, 0f)
    path.lineTo(widthPx, 0f)
    val centerX = widthPx / 2f
    // Where the rounded tip begins on each slanted side, found by similar triangles. With a 12dp
    // by 5dp arrow and a 3dp half tip, this is 5 - 3 * 5 / 6 = 2.5dp below the base.
    val curveStartY = heightPx - tipHalfWidth * heightPx / halfWidth
    path.lineTo(centerX + tipHalfWidth, curveStartY)
    // Rounded tip of the arrow
    path.cubicTo(centerX, heightPx, centerX, heightPx, centerX - tipHalfWidth, curveStartY)
    path.lineTo(0f, 0f)
    path.close()
    // Top arrows are rotated around the vertical center, so the horizontal offset is mirrored
    rotate(degrees = if (pointsUp) 180f else 0f, pivot = Offset(halfWidth, size.center.y)) {
        // The offset is negated for up arrows because the 180° turn about x = halfWidth mirrors x.
        // The negation puts the arrow back at arrowStart..arrowStart + width. Since the pivot y is
        // the bubble's vertical center, the base at size.height maps to 0 and the tip lands above
        // the top edge.
        translate(left = (arrowStart + arrowCorrection) * (if (pointsUp) -1 else 1), top = top) {
            drawPath(path, color)
        }
    }
}

/**
 * Applies the dimmed overlay, optionally leaving the target component area uncovered.
 */
internal fun Modifier.applyOverlay(
    showOverlay: Boolean,
    highlightComponent: Boolean,
    positionInWindow: IntOffset,
    componentSize: IntSize,
    backgroundColor: Color,
    backgroundAlpha: Float,
): Modifier {
    if (showOverlay) {
        if (highlightComponent) {
            return drawBehind {
                val path = Path()
                path.addRect(
                    Rect(
                        Offset(positionInWindow.x.toFloat(), positionInWindow.y.toFloat()),
                        componentSize.toSize()
                    )
                )
                // Difference clipping dims everything except the component's rectangle. The offset
                // is relative to the popup origin, which matches how it was stored.
                clipPath(path, clipOp = ClipOp.Difference) {
                    drawRect(brush = SolidColor(backgroundColor.copy(alpha = backgroundAlpha)))
                }
            }
        }
        return background(backgroundColor.copy(alpha = backgroundAlpha))
    }
    return this
}

private fun Offset.offsetToIntOffset(): IntOffset {
    return IntOffset(x = this.x.roundFloatToInt(), y = this.y.roundFloatToInt())
}
