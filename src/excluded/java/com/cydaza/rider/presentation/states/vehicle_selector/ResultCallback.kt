/*
 * Adapts a no-argument callback into a VehicleSelection handler: when invoked it first calls
 * confirm() on the selection, then runs the wrapped callback.
 */
package com.cydaza.rider.presentation.states.vehicle_selector

import vehicleinfo.VehicleSelection

class ResultCallback(private val callback: () -> Unit) : (VehicleSelection) -> Unit {
    override fun invoke(it: VehicleSelection) {
        it.confirm()
        callback()
    }
}
