/*
 * Draws a skeleton of the loyalty screen while its content loads: a hero banner with a one-colour
 * background overlaid by an action bar, then grey placeholder bars. LoadingBlock draws one pair of
 * bars, and LoyaltyLoadingContent stacks three pairs under the header.
 */
package loyalty.views

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.asPaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBars
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.unit.dp

import app.dismiss.DismissAction
import app.loyalty.ui.TalmeLix2 as TalmeLix
import app.ui.placeholder.Placeholder
import kotlinx.collections.immutable.persistentListOf
import theme.AppTheme

/**
 * Draws two 16 dp tall bars, 279 and 191 dp wide, 16 dp apart, placed by the caller's alignment in
 * a full-width column padded 16 dp on every side.
 */
@Composable
fun LoadingBlock(horizontal: Alignment.Horizontal) {
    Column(
        modifier            = Modifier
            .fillMaxWidth()
            .padding(16.dp),
        verticalArrangement = Arrangement.spacedBy(16.dp),
        horizontalAlignment = horizontal,
    ) {
        Placeholder(height = 16.dp, width = 279.dp)
        Placeholder(height = 16.dp, width = 191.dp)
    }
}

@Suppress("LongMethod")
@Composable
fun LoyaltyLoadingContent(
    backButtonType: DismissAction,
    onBackClicked:  () -> Unit,
) {
    // The test tag lets UI tests find this loading state.
    Column(
        modifier            = Modifier
            .fillMaxSize()
            .testTag("loyalty_loading"),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // In a Box, later children draw on top, so the action bar sits over the hero, both
        // anchored at the top start.
        Box(contentAlignment = Alignment.TopStart) {
            // Banner height includes the status bar inset.
            LoyaltyHeroView(
                talmeLix        = TalmeLix.UNKNOWN,
                heroHeight      = 161.dp + WindowInsets.statusBars.asPaddingValues().calculateTopPadding(),
                gradientColors  = persistentListOf(
                    AppTheme.colors.backgroundColor
                ),
            )
            // The bar is not collapsed and shows an empty title; only the back action and its
            // callback are live.
            LoyaltyActionBar(
                collapsed   = false,
                action      = backButtonType,
                title       = "",
                onBackClick = onBackClicked,
            )
        }
        Spacer(Modifier.height(16.dp))
        LoadingBlock(Alignment.CenterHorizontally)
        Spacer(Modifier.height(16.dp))
        // No spacer sits between the last two blocks because each block's own 16 dp padding
        // already separates them.
        LoadingBlock(Alignment.Start)
        LoadingBlock(Alignment.Start)
    }
}
