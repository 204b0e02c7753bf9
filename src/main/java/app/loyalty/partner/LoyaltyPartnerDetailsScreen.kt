/*
 * Shows the loyalty partner details screen by switching on the given state. Content shows the
 * partner detail with its terms flag and every click callback. Loading shows a view wired only to
 * back. Error shows an error view wired to back and retry.
 */
package app.loyalty.partner

import androidx.compose.animation.Crossfade
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import app.dismiss.DismissAction
import partnerview.LoyaltyPartnerState
import app.loyalty.views.LoyaltyPartnerLoading
import app.loyalty.views.LoyaltyPartnerDetailsContent
import loyalty.views.LoyaltyErrorContent

@Composable
fun LoyaltyPartnerDetailsScreen(
    state: LoyaltyPartnerState,
    onBackClicked: () -> Unit,
    onRetryClicked: () -> Unit,
    onActionClicked: () -> Unit,
    onTermsClicked: () -> Unit,
    onDismissTermsClicked: () -> Unit,
    onCodeClicked: () -> Unit,
) {
    // Crossfade animates between the branches below whenever the state changes. The lambda
    // parameter shadows the outer state, so during a transition each branch is drawn from the
    // value that is fading in or out, not only from the latest one.
    Crossfade(
        targetState = state,
        modifier = Modifier.testTag("loyalty_partners_root"),
        label = "LoyaltyPartnerDetailsScreen"
    ) { state ->
        when (state) {
            is LoyaltyPartnerState.Content -> LoyaltyPartnerDetailsContent(
                state.detail,
                state.showTerms,
                onBackClicked,
                onActionClicked,
                onTermsClicked,
                onDismissTermsClicked,
                onCodeClicked
            )
            LoyaltyPartnerState.Loading -> LoyaltyPartnerLoading(onBackClicked)
            // onRetryClicked is passed only in this branch. The error view gets a back-style
            // dismiss action and an empty title.
            LoyaltyPartnerState.Error -> LoyaltyErrorContent(
                modifier = Modifier.testTag("loyalty_partners_error"),
                backButtonType = DismissAction.BACK,
                title = "",
                onBackClick = onBackClicked,
                onRetryClick = onRetryClicked
            )
        }
    }
}
