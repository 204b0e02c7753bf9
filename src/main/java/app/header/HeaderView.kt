/*
 * Draws a screen header with a title on the left, an optional action button on the right and a 1dp
 * divider underneath. headerView reads the title, action, enabled and loading values from a
 * HeaderState and passes the action, both flags and the click callback to actionButton.
 * actionButton fades its background between the enabled and disabled colors and crossfades between
 * an icon and a progress spinner. Its label switches to an "ongoing" string while loading, and it
 * accepts clicks only when enabled and not loading.
 */
package app.header

import androidx.compose.animation.Crossfade
import androidx.compose.animation.animateColorAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.material.CircularProgressIndicator
import com.solvovo.passenger.android.R
import theme.AppTheme

/**
 * Builds the button from a Box rather than a Material Button, so the background, click handling
 * and content color are each wired up by hand below.
 */
@Composable
fun actionButton(
    modifier: Modifier = Modifier,
    action: HeaderAction,
    onClick: () -> Unit = {},
    enabled: Boolean = true,
    loading: Boolean = false
) {
    // When enabled flips, the background color animates over 250 ms; the animated value is what
    // the Box actually paints.
    val dynamicButtonColor = animateColorAsState(
        targetValue = if (enabled) AppTheme.AppThemeColors.colors.buttonBackground else AppTheme.AppThemeColors.colors.buttonDisabledBackground,
        animationSpec = tween(durationMillis = 250)
    )
    // This colors object is used only for contentColor(enabled), which gives buttonContent when
    // enabled and buttonDisabledContent otherwise, so the spinner and label share one tint; its
    // background entries are not drawn anywhere.
    val colors = ButtonDefaults.buttonColors(
        backgroundColor = dynamicButtonColor.value,
        contentColor = AppTheme.AppThemeColors.colors.buttonContent,
        disabledBackgroundColor = AppTheme.AppThemeColors.colors.buttonDisabledBackground,
        disabledContentColor = AppTheme.AppThemeColors.colors.buttonDisabledContent
    )
    // The clip comes before clickable and background, so the click ripple and the fill both stay
    // inside the 8dp rounded corners. Clickable is on only when enabled is true and loading is
    // false, so taps during loading never reach onClick.
    Box(
        modifier = modifier
            .clip(RoundedCornerShape(8.dp))
            .clickable(
                onClick = onClick,
                enabled = !loading && enabled
            )
            .background(dynamicButtonColor.value),
        contentAlignment = Alignment.Center
    ) {
        // The content below reads loadingState rather than loading, so during a fade the outgoing
        // and incoming frames each draw their own state instead of both showing the new one.
        Crossfade(targetState = loading) { loadingState ->
            Row(
                modifier = Modifier
                    .padding(start = 16.dp, top = 8.dp, end = 16.dp, bottom = 8.dp)
                    .align(Alignment.Center),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top
            ) {

                // While loading, a 16dp spinner takes the icon's place, tinted the same as the
                // label.
                if (loadingState) {
                    CircularProgressIndicator(
                        modifier = Modifier
                            .size(16.dp)
                            .align(Alignment.CenterVertically),
                        color = colors.contentColor(enabled = enabled).value
                    )
                } else {
                    // The icon drawable follows enabled; for example, a disabled TRUNK shows the
                    // trunk_disabled asset. NONE draws no icon.
                    when (action) {
                        HeaderAction.TRUNK -> Image(
                            painter = painterResource(
                                id = if (enabled) {
                                    R.drawable.ic_asset_trunk_enabled
                                } else {
                                    R.drawable.ic_asset_trunk_disabled
                                }
                            ),
                            contentDescription = null,
                            modifier = Modifier.align(Alignment.CenterVertically)
                        )
                        HeaderAction.TOOT -> Image(
                            painter = painterResource(
                                id = if (enabled) {
                                    R.drawable.ic_asset_bell_enabled
                                } else {
                                    R.drawable.ic_asset_bell_disabled
                                }
                            ),
                            contentDescription = null,
                            modifier = Modifier.align(Alignment.CenterVertically)
                        )
                        HeaderAction.NONE -> Unit
                    }
                }

                // The label is drawn in both states with only its string resource changing, so the
                // button keeps a similar width when loading starts; NONE gives a button with no
                // text.
                when (action) {
                    HeaderAction.TRUNK -> Text(
                        text = if (loadingState) {
                            stringResource(R.string.movo_open_trunk_ongoing_action)
                        } else {
                            stringResource(R.string.movo_open_trunk_action)
                        },
                        modifier = Modifier
                            .padding(start = 8.dp),
                        color = colors.contentColor(enabled = enabled).value,
                        fontSize = 16.sp,
                        style = AppTheme.AppThemeColors.typography.buttonTextStyle
                    )
                    HeaderAction.TOOT -> Text(
                        text = if (loadingState) {
                            stringResource(R.string.movo_toot_ongoing_action)
                        } else {
                            stringResource(R.string.movo_toot_action)
                        },
                        modifier = Modifier
                            .padding(start = 8.dp),
                        color = colors.contentColor(enabled = enabled).value,
                        fontSize = 16.sp,
                        style = AppTheme.AppThemeColors.typography.buttonTextStyle
                    )
                    HeaderAction.NONE -> Unit
                }
            }
        }
    }
}

/**
 * Lays out the header from headerState and hands onClick straight to the action button; the header
 * itself is not clickable.
 */
@Composable
fun headerView(
    modifier: Modifier = Modifier,
    onClick: () -> Unit = {},
    headerState: HeaderState,
) {
    Column(
        modifier = modifier
            .fillMaxWidth()
            .background(AppTheme.AppThemeColors.colors.headerBackground),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Row(
            modifier = Modifier
                .padding(16.dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            Text(
                text = headerState.title,
                modifier = Modifier
                    .padding(top = 8.dp),
                color = AppTheme.AppThemeColors.colors.headerText,
                style = AppTheme.AppThemeColors.typography.titleTextStyle
            )
            // This weighted spacer fills the leftover row width, pushing the action button against
            // the right padding whatever the title's length.
            Spacer(modifier = Modifier.weight(1f))
            // A button appears only for TRUNK or TOOT. With NONE the row holds just the title and
            // spacer. The test tag lets UI tests find the button.
            when (headerState.action) {
                HeaderAction.TRUNK, HeaderAction.TOOT -> {
                    actionButton(
                        modifier = Modifier.testTag("as_action_button"),
                        action = headerState.action,
                        onClick = onClick,
                        enabled = headerState.enabled,
                        loading = headerState.loading
                    )
                }
                HeaderAction.NONE -> Unit
            }
        }
        // A full-width divider 1dp tall, drawn below the padded row to separate the header from
        // the content beneath it.
        Spacer(
            Modifier
                .background(AppTheme.AppThemeColors.colors.dividerColor)
                .height(1.dp)
                .fillMaxWidth()
        )
    }
}
