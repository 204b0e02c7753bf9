/*
 * Shows the loading form of the loyalty discount screen while no discount data is available. It
 * keeps the same collapsed back-only action bar as the loaded screen and puts a discount
 * placeholder in place of the card. No footer or claim button appears, so the only action is back
 * through onBackClick.
 */
package loyalty.discount.views

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.unit.dp
import app.dismiss.DismissAction
import app.vouchers.ui.DiscountPlaceholder
import loyalty.views.LoyaltyActionBar

@Composable
fun LoyaltyDiscountLoadingContent(onBackClick: () -> Unit) {
    Column(
        Modifier.fillMaxSize().testTag("loyalty_discount_loading"),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // The title is empty because no uiData exists yet to supply one.
        LoyaltyActionBar(
            action = DismissAction.BACK,
            collapsed = true,
            title = "",
            showDivider = false,
            onBackClick = onBackClick
        )

        // Discount
        Column(
            Modifier.fillMaxWidth().padding(horizontal = 16.dp, vertical = 12.dp),
            Arrangement.Top,
            Alignment.Start
        ) {
            DiscountPlaceholder()
        }
    }
}
