/*
 * Gives checkout auction content a border.
 */
package checkout.compose

import androidx.compose.foundation.border
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import theme.AppTheme

internal object CheckoutAuctionBorderFirst {

    @Composable
    fun applyBorder(modifier: Modifier): Modifier {
        // The border is appended after the caller's modifiers. It is 1 dp wide, uses the theme
        // border color and has 8 dp rounded corners.
        return modifier.border(1.dp, AppTheme.colors.border, RoundedCornerShape(8.dp))
    }

}
