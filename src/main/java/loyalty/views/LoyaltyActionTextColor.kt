/*
 * Pairs the title colors for the action bar's collapsed and expanded states.
 */
package loyalty.views

import androidx.compose.ui.graphics.Color

data class LoyaltyActionTextColor(
    val collapsedColor: Color,
    val expandedColor: Color
)
