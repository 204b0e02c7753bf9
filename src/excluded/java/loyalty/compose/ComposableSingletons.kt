/*
 * Holds composable lambdas for the loyalty UI. One draws a fixed badge icon with 16dp size and 8dp
 * end padding. The other renders a preview column that shows the same two benefits twice, first at
 * full width and then at half width.
 */
package loyalty.compose

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.cydaza.rider.domain.loyalty.model.LoyaltyBenefit
import com.solvovo.passenger.android.R

internal object ComposableSingletons {
    /**
     * Padding is applied before size, so the 8dp end gap sits outside the 16dp image, and the
     * badge takes 24dp of width in all.
     */
    val badgeLambda: @Composable (contentDescription: String) -> Unit = {
        Image(
            painter = painterResource(id = R.drawable.ic_loyalty_levels_badge),
            contentDescription = null,
            modifier = Modifier
                .padding(end = 8.0.dp)
                .size(size = 16.dp)
        )
    }
    /**
     * The fixed two-item list lets the LoyaltyBenefitItem layout be checked at two widths, with
     * items spaced 16dp apart and centred.
     */
    val benefitsPreviewLambda: @Composable () -> Unit = {
        val benefits = listOf(
            LoyaltyBenefit.PREMIUM_SUPPORT,
            LoyaltyBenefit.PRIORITY_PASS
        )
        Column(
            modifier = Modifier.padding(16.dp),
            verticalArrangement = Arrangement.spacedBy(16.dp),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            // Labels the first group, where each item keeps its default modifier.
            Text(text = "Full width")
            benefits.forEach { benefit ->
                LoyaltyBenefitItem(
                    benefit = benefit
                )
            }
            Text(text = "Squished")
            // fillMaxWidth(0.5f) gives each item half of the width the column offers its children.
            benefits.forEach { benefit ->
                LoyaltyBenefitItem(
                    modifier = Modifier.fillMaxWidth(fraction = 0.5f),
                    benefit = benefit
                )
            }
        }
    }
}
