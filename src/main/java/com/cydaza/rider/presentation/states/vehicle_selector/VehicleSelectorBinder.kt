/*
 * A single stateless instance serves as the view-to-binding factory for every caller.
 */
package com.cydaza.rider.presentation.states.vehicle_selector

import android.view.View
import com.cydaza.rider.databinding.FragmentVehicleSelectorBinding

/** Binds a view to the generated [FragmentVehicleSelectorBinding]. */
internal object VehicleSelectorBinder : (View) -> FragmentVehicleSelectorBinding {
  /**
   * The generated bind looks up each view by id and throws if a required one is missing.
   */
  override fun invoke(view: View) = FragmentVehicleSelectorBinding.bind(view)
}
