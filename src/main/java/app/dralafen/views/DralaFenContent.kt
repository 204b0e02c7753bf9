package app.dralafen.views

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import barchart.BarChart
import barchart.BarChartDefaults
import barchart.XEntry
import com.solvovo.passenger.android.R
import theme.AppTheme

/** The high-demand sheet's summary over the demand by hour; a tap on the chart is reported. */
@Composable
fun ChartContent(chart: List<XEntry>, summary: String, onChartTap: () -> Unit) {
    Column(Modifier.padding(16.dp)) {
        Text(text = summary, color = AppTheme.colors.textPrimary, style = AppTheme.typography.body)
        BarChart(
            modifier = Modifier.fillMaxWidth().height(160.dp).clickable(onClick = onChartTap),
            gridLines = BarChartDefaults.gridLines,
            entries = chart
        )
    }
}

/** Shown when the demand around the pickup has no hours to chart. */
@Composable
fun EmptyContent() {
    Text(
        text = stringResource(R.string.high_demand_empty_description),
        modifier = Modifier.padding(16.dp),
        color = AppTheme.colors.textSecondary,
        style = AppTheme.typography.body
    )
}
