/*
 * Draws the reserve button with the fragment's label, disabled while the vehicle state is busy.
 */
package com.cydaza.rider.presentation.states.vehicle_selector

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import tx.ReserveButton

@Composable
internal fun ReserveButtonContent(fragment: VehicleSelectorFragment) {
  // Remembered without keys, so one callback instance survives recompositions.
  val onReserveTap = remember { ReserveTapReference(fragment.presenter) }
  ReserveButton(
    label = fragment.reserveLabel,
    enabled = !fragment.vehicleState.isBusy,
    onClick = onReserveTap,
  )
}
