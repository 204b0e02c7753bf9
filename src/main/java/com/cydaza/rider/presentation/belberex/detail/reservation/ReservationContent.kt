/*
 * Draws the reservation detail screen from a ReservationQuaneVan state and a set of callbacks, and
 * keeps no state of its own. ReservationContent always shows the toolbar with the date text, then
 * picks a body from the state's type. The journey body lists the banner, stops, map link, detail
 * rows, optional driver, price and payment lines, and a cancel button. Each optional line is drawn
 * only when its value is non-null, and DetailLine gives title and value rows one shared layout.
 */
package com.cydaza.rider.presentation.belberex.detail.reservation

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Divider
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.toolbar.Toolbar
import banner.Banner
import buttons.PrimaryButton
import buttons.PrimaryDestructiveButton
import com.solvovo.passenger.android.R
import loading.LoadingIndicator
import theme.AppTheme

/** The reservation detail screen: the toolbar, then loading, the journey or the error with its retry. */
@Composable
fun ReservationContent(
    uiState: ReservationQuaneVan,
    onBackPressed: () -> Unit,
    onCancelButtonPressed: () -> Unit,
    onMapPressed: () -> Unit,
    onErrorRetryButtonClick: () -> Unit,
) {
    Column(modifier = Modifier.fillMaxSize()) {
        Toolbar(
            title = uiState.dateText,
            elevation = 0.dp,
            navigationIcon = {
                IconButton(onClick = onBackPressed) {
                    Icon(imageVector = Icons.Filled.ArrowBack, contentDescription = null)
                }
            }
        )
        // The when covers every Type, so a new Type value breaks compilation here until it has a
        // branch. The test tags let UI tests find which of the three states is showing.
        when (uiState.type) {
            ReservationQuaneVan.Type.Idle -> LoadingIndicator(Modifier.testTag("rd_loading_state"))
            ReservationQuaneVan.Type.Error -> Column(modifier = Modifier.testTag("rd_error_state").padding(16.dp)) {
                Text(stringResource(R.string.generic_error_retry_message), style = AppTheme.typography.body, color = AppTheme.colors.text)
                PrimaryButton(text = stringResource(R.string.generic_error_retry_button), onClick = onErrorRetryButtonClick)
            }
            ReservationQuaneVan.Type.Journey -> ReservationJourney(uiState, onCancelButtonPressed, onMapPressed)
        }
    }
}

@Composable
private fun ReservationJourney(state: ReservationQuaneVan, onCancelButtonPressed: () -> Unit, onMapPressed: () -> Unit) {
    val context = LocalContext.current
    // The padding comes after verticalScroll in the modifier chain, so it sits inside the
    // scrolling area and moves with the content.
    Column(modifier = Modifier.testTag("rd_content_state").fillMaxSize().verticalScroll(rememberScrollState()).padding(16.dp)) {
        state.banner?.let { Banner(data = it) }
        state.stops.forEach { stop ->
            Row(modifier = Modifier.fillMaxWidth().padding(vertical = 4.dp)) {
                // The hour needs a Context to resolve, taken from LocalContext; a stop with no
                // hour shows an empty time instead of being left out.
                Text(stop.hour?.resolve(context).orEmpty(), style = AppTheme.typography.caption, color = AppTheme.colors.textSecondary)
                Text(stop.address, modifier = Modifier.padding(start = 8.dp), style = AppTheme.typography.body, color = AppTheme.colors.text)
            }
        }
        TextButton(onClick = onMapPressed) { Text(stringResource(R.string.previous_journeys_show_map)) }
        Divider()
        state.details.forEach { row -> DetailLine(row.title, row.subtitle) }
        state.driverCaption?.let { Text(it, style = AppTheme.typography.caption, color = AppTheme.colors.textSecondary) }
        // The price row is drawn only when priceText is set; a missing label is drawn as empty
        // next to it.
        state.priceText?.let { DetailLine(state.priceLabel.orEmpty(), it) }
        state.paymentDetails?.let { DetailLine(stringResource(R.string.previous_journeys_payment_method), it.description) }
        // Unlike the optional lines above, the cancel button is always shown while the journey is
        // loaded.
        PrimaryDestructiveButton(
            modifier = Modifier.fillMaxWidth().padding(top = 16.dp),
            text = stringResource(R.string.user_journey_reservation_cancel_button),
            onClick = onCancelButtonPressed
        )
    }
}

@Composable
private fun DetailLine(title: String, value: String) {
    Row(modifier = Modifier.fillMaxWidth().padding(vertical = 4.dp)) {
        // weight(1f) gives the title all the width the value does not use, which pushes the value
        // to the row's end.
        Text(title, modifier = Modifier.weight(1f), style = AppTheme.typography.body, color = AppTheme.colors.textSecondary)
        Text(value, style = AppTheme.typography.body, color = AppTheme.colors.text)
    }
}
