/*
 * Lays out the vehicle selector sheet body in a full-width column and wires the panel's three
 * callbacks to the presenter.
 */
package com.cydaza.rider.presentation.states.vehicle_selector

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import bb.VerticalSpacer
import tx.VehicleSelectorPanel

/**
 * Sheet-content body: the vehicle selector panel after a spacer, with a
 * trailing spacer only while the state is not busy.
 */
@Composable
internal fun VehicleSelectorContent(fragment: VehicleSelectorFragment) {
  // Each callback is remembered without keys, so it is built on first composition and keeps the
  // presenter it captured then.
  val onPaymentMethodClick = remember { PaymentMethodClickReference(fragment.presenter) }
  // Receives the toggle's Boolean value and passes it to the presenter unchanged.
  val onWorkProfileModeChange = remember { WorkProfileModeReference(fragment.presenter) }
  val onCreditBannerClick = remember { CreditBannerClickReference(fragment.presenter) }
  Column(
    modifier = Modifier.fillMaxWidth(),
    verticalArrangement = Arrangement.Top,
    horizontalAlignment = Alignment.Start,
  ) {
    VerticalSpacer()
    VehicleSelectorPanel(
      modifier = Modifier.fillMaxWidth(),
      state = fragment.vehicleState,
      onPaymentMethodClick = onPaymentMethodClick,
      onWorkProfileModeChange = onWorkProfileModeChange,
      onCreditBannerClick = onCreditBannerClick,
    )
    // Leaving out the trailing spacer while busy makes the column one spacer shorter.
    if (!fragment.vehicleState.isBusy) VerticalSpacer()
  }
}
