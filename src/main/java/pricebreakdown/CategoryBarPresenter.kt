/*
 * Draws a price breakdown as a full-width column of rows spaced 8 dp apart, one row per
 * PriceBreakdown in list order. Each row's style picks the text colour and isTotal picks bold or
 * normal weight, and the concept and price both use them. A row with a description gets a 16 dp
 * info icon after its concept. Tapping the icon builds a PriceBreakdownItem from the concept and
 * description and passes it to onItemClick. Nothing is kept between recompositions.
 */
package pricebreakdown

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import com.solvovo.passenger.android.R
import components.price.PriceBreakdown
import components.price.PriceBreakdownItem
import kotlinx.collections.immutable.ImmutableList
import theme.AppTheme

/**
 * A product's price breakdown as a list: each concept with its price, the total in bold. A concept
 * that has a description shows an info icon that hands it to [onItemClick].
 */
@Composable
fun CategoryBarPresenter(
    modifier: Modifier = Modifier,
    items: ImmutableList<PriceBreakdown>,
    onItemClick: (PriceBreakdownItem) -> Unit,
) {
    Column(modifier = modifier.fillMaxWidth(), verticalArrangement = Arrangement.spacedBy(8.dp)) {
        items.forEach { row ->
            val weight = if (row.isTotal) FontWeight.Bold else FontWeight.Normal
            // Featured and Discount both take highlightText, so only Primary rows use the primary
            // text colour. The when has no else branch, so adding a Style fails to compile until
            // the new style gets a colour here.
            val color = when (row.style) {
                PriceBreakdown.Style.Primary -> AppTheme.colors.textPrimary
                PriceBreakdown.Style.Featured -> AppTheme.colors.highlightText
                PriceBreakdown.Style.Discount -> AppTheme.colors.highlightText
            }
            Row(modifier = Modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
                Text(text = row.concept, fontWeight = weight, color = color)
                // When description is null, the row has no icon, and onItemClick cannot be reached
                // from that row.
                row.description?.let { description ->
                    Icon(
                        modifier = Modifier
                            .padding(start = 4.dp)
                            .size(16.dp)
                            .clickable { onItemClick(PriceBreakdownItem(row.concept, description)) },
                        painter = painterResource(R.drawable.ic_info_16),
                        contentDescription = row.concept,
                        tint = AppTheme.colors.textSecondary,
                    )
                }
                // weight(1f) gives the price all the width left after the concept and icon, and
                // End alignment pushes the price to the right edge.
                Text(
                    modifier = Modifier.weight(1f),
                    text = row.price,
                    fontWeight = weight,
                    color = color,
                    textAlign = androidx.compose.ui.text.style.TextAlign.End,
                )
            }
        }
    }
}
