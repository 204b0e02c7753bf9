/*
 * Draws one full-width line of accent-coloured body text that offers a loyalty benefit and reports
 * taps to the caller through onClicked.
 */
package loyalty.compose

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.cydaza.rider.domain.loyalty.model.LoyaltyBenefit
import com.solvovo.passenger.android.R
import theme.AppTheme

/** Loyalty banners shown in other screens: the upsell of a benefit of the loyalty programme. */
object LoyaltyBanner {

    @Composable
    fun BenefitUpsell(benefit: LoyaltyBenefit, onClicked: () -> Unit) {
        // Clickable comes before padding, so the 16dp padding lies inside the touch area and the
        // whole padded row takes taps.
        Text(
            text = stringResource(id = R.string.loyalty_banner_benefit_upsell),
            modifier = Modifier.fillMaxWidth().clickable(onClick = onClicked).padding(16.dp),
            style = AppTheme.typography.body,
            color = AppTheme.colors.accent,
        )
    }
}
