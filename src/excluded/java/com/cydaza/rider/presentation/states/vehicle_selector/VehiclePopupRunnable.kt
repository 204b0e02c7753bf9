/*
 * Runnable that creates a VehicleInfoDialog for the stored VehicleInfo and shows it through the
 * activity's support fragment manager, with the dialog's class name as the fragment tag.
 */
package com.cydaza.rider.presentation.states.vehicle_selector

import androidx.appcompat.app.AppCompatActivity
import vehicleinfo.VehicleInfo
import vehicleinfo.VehicleInfoDialog

class VehiclePopupRunnable(private val activity: AppCompatActivity, private val info: VehicleInfo) : Runnable {
    override fun run() {
        VehicleInfoDialog.Companion.newInstance(info).show(activity.supportFragmentManager, VehicleInfoDialog::class.java.name)
    }
}
