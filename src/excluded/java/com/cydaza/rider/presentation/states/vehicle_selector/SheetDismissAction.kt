package com.cydaza.rider.presentation.states.vehicle_selector

import vehicleinfo.VehicleSelection

/** Calls [VehicleSelection.select] on the given item. */
internal object SheetDismissAction : (VehicleSelection) -> Unit {
  /**
   * Selection runs on the item passed in, not on any captured state.
   */
  override fun invoke(it: VehicleSelection) { it.select() }
}
