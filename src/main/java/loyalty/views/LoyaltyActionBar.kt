/*
 * Draws a top action bar that sits below the top safe-drawing inset. It holds a circular dismiss
 * button, a title that takes the remaining width, an optional rich-text more-info link and a
 * bottom divider. The collapsed flag drives every visual switch: an opaque theme background or a
 * transparent one, the button's elevation, the title and link colors, and whether the divider
 * shows. Both dismiss variants report taps through onBackClick, and placeholder taps in the
 * more-info text go to onMoreInfoClick.
 */
package loyalty.views

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.WindowInsetsSides
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.only
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.safeDrawing
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.windowInsetsPadding
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.Divider
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.unit.dp
import app.dismiss.BackIconButton
import app.dismiss.CloseIconButton
import app.dismiss.DismissAction
import app.loyalty.ui.LoyaltyRichTextUI
import theme.AppTheme

@Composable
fun LoyaltyActionBar(
    modifier: Modifier = Modifier,
    action: DismissAction = DismissAction.BACK,
    collapsed: Boolean,
    title: String,
    textColor: LoyaltyActionTextColor = LoyaltyDefaults.textColor(),
    showDivider: Boolean = true,
    moreInfoText: LoyaltyRichTextUI? = null,
    onBackClick: () -> Unit,
    onMoreInfoClick: ((String) -> Unit)? = null
) {
    val colors = AppTheme.colors
    val typography = AppTheme.typography
    // When expanded, the transparent background lets content behind the bar show through. The same
    // color is applied to both the Column and the Row so the whole bar matches.
    val backgroundColor = if (collapsed) colors.background else Color.Transparent

    // The background is applied before the top-only inset padding, so the colored area also
    // extends under the status bar region.
    Column(
        modifier = modifier
            .background(color = backgroundColor)
            .windowInsetsPadding(
                WindowInsets.safeDrawing
                    .only(WindowInsetsSides.Top)
            ),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // The row has a fixed 56dp height with its children centered vertically.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .background(color = backgroundColor)
                .height(56.dp),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.Start
        ) {
            // A 40dp circle with 16dp side padding, always filled with the theme background. Its
            // 2dp elevation when expanded lifts it off the content behind the transparent bar, and
            // it is flat when collapsed.
            Surface(
                modifier = Modifier
                    .padding(horizontal = 16.dp, vertical = 4.dp)
                    .size(40.dp),
                shape = CircleShape,
                color = colors.background,
                elevation = if (collapsed) 0.dp else 2.dp
            ) {
                Box(
                    modifier = Modifier.fillMaxSize(),
                    contentAlignment = Alignment.TopStart
                ) {
                    // CLOSE and BACK differ only in their icon and test tag, and both invoke
                    // onBackClick.
                    when (action) {
                        DismissAction.CLOSE -> CloseIconButton(
                            tint = colors.iconTint,
                            onBackClicked = onBackClick,
                            modifier = Modifier.testTag("loyalty_action_bar_close_button")
                        )

                        DismissAction.BACK -> BackIconButton(
                            tint = colors.iconTint,
                            onBackClicked = onBackClick,
                            modifier = Modifier.testTag("loyalty_action_bar_back_button")
                        )
                    }
                }
            }
            // Weight 1f with fill makes the title take all the width left by the button and the
            // more-info link, which pushes the link to the trailing edge.
            Text(
                text = title,
                style = typography.titleStyle,
                color = if (collapsed) textColor.collapsedColor else textColor.expandedColor,
                modifier = Modifier
                    .weight(
                        weight = 1f,
                        fill = true
                    )
                    .padding(horizontal = 0.dp, vertical = 16.dp)
            )
            // The link is added only when text is supplied, and a caller passing moreInfoText must
            // also pass onMoreInfoClick.
            if (moreInfoText != null) {
                // When collapsed the link uses the theme's moreInfo color; when expanded it
                // matches the title's expanded color.
                LoyaltyRichText(
                    modifier = Modifier
                        .testTag("loyalty_action_bar_more_info")
                        .padding(horizontal = 16.dp, vertical = 0.dp),
                    moreInfoText,
                    color = if (collapsed) colors.moreInfo
                    else textColor.expandedColor,
                    onPlaceholderClick = onMoreInfoClick!!
                )
            }
        }
        // The divider is always laid out so the bar's height stays the same. Only its color
        // becomes transparent when the bar is expanded or showDivider is false.
        Divider(
            color = if (collapsed && showDivider) {
                colors.divider
            } else {
                Color.Transparent
            }
        )
    }
}
