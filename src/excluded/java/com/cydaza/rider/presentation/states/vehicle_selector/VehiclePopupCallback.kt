/*
 * Lets a FragmentActivity callback show the vehicle info dialog: the argument it receives is
 * ignored, and the work is posted as a VehiclePopupRunnable to the UI thread of the activity
 * captured at construction.
 */
package com.cydaza.rider.presentation.states.vehicle_selector

import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.FragmentActivity
import vehicleinfo.VehicleInfo

class VehiclePopupCallback(private val activity: AppCompatActivity, private val info: VehicleInfo) : (FragmentActivity) -> Unit {
    override fun invoke(it: FragmentActivity) {
        activity.runOnUiThread(VehiclePopupRunnable(activity, info))
    }
}
