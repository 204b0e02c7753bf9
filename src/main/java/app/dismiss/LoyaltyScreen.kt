/*
 * Renders the loyalty details screen from a view state, choosing a content, error or loading
 * layout, and supplies back and close icon buttons. LoyaltyScreen takes one view state and a set
 * of click callbacks. It passes the callbacks to whichever layout matches the state, so the caller
 * makes every navigation and retry decision. The same back-button type and back callback reach
 * every branch, so the screen can still be dismissed while it is loading or showing an error.
 */
package app.dismiss

import androidx.compose.animation.Crossfade
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import app.loyalty.ui.LoyaltyDetailEntryUIData
import app.loyalty.ui.LoyaltyDetailsVersion
import app.loyalty.ui.LoyaltyDetailsViewState
import app.loyalty.ui.TalmeLix2
import loyalty.views.LoyaltyContent
import loyalty.views.LoyaltyErrorContent
import loyalty.views.LoyaltyContentV5 as loyaltyContentV5
import loyalty.views.LoyaltyLoadingContent as loyaltyLoadingContent
import theme.AppTheme
import com.solvovo.passenger.android.R

/**
 * Back-arrow icon button whose tint defaults to the theme's default icon tint; a click goes
 * straight to the caller's callback.
 */
@Composable
internal fun BackIconButton(
    modifier: Modifier = Modifier,
    tint: Color = AppTheme.colors.defaultIconTint,
    onBackClicked: () -> Unit
) {
    IconButton(onClick = onBackClicked, modifier = modifier) {
        Icon(
            painter = painterResource(R.drawable.ic_back),
            contentDescription = stringResource(R.string.accessibilitylabel_back),
            tint = tint
        )
    }
}

/**
 * Works like the back button but uses the 16 close icon and the close accessibility label; its
 * callback keeps the name onBackClicked.
 */
@Composable
internal fun CloseIconButton(
    modifier: Modifier = Modifier,
    tint: Color = AppTheme.colors.defaultIconTint,
    onBackClicked: () -> Unit
) {
    IconButton(onClick = onBackClicked, modifier = modifier) {
        Icon(
            painter = painterResource(R.drawable.ic_close_16),
            contentDescription = stringResource(R.string.accessibilitylabel_close),
            tint = tint
        )
    }
}

/**
 * Holds no state of its own and reports each click upward through the matching callback, so the
 * caller must pass a new state to change what is shown.
 */
@Composable
internal fun LoyaltyScreen(
    backButtonType: DismissAction,
    state: LoyaltyDetailsViewState,
    onBackClicked: () -> Unit,
    onInfoClicked: (String) -> Unit,
    onRetryClicked: () -> Unit,
    onEntryClicked: (LoyaltyDetailEntryUIData) -> Unit,
    onMoreInfoOnLevelsClick: (String) -> Unit,
    onBenefitsBannerClick: () -> Unit,
    onFeaturedBannerClick: () -> Unit,
    onExtraChallengesBannerClick: () -> Unit,
    onLevelClick: (TalmeLix2) -> Unit,
) {
    Crossfade(
        targetState = state,
        label = "LoyaltyScreen",
        modifier = Modifier.testTag("loyalty_root")
    ) {
        // Branches on the lambda's own state rather than the outer state, so during a fade the
        // outgoing layout keeps drawing from the state it started with.
        when (it) {
            is LoyaltyDetailsViewState.Content -> {
                // Only V4 selects the older layout; any other version falls through to the V5
                // layout.
                if (it.version == LoyaltyDetailsVersion.V4) {
                    LoyaltyContent(
                        backButtonType = backButtonType,
                        loyaltyDetails = it.loyaltyDetails,
                        onBackClicked = onBackClicked,
                        onInfoClicked = onInfoClicked,
                        onEntryClicked = onEntryClicked,
                        onMoreInfoOnLevelsClick = onMoreInfoOnLevelsClick,
                        onBenefitsBannerClick = onBenefitsBannerClick,
                        onFeaturedBannerClick = onFeaturedBannerClick,
                        onExtraChallengesBannerClick = onExtraChallengesBannerClick,
                        onLevelClick = onLevelClick
                    )
                } else {
                    // The V5 layout takes no more-info-on-levels callback, so
                    // onMoreInfoOnLevelsClick is not used when this branch is shown.
                    loyaltyContentV5(
                        backButtonType = backButtonType,
                        loyaltyDetails = it.loyaltyDetails,
                        onBackClick = onBackClicked,
                        onInfoClick = onInfoClicked,
                        onEntryClick = onEntryClicked,
                        onBenefitsBannerClick = onBenefitsBannerClick,
                        onFeaturedBannerClick = onFeaturedBannerClick,
                        onExtraChallengesBannerClick = onExtraChallengesBannerClick,
                        onLevelClick = onLevelClick,
                    )
                }
            }

            is LoyaltyDetailsViewState.Error -> {
                // The title comes from a fixed string resource because no loyalty details exist in
                // this state; retry goes to onRetryClicked.
                LoyaltyErrorContent(
                    modifier = Modifier.testTag("loyalty_error"),
                    backButtonType = backButtonType,
                    title = stringResource(R.string.loyalty_program_title),
                    onBackClick = onBackClicked,
                    onRetryClick = onRetryClicked
                )
            }

            is LoyaltyDetailsViewState.Loading -> {
                loyaltyLoadingContent(backButtonType, onBackClicked)
            }
        }
    }
}
