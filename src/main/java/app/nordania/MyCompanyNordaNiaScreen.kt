/*
 * Renders a billing invoices screen from one state object and a set of callbacks, and keeps no
 * data of its own beyond the list's scroll position. The top-level composable draws a header and
 * then picks one body. The first choice is an error row with retry. The second is an
 * external-portal or empty state when there are no sections. Otherwise it shows a lazy list of
 * grouped invoices with sticky headers and loading placeholders. For paging, a derived value
 * compares the scroll position with the end of the list. An effect then asks the caller for the
 * next page number, and the result comes back as a new state.
 */
package app.nordania

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material.Divider
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.material.ripple
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.ui.placeholder.Placeholder
import buttons.PrimaryButton
import com.solvovo.passenger.android.R
import scheduling.DateFormatter.format
import scheduling.DateFormatter.parse
import header.ScreenHeader
import billing.BillingInvoice
import java.util.Locale
import theme.AppTheme

/**
 * Every user action goes out through a callback, and the screen changes only when the caller
 * passes a new state. onPageScrolledDown receives the page number to fetch, which is always one
 * past state.currentPage.
 */
@Composable
fun MyCompanyNordaNiaScreen(
    modifier: Modifier = Modifier,
    state: MyCompanyNordaNiaState,
    onBackClicked: () -> Unit,
    onHelpClicked: () -> Unit,
    onRetryClicked: () -> Unit,
    onInvoiceClicked: (String) -> Unit,
    onPreferencesClicked: () -> Unit,
    onNavigateToWebClicked: (String) -> Unit,
    onPageScrolledDown: (Int) -> Unit
) {

    Column(
        modifier = modifier.fillMaxSize(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // This is created above the body branches, so it survives recompositions and switches
        // between bodies. It is shared by shouldLoadNextPage and InvoicesList, so the scroll check
        // reads the layout of the list that is actually drawn.
        val listState = rememberLazyListState()

        val title = stringResource(R.string.my_company_billing_invoices_title)
        val helpText = stringResource(id = R.string.my_company_billing_help_text)

        // The help action is hidden while an error or load is showing, or whenever
        // externalInvoicesUrl is non-null. An empty URL still hides help here, while the body
        // branch below treats an empty URL as absent.
        ScreenHeader(
            title = title,
            helpText = if (state.showError || state.isLoading || state.externalInvoicesUrl != null)
                null
            else helpText,
            onHelpClick = onHelpClicked,
            onBackClick = onBackClicked
        )

        // Keying remember on state rebuilds the derived value whenever a different state arrives,
        // so the lambda always sees the current canPaginate. Within one state it recomputes as
        // layoutInfo changes during scrolling, but readers are only notified when the Boolean
        // result flips.
        val shouldLoadMore by remember(state) {
            derivedStateOf {
                shouldLoadNextPage(
                    state = state,
                    listState = listState
                )
            }
        }
        // Keyed on shouldLoadMore and isLoading, so this runs only when either changes value, not
        // on every scroll frame. A value that stays true runs it again once a load finishes.
        LaunchedEffect(shouldLoadMore, state.isLoading) {
            // Skips the request while a page is still loading, so that a single scroll cannot ask
            // for the same page twice, and after a failed page, which waits for the retry.
            if (shouldLoadMore && !state.isLoading && !state.showError) {
                // Example: with currentPage 2, the callback is asked for page 3. The caller must
                // advance currentPage in the next state, or the same page number is requested
                // again.
                onPageScrolledDown(state.currentPage + 1)
            }
        }

        // Error takes priority over everything else. Any sections already loaded are not drawn
        // while showError is true, only the preferences row and the retry row.
        if (state.showError) {
            MyCompanyNordaNiaPreferences(
                onPreferencesClicked = onPreferencesClicked
            )
            MyCompanyNordaNiaError(onRetryClicked = onRetryClicked)
        } else if (state.sections.isEmpty() && !state.isLoading) {
            // A non-empty external URL replaces the empty message with a prompt that opens that
            // URL.
            if (!state.externalInvoicesUrl.isNullOrEmpty()) {
                MyCompanyNordaNiaPreferences(
                    onPreferencesClicked = onPreferencesClicked
                )
                ExternalState(state, onNavigateToWebClicked = onNavigateToWebClicked)
            } else {
                MyCompanyNordaNiaPreferences(
                    onPreferencesClicked = onPreferencesClicked
                )
                EmptyState()
            }
        } else {
            InvoicesList(
                listState = listState,
                state = state,
                onInvoiceClicked = onInvoiceClicked,
                onPreferencesClicked = onPreferencesClicked
            )
        }
    }
}

// True when pagination is allowed and the last visible item is within 5 items of the end.
private fun shouldLoadNextPage(
    state: MyCompanyNordaNiaState,
    listState: LazyListState
): Boolean {
    // The count includes every list entry: the preferences row, headers, spacers and loading
    // placeholders, not just invoices. Example: with 20 entries, the check is true once the last
    // visible index is 15 or more. If nothing is visible yet, the index falls back to 0. When the
    // total is under 5, the threshold goes negative, so the result is true.
    return if (state.canPaginate) {
        val lastVisibleItem = listState.layoutInfo.visibleItemsInfo.lastOrNull()
        (lastVisibleItem?.index ?: 0) >= (listState.layoutInfo.totalItemsCount - 5)
    } else {
        false
    }
}

/**
 * Declared on ColumnScope so that weight(1f) can make the message block take the height left over.
 * This pushes the button to the bottom of the screen.
 */
@Composable
private fun ColumnScope.ExternalState(
    state: MyCompanyNordaNiaState,
    onNavigateToWebClicked: (String) -> Unit
) {
    Column(
        modifier = Modifier
            .testTag("mc_invoices_external_state")
            .fillMaxHeight()
            .weight(1f),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Image(
            painter = painterResource(id = R.drawable.il_document_money),
            contentDescription = null
        )
        Text(
            modifier = Modifier.padding(16.dp),
            text = stringResource(
                id = R.string.my_company_billing_invoices_corporate_message
            ),
            color = AppTheme.colors.secondaryText,
            style = AppTheme.typography.titleStyle,
            textAlign = TextAlign.Center
        )
    }
    PrimaryButton(
        modifier = Modifier
            .testTag("av_confirm_button")
            .padding(16.dp),
        text = stringResource(
            id = R.string.my_company_billing_invoices_corporate_button
        ),
        onClick = {
            onNavigateToWebClicked(state.externalInvoicesUrl ?: "")
        }
    )
}

/**
 * The column is centred vertically. Its children are centred horizontally one by one through
 * align, overriding the column's Start alignment.
 */
@Composable
private fun EmptyState() {
    Column(
        modifier = Modifier
            .testTag("mc_invoices_empty_state")
            .fillMaxHeight(),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.Start
    ) {
        Image(
            modifier = Modifier.align(Alignment.CenterHorizontally),
            painter = painterResource(id = R.drawable.il_work_profile),
            contentDescription = null
        )

        Text(
            modifier = Modifier
                .padding(16.dp)
                .align(Alignment.CenterHorizontally),
            text = stringResource(
                id = R.string.my_company_billing_invoices_empty_message
            ),
            color = AppTheme.colors.secondaryText,
            style = AppTheme.typography.titleStyle,
            textAlign = TextAlign.Center
        )
    }
}

/**
 * The whole row is one click target with a themed ripple. The text column is the only weighted
 * child, so it takes all the width left after the leading icon and the trailing arrow.
 */
@Composable
fun MyCompanyNordaNiaPreferences(
    modifier: Modifier = Modifier,
    onPreferencesClicked: () -> Unit
) {
    Column(
        modifier = modifier
            .fillMaxWidth()
            .clickable(
                interactionSource = remember { MutableInteractionSource() },
                indication = ripple(color = AppTheme.colors.ripple),
                onClick = { onPreferencesClicked() }
            ),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(16.dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            Box(
                modifier = Modifier
                    .padding(end = 16.dp)
                    .align(Alignment.CenterVertically),
                contentAlignment = Alignment.TopStart
            ) {
                Image(
                    modifier = Modifier.align(Alignment.CenterStart),
                    painter = painterResource(id = R.drawable.ic_my_company_preferences),
                    contentDescription = null
                )
            }
            Column(
                modifier = Modifier.weight(3f),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                Text(
                    text = stringResource(id = R.string.my_company_billing_invoices_preferences_title),
                    color = AppTheme.colors.primaryText,
                    style = AppTheme.typography.titleStyle
                )
                Text(
                    text = stringResource(id = R.string.my_company_billing_invoices_preferences_subtitle),
                    color = AppTheme.colors.secondaryText,
                    style = AppTheme.typography.bodyStyle
                )
            }
            Image(
                modifier = Modifier.align(Alignment.CenterVertically),
                painter = painterResource(id = R.drawable.ic_right_small_arrow),
                contentDescription = null
            )
        }
    }
}

/**
 * Uses the same layout as the preferences row but without a trailing arrow. Tapping anywhere on
 * the row triggers retry, and the second line, in the action colour, is the visible retry label.
 */
@Composable
fun MyCompanyNordaNiaError(
    modifier: Modifier = Modifier,
    onRetryClicked: () -> Unit,
) {
    Column(
        modifier = modifier
            .fillMaxWidth()
            .clickable(
                interactionSource = remember { MutableInteractionSource() },
                indication = ripple(color = AppTheme.colors.ripple),
                onClick = { onRetryClicked() }
            ),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(16.dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            Box(
                modifier = Modifier
                    .padding(end = 16.dp)
                    .align(Alignment.CenterVertically),
                contentAlignment = Alignment.TopStart
            ) {
                Image(
                    modifier = Modifier.align(Alignment.CenterStart),
                    painter = painterResource(id = R.drawable.ic_my_company_error),
                    contentDescription = null
                )
            }
            Column(
                modifier = Modifier.weight(3f),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                Text(
                    text = stringResource(id = R.string.my_company_billing_invoices_error_load_invoices),
                    color = AppTheme.colors.primaryText,
                    style = AppTheme.typography.titleStyle
                )
                Text(
                    text = stringResource(id = R.string.general_retry),
                    color = AppTheme.colors.action,
                    style = AppTheme.typography.bodyStyle
                )
            }
        }
    }
}

/**
 * The opt-in is required for stickyHeader. The order of entries matters for paging, because
 * shouldLoadNextPage counts all of them.
 */
@OptIn(ExperimentalFoundationApi::class)
@Composable
private fun InvoicesList(
    modifier: Modifier = Modifier,
    listState: LazyListState,
    state: MyCompanyNordaNiaState,
    onInvoiceClicked: (String) -> Unit,
    onPreferencesClicked: () -> Unit
) {
    LazyColumn(
        modifier = modifier.testTag("mc_invoices_scrollable_content"),
        state = listState
    ) {
        // The preferences row is the first list entry, so it scrolls away with the content rather
        // than staying fixed like the section headers.
        item {
            MyCompanyNordaNiaPreferences(onPreferencesClicked = onPreferencesClicked)
        }
        // Each entry's key becomes the header text and its value the invoices below it. Groups
        // appear in the iteration order of state.sections, and each group ends with a 16dp spacer.
        state.sections.forEach { section ->
            stickyHeader {
                Header(text = section.key)
            }
            items(
                items = section.value
            ) { invoice ->
                InvoiceItem(
                    invoice,
                    onInvoiceClicked
                )
            }
            item {
                Spacer(modifier = Modifier.height(16.dp))
            }
        }
        // Three placeholders stand in for a first load with nothing shown yet. A single
        // placeholder is appended at the bottom while a further page loads. These placeholders
        // count toward the total used by the scroll check.
        if (state.isLoading) {
            items(
                count = if (state.sections.isEmpty()) {
                    3
                } else {
                    1
                }
            ) {
                LoadingItem()
            }
        }
    }
}

/**
 * Sketches the shape of an invoice row. A 32dp box with a 32dp corner radius gives a circle for
 * the icon, and bars 56dp and 104dp wide stand for the two text lines.
 */
@Composable
private fun LoadingItem(
    modifier: Modifier = Modifier
) {
    Row(
        modifier = modifier
            .padding(horizontal = 16.dp, vertical = 8.dp)
            .fillMaxWidth()
            .wrapContentHeight(),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.Start
    ) {
        Placeholder(
            height = 32.dp,
            width = 32.dp,
            cornerRadiusValue = 32.dp
        )
        Spacer(modifier = Modifier.width(16.dp))
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Placeholder(
                height = 16.dp,
                width = 56.dp
            )
            Spacer(modifier = Modifier.height(8.dp))
            Placeholder(
                height = 16.dp,
                width = 104.dp
            )
        }
    }
}

/**
 * The solid surface background lets a pinned header cover the items scrolling beneath it.
 */
@Composable
private fun Header(text: String) {
    Column(
        modifier = Modifier
            .background(AppTheme.colors.surface)
            .padding(horizontal = 16.dp)
            .fillMaxWidth()
            .wrapContentHeight(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Spacer(modifier = Modifier.height(16.dp))
        Text(
            text = text.uppercase(Locale.ROOT),
            color = AppTheme.colors.secondaryText,
            style = AppTheme.typography.labelStyle
        )
        Spacer(modifier = Modifier.height(8.dp))
        Divider(
            color = AppTheme.colors.divider
        )
    }
}

/**
 * A tap passes invoice.id, not the whole invoice, to the callback.
 */
@Composable
private fun InvoiceItem(invoice: BillingInvoice, onInvoiceClicked: (String) -> Unit) {
    Row(
        modifier = Modifier
            .testTag("mc_invoices_item")
            .clickable(
                interactionSource = remember { MutableInteractionSource() },
                indication = ripple(color = AppTheme.colors.ripple),
                onClick = { onInvoiceClicked(invoice.id) }
            )
            .fillMaxWidth()
            .padding(horizontal = 16.dp, vertical = 8.dp),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.spacedBy(8.dp)
    ) {
        Image(
            painter = painterResource(R.drawable.ic_work_profile_invoices),
            contentDescription = null,
            colorFilter = ColorFilter.tint(AppTheme.colors.iconTint)
        )
        Column(
            modifier = Modifier
                .weight(1f)
                .padding(start = 8.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Text(
                text = invoice.code,
                color = AppTheme.colors.primaryText,
                style = AppTheme.typography.titleStyle
            )
            // invoice.date is read with the fixed pattern yyyy-MM-dd. It is then re-formatted with
            // a display pattern from resources, so the shown date follows the string resource
            // rather than the stored form. Both steps run on every recomposition of the row.
            val invoiceDate = parse(invoice.date, "yyyy-MM-dd")
            val dateText = format(
                invoiceDate,
                stringResource(R.string.work_profile_invoice_day_formmat)
            )
            // Only exactly one sale uses the singular word, while 0 and 2 or more use the plural.
            // Example: 3 sales give the date, a middle dot, then "3" and the plural word.
            val journeyText = if (invoice.numberOfSales == 1) {
                stringResource(R.string.work_profile_invoice_journey)
            } else {
                stringResource(R.string.work_profile_invoice_journeys)
            }
            val subtitle = "$dateText · ${invoice.numberOfSales} $journeyText"
            Text(
                text = subtitle,
                color = AppTheme.colors.secondaryText,
                style = AppTheme.typography.bodyStyle
            )
        }
        // The total is shown exactly as its formatted string. No currency or number formatting
        // happens here.
        Text(
            text = invoice.total.formatted,
            color = AppTheme.colors.primaryText,
            style = AppTheme.typography.titleStyle
        )
        Icon(
            painter = painterResource(R.drawable.ic_arrow_marker),
            contentDescription = null,
            tint = AppTheme.colors.iconTint
        )
    }
}
