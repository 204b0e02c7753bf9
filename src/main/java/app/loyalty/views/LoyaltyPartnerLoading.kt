package app.loyalty.views

import androidx.compose.runtime.Composable
import app.dismiss.DismissAction
import loyalty.views.LoyaltyLoadingContent

/** The partner details screen while they load (LoyaltyPartnerDetailsScreen). Written: nothing declares it. */
@Composable
fun LoyaltyPartnerLoading(onBackClicked: () -> Unit) {
    LoyaltyLoadingContent(backButtonType = DismissAction.BACK, onBackClicked = onBackClicked)
}
