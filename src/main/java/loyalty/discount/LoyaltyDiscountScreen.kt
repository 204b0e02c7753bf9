/*
 * Renders a ClaimViewState as the discount content, an error view or a loading view, and
 * crossfades whenever the state changes. The click callbacks are passed through to the child
 * views.
 */
package loyalty.discount

import androidx.compose.animation.Crossfade
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import app.dismiss.DismissAction
import app.loyalty.claim.ClaimViewState
import loyalty.discount.views.LoyaltyDiscountContent
import loyalty.discount.views.LoyaltyDiscountLoadingContent
import loyalty.views.LoyaltyErrorContent

@Composable
fun LoyaltyDiscountScreen(
    state: ClaimViewState,
    onClaimClick: () -> Unit,
    onBackClick: () -> Unit,
    onRetryClick: () -> Unit
) {
    // Content is compared by value, so a change inside uiData, such as UNCLAIMED to CLAIMING, also
    // counts as a new target and crossfades.
    Crossfade(
        targetState = state,
        modifier = Modifier
            .testTag("loyalty_discount_root"),
        label = "LoyaltyDiscountScreen"
    ) { it ->
        when (it) {
            is ClaimViewState.Content -> {
                LoyaltyDiscountContent(it.uiData, onClaimClick, onBackClick)
            }

            ClaimViewState.Error -> {
                // The error view gets an empty title and a back-style dismiss, with back and retry
                // wired to the caller.
                LoyaltyErrorContent(
                    modifier = Modifier.testTag("loyalty_discount_error"),
                    backButtonType = DismissAction.BACK,
                    title = "",
                    onBackClick = onBackClick,
                    onRetryClick = onRetryClick
                )
            }

            ClaimViewState.Loading -> {
                // The loading view still offers a way back.
                LoyaltyDiscountLoadingContent(onBackClick)
            }
        }
    }
}
