/*
 * Renders the consumption screen from its parameters alone and reports every tap through
 * callbacks, so the caller owns the data, the loading flags and what retry does. The column
 * stacks, in order, a back button, the optional limit icon, one status line and the label list.
 * The list is drawn beneath the status in every state, so labels already passed in stay visible
 * during a reload or after an error.
 */
package com.cydaza.rider.presentation.consumption

import androidx.compose.foundation.Image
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
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.ui.state.MyConsumptionViewState
import com.solvovo.passenger.android.R
import limit.LabelLimitState
import theme.AppTheme
import util.formatPrice
import zensaro.Expense
import zensaro.ExpenseLabel

/**
 * My consumption: the rider's journey labels with a spending limit; picking one loads its
 * spending, shown under it against its limit, and the limit's icon shows once it is reached.
 * While the labels load it shows a spinner; on an error it offers to load them again.
 */
@Composable
fun ConsumptionScreen(
    expenseLabels: List<ExpenseLabel>,
    limitState: LabelLimitState,
    onLabelSelected: (ExpenseLabel) -> Unit,
    onBackPressed: () -> Unit,
    onLoadItems: () -> Unit,
    viewState: MyConsumptionViewState,
) {
    Column(modifier = Modifier.fillMaxSize()) {
        IconButton(onClick = onBackPressed) {
            Icon(
                painter = painterResource(id = R.drawable.ic_back),
                contentDescription = stringResource(id = R.string.accessibilitylabel_back),
                tint = AppTheme.colors.iconPrimary
            )
        }
        // Decorative: the null content description keeps screen readers from announcing it.
        // Nothing is drawn while limitIcon is null.
        limitState.limitIcon?.let { icon ->
            Image(painter = painterResource(id = icon), contentDescription = null, modifier = Modifier.padding(16.dp))
        }
        when {
            // Only the first true branch draws. Loading beats the error and the error beats the
            // empty message, so with loadingDropDown and showGenericError both true only the
            // spinner shows.
            viewState.loadingDropDown -> CircularProgressIndicator(modifier = Modifier.padding(16.dp), color = AppTheme.colors.primary)
            viewState.showGenericError -> {
                Text(text = stringResource(id = R.string.generic_error_retry_message), modifier = Modifier.padding(16.dp))
                // Retry only calls onLoadItems; clearing showGenericError is left to whoever
                // produces viewState.
                TextButton(onClick = onLoadItems) {
                    Text(text = stringResource(id = R.string.generic_error_retry_button))
                }
            }
            // With no labels the LazyColumn below draws nothing, so this text is the only content
            // under the icon.
            expenseLabels.isEmpty() -> Text(text = stringResource(id = R.string.consumption_no_labels), modifier = Modifier.padding(16.dp))
        }
        LazyColumn {
            // Rows have no stable key, so Compose tracks them by position. The whole row is the
            // tap target for selecting its label.
            items(expenseLabels) { label ->
                Column(
                    modifier = Modifier
                        .fillMaxWidth()
                        .clickable { onLabelSelected(label) }
                        .padding(16.dp)
                ) {
                    Text(text = label.name, style = AppTheme.typography.body1)
                    // When the description is null its line is left out entirely, not drawn blank.
                    label.description?.let { Text(text = it) }
                    // The selected label's spending, once it has loaded.
                    viewState.expense?.takeIf { label == viewState.selectedLabel && !viewState.loadingExpense }?.let {
                        // While loadingExpense is true no row shows spending, so a figure still
                        // held from an earlier pick never appears under the newly selected row.
                        Text(text = spending(it), style = AppTheme.typography.caption)
                    }
                }
            }
        }
    }
}

/** What the label spent in its period, against its limit when it has one. */
@Composable
private fun spending(expense: Expense): String =
    expense.limit?.takeUnless { expense.isUnlimited }
        ?.let { stringResource(id = R.string.consumption_spent_of_limit, expense.consumedFormatted, formatPrice(it.toLong(), expense.currency)) }
        ?: stringResource(id = R.string.consumption_spent_no_limit, expense.consumedFormatted)
