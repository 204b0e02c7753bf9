/*
 * Renders a previous journey's details as one vertically scrolling column built from top to bottom
 * out of ElraLixState. Each nullable or flagged part is left out when absent. Taps go only to the
 * callbacks passed in, so every action is up to the caller. Key-value rows share the private
 * DetailLine helper.
 */
package elralix.detail.compose

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import banner.Banner
import com.cydaza.rider.presentation.belberex.detail.previous.ElraLixState
import com.solvovo.passenger.android.R
import components.divider.Divider
import theme.AppTheme

/**
 * A loaded previous journey: its stops, service details, rating, price and receipt, with the
 * actions the state allows. Price rows with a description open it through onPriceClick.
 */
@Composable
fun ElraLixDetailContent(
    state: ElraLixState,
    onMapClick: () -> Unit,
    onRateClick: () -> Unit,
    onPriceClick: (String?, String) -> Unit,
    onDownloadClick: () -> Unit,
    onReportProblem: () -> Unit,
    onAddWorkProfileClick: () -> Unit,
    onCarbonNeutralClick: () -> Unit,
) {
    // The context is needed because each stop's hour is resolved into text with it.
    val context = LocalContext.current
    // verticalScroll comes before padding, so the 16dp padding scrolls along with the content.
    Column(modifier = Modifier.fillMaxSize().verticalScroll(rememberScrollState()).padding(16.dp)) {
        state.bannerData?.let { Banner(data = it) }
        state.ralnoRioInfo?.let { Text(it, style = AppTheme.typography.bodyBold, color = AppTheme.colors.text) }
        state.stops.forEach { stop ->
            Row(modifier = Modifier.fillMaxWidth().padding(vertical = 4.dp)) {
                // A stop without an hour shows an empty time text, and its address still follows
                // 8dp after it.
                Text(stop.hour?.resolve(context).orEmpty(), style = AppTheme.typography.caption, color = AppTheme.colors.textSecondary)
                Text(stop.address, modifier = Modifier.padding(start = 8.dp), style = AppTheme.typography.body, color = AppTheme.colors.text)
            }
        }
        TextButton(onClick = onMapClick) { Text(stringResource(R.string.previous_journeys_show_map)) }
        state.durationFormatted?.let { Text(it, style = AppTheme.typography.body, color = AppTheme.colors.textSecondary) }
        Divider()
        state.serviceItems.forEach { row -> DetailLine(row.title, row.subtitle) }
        state.ratingItem?.let { rating ->
            Divider()
            // The rating block is tappable only when it has a title. A block with only a subtitle
            // is shown but ignores taps.
            Column(modifier = Modifier.fillMaxWidth().clickable(enabled = rating.title != null, onClick = onRateClick).padding(vertical = 8.dp)) {
                rating.title?.let { Text(it, style = AppTheme.typography.bodyBold, color = AppTheme.colors.accent) }
                rating.subtitle?.let { Text(it, style = AppTheme.typography.body, color = AppTheme.colors.text) }
            }
        }
        // A non-null but empty list still draws the divider, with no rows under it.
        state.priceBreakDownItems?.let { rows ->
            Divider()
            rows.forEach { row ->
                val description = row.description
                // A row is clickable only when it has a description, and it passes its title and
                // that description. Rows without one ignore taps.
                DetailLine(
                    row.title,
                    row.content.orEmpty(),
                    Modifier.clickable(enabled = description != null) { onPriceClick(row.title, description.orEmpty()) }
                )
            }
        }
        state.paymentMethodState?.let { DetailLine(stringResource(R.string.previous_journeys_payment_method), it.description) }
        if (state.showCarbonNeutral) {
            Text(
                stringResource(R.string.previous_journeys_carbon_neutral),
                modifier = Modifier.clickable(onClick = onCarbonNeutralClick).padding(vertical = 8.dp),
                style = AppTheme.typography.body,
                color = AppTheme.colors.accent,
            )
        }
        // The tip is a pair of string resource ids, shown as the first string, a space, and then
        // the second.
        state.tip?.let { (highlight, text) ->
            Text(stringResource(highlight) + " " + stringResource(text), style = AppTheme.typography.caption, color = AppTheme.colors.textSecondary)
        }
        if (state.showWorkProfileEntryPoint) {
            TextButton(onClick = onAddWorkProfileClick) { Text(stringResource(R.string.previous_journeys_add_work_profile)) }
        }
        // This is three-way: true shows a spinner while the receipt downloads, false offers the
        // download button, and null shows neither.
        when (state.downloadingReceipt) {
            true -> CircularProgressIndicator(color = AppTheme.colors.accent)
            false -> TextButton(onClick = onDownloadClick) { Text(stringResource(R.string.previous_journeys_download_receipt)) }
            null -> Unit
        }
        // The report-problem action is drawn for every journey, whatever the state holds.
        TextButton(onClick = onReportProblem) { Text(stringResource(R.string.previous_journeys_report_issue)) }
    }
}

/**
 * The caller's modifier is applied first, so a clickable from DetailLine's caller covers the whole
 * row, padding included. The title takes all remaining width through weight 1, leaving the value
 * at its natural width at the end.
 */
@Composable
private fun DetailLine(title: String, value: String, modifier: Modifier = Modifier) {
    Row(modifier = modifier.fillMaxWidth().padding(vertical = 4.dp)) {
        Text(title, modifier = Modifier.weight(1f), style = AppTheme.typography.body, color = AppTheme.colors.textSecondary)
        Text(value, style = AppTheme.typography.body, color = AppTheme.colors.text)
    }
}
