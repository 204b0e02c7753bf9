/*
 * Lays out the price breakdown sheet as a 16 dp padded column on the background colour. A header
 * row holds the bold title and a close button that calls onClose. Below it comes one
 * PriceBreakdownRow per entry, in list order. A null title shows as empty text, and a null list
 * shows no rows. Each row is coloured by its style and made bold when it is the total, and its
 * description, if any, is printed under the concept and price.
 */
package pricebreakdown

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.IconButton
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import components.price.PriceBreakdown
import theme.AppTheme

/** The price breakdown sheet: its title, a close button and one row per concept. */
@Composable
fun PriceBreakdownScreen(content: PriceBreakdownData, onClose: () -> Unit) {
    Column(modifier = Modifier.fillMaxWidth().background(AppTheme.colors.background).padding(16.dp)) {
        Row(modifier = Modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
            Text(
                text = content.priceBreakdownTitle.orEmpty(),
                modifier = Modifier.weight(1f),
                fontWeight = FontWeight.Bold,
                color = AppTheme.colors.content,
            )
            IconButton(onClick = onClose, content = PriceBreakdownSingletons.closeIconLambda)
        }
        content.priceBreakdownList.orEmpty().forEach { PriceBreakdownRow(it) }
    }
}

@Composable
private fun PriceBreakdownRow(row: PriceBreakdown) {
    val weight = if (row.isTotal) FontWeight.Bold else FontWeight.Normal
    val color = when (row.style) {
        PriceBreakdown.Style.Primary -> AppTheme.colors.content
        PriceBreakdown.Style.Featured -> AppTheme.colors.primary
        // Discount rows use a fixed ARGB literal instead of a theme colour, so they keep the same
        // colour under any theme.
        PriceBreakdown.Style.Discount -> Color(0xFF2E7D32)
    }
    Column(modifier = Modifier.fillMaxWidth().padding(vertical = 8.dp)) {
        // SpaceBetween pins the concept to the left edge and the price to the right edge.
        Row(modifier = Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.SpaceBetween) {
            Text(text = row.concept, fontWeight = weight, color = color)
            Text(text = row.price, fontWeight = weight, color = color)
        }
        row.description?.let { Text(text = it, color = AppTheme.colors.content) }
    }
}
