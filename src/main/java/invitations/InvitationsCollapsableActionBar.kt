/*
 * Draws a top bar for the invitations screens that switches between a transparent overlay and a
 * filled surface bar. The withBackground flag drives each colour choice: the status-bar spacer,
 * the 56dp row and the bottom divider take the surface colour or go transparent. The back button's
 * circle gains elevation when the bar is transparent, and the info icon flips its tint. Taps go
 * straight to the caller's onBackClick and onInfoClick lambdas, and the bar holds no state of its
 * own.
 */
package invitations

import androidx.annotation.DrawableRes
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.asPaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBars
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.Divider
import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.dismiss.BackIconButton
import com.solvovo.passenger.android.R
import theme.AppTheme

/**
 * When iconRes is null the info icon is left out, so only the back button sits at the row's start.
 */
@Composable
fun InvitationsCollapsableActionBar(
    modifier: Modifier = Modifier,
    withBackground: Boolean,
    showBottomDivider: Boolean = true,
    @DrawableRes iconRes: Int?,
    onBackClick: () -> Unit,
    onInfoClick: () -> Unit
) {
    Column(
        modifier = modifier.background(color = if (withBackground) AppTheme.colors.surface else Color.Transparent),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // A Divider acting as a spacer whose height equals the status bar's top inset, so the row
        // below starts under the system bar; it is tinted like the bar, so it vanishes when the
        // bar is transparent.
        Divider(
            modifier = Modifier.height(
                height = WindowInsets.statusBars.asPaddingValues().calculateTopPadding()
            ),
            color = if (withBackground) AppTheme.colors.surface else Color.Transparent
        )

        Row(
            modifier = Modifier
                .fillMaxWidth()
                .background(color = if (withBackground) AppTheme.colors.surface else Color.Transparent)
                .height(56.dp),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The 40dp circle always uses the surface colour; with no background it gets 2dp of
            // elevation, so the back button stays distinct over content.
            Surface(
                modifier = Modifier
                    .padding(horizontal = 16.dp, vertical = 4.dp)
                    .size(40.dp),
                shape = CircleShape,
                color = AppTheme.colors.surface,
                elevation = if(withBackground) 0.dp else 2.dp
            ) {
                Box(
                    modifier = Modifier
                        .fillMaxSize(),
                    contentAlignment = Alignment.TopStart,
                ) {
                    BackIconButton(
                        modifier = Modifier
                            .testTag("loyalty_action_bar_back_button"),
                        tint = AppTheme.colors.icon,
                        onBackClicked = onBackClick
                    )
                }
            }

            // The icon is tinted onSurface on the filled bar and surface colour when transparent,
            // and its content description comes from the help title string.
            iconRes?.let { resId ->
                Image(
                    painter = painterResource(resId),
                    contentDescription = stringResource(R.string.help_title),
                    modifier = Modifier
                        .padding(end = 16.dp)
                        .clickable { onInfoClick() },
                    colorFilter = ColorFilter.tint(
                        if(withBackground) AppTheme.colors.onSurface else AppTheme.colors.surface
                    )
                )
            }
        }
        // Shown only when the bar is filled and showBottomDivider is true; otherwise it is drawn
        // transparent, so the layout height stays the same in both states.
        Divider(
            color = if (withBackground && showBottomDivider) AppTheme.colors.divider else Color.Transparent
        )
    }
}
