/*
 * Stateless inflater handed to ViewBindingDelegate; each call inflates a new
 * ActivityPopupVehicleBinding from the given LayoutInflater.
 */
package com.cydaza.rider.presentation.states.vehicle_selector.popup_vehicle

import android.view.LayoutInflater
import databinding.ActivityPopupVehicleBinding

object BindingInflater : (LayoutInflater) -> ActivityPopupVehicleBinding {
    override fun invoke(inflater: LayoutInflater): ActivityPopupVehicleBinding =
        ActivityPopupVehicleBinding.inflate(inflater)
}
