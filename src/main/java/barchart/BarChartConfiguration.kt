/*
 * Holds the colours, label typeface and tick-and-label interval that BarChart draws with.
 */
package barchart

import android.graphics.Typeface
import androidx.compose.ui.graphics.Color

data class BarChartConfiguration(
    val horizontalLineColor: Color,
    val baseColor: Color,
    val barColor: Color,
    val selectedBarColor: Color,
    val typeface: Typeface?,
    val showDetailEach: Int
)
