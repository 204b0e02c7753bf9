package com.cydaza.rider.presentation.states.vehicle_selector

import androidx.compose.runtime.Composable

// The checkout panel under the list (payment method, credit, work profile: tx.VehicleSelectorPanel)
// and the reserve button (tx.ReserveButton) are not in the first commit; their places stay empty.
@Composable
internal fun VehicleSelectorContent() = Unit

@Composable
internal fun ReserveButtonContent() = Unit
