/*
 * Draws the toolbar, then one list in which each month header is followed by its invoice rows,
 * with a spinner at the end while loading. The next page is requested when the last row is
 * composed, not from scroll callbacks.
 */
package workprofile.invoicing

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.toolbar.Toolbar
import com.solvovo.passenger.android.R
import invoicemodel.InvoiceItem
import scheduling.format
import scheduling.parseDate
import theme.AppTheme
import uistate.InvoicesState

/**
 * The work profile's invoices under their month: a tap asks for the invoice's receipt, and the last
 * row shown asks for the next page while there are more.
 */
@Composable
fun InvoicesRoute(
    modifier: Modifier = Modifier,
    uiState: InvoicesState,
    onBackClicked: () -> Unit,
    onHelpClicked: () -> Unit,
    onInvoiceDetailsClicked: (InvoiceItem) -> Unit,
    onLastItemBind: (Int) -> Unit,
) = Column(modifier.fillMaxSize()) {
    Toolbar(
        title = stringResource(R.string.work_profile_invoice_invoice_list_title),
        elevation = 0.dp,
        navigationIcon = { IconButton(onClick = onBackClicked) { Icon(Icons.Filled.ArrowBack, contentDescription = null) } },
        actions = { TextButton(onClick = onHelpClicked) { Text(stringResource(R.string.help_title)) } },
    )
    // The last invoice across all months, in the map's own order, which is also the order the list
    // below walks. It is null when there are no invoices, so then no row asks for a page.
    val last = uiState.invoices.values.flatten().lastOrNull()
    LazyColumn(Modifier.fillMaxSize()) {
        uiState.invoices.forEach { (month, invoices) ->
            item { Text(month, Modifier.padding(16.dp), style = AppTheme.typography.titleStyle) }
            items(invoices) { invoice ->
                InvoiceRow(invoice, onInvoiceDetailsClicked)
                // LazyColumn composes a row only when it comes into view, so this fires as the
                // last row scrolls in. It is skipped while a page is loading or when no pages
                // remain.
                if (invoice == last && uiState.hasMorePages && !uiState.isLoading) {
                    // Keyed on the page, so it runs once per page value: with page 2 shown it asks
                    // for 3, and recomposing while the page is still 2 does not ask again.
                    LaunchedEffect(uiState.page) { onLastItemBind(uiState.page + 1) }
                }
            }
        }
        // The spinner comes after every month group, at the end of the list.
        if (uiState.isLoading) item { CircularProgressIndicator(Modifier.padding(16.dp)) }
    }
}

@Composable
private fun InvoiceRow(invoice: InvoiceItem, onClick: (InvoiceItem) -> Unit) =
    Column(Modifier.fillMaxWidth().clickable { onClick(invoice) }.padding(horizontal = 16.dp, vertical = 8.dp)) {
        Text(invoice.code, color = AppTheme.colors.primaryText)
        // The stored date is parsed as year-month-day and then shown with the pattern held in the
        // string resource.
        val date = invoice.date.parseDate("yyyy-MM-dd").format(stringResource(R.string.work_profile_invoice_day_formmat))
        // Exactly one journey takes the singular word, and zero or more take the plural; for
        // example, 3 shows "3" and then the plural word.
        val journeys = stringResource(if (invoice.journeys == 1) R.string.work_profile_invoice_journey else R.string.work_profile_invoice_journeys)
        Text("$date · ${invoice.journeys} $journeys", color = AppTheme.colors.secondaryText)
    }
