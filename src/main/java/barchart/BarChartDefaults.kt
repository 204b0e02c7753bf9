/*
 * Supplies default grid lines, at the top edge and halfway down, plus a configuration built from
 * the app theme.
 */
package barchart

import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalContext
import androidx.core.content.res.ResourcesCompat
import theme.AppTheme

object BarChartDefaults {

    val gridLines = listOf(ContactInfoListView(0), ContactInfoListView(50))

    /**
     * Composable because it reads theme colours and LocalContext; the typeface comes from a font
     * resource, and labels go on every third entry.
     */
    @Composable
    fun configuration(): BarChartConfiguration {

        val configuration = BarChartConfiguration(
            horizontalLineColor = AppTheme.colors.gridLine,
            baseColor = AppTheme.colors.base,
            barColor = AppTheme.colors.bar,
            selectedBarColor = AppTheme.colors.selectedBar,
            typeface = ResourcesCompat.getFont(LocalContext.current, FontResources.regular),
            showDetailEach = 3
        )

        return configuration
    }
}
