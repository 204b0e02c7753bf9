package com.cydaza.rider.presentation.states.vehicle_selector

import androidx.fragment.app.Fragment
import com.cydaza.slideup.SlideUpSheet

/**
 * Hides the sheet content, then collapses the [SlideUpSheet] if the
 * fragment has one.
 */
internal class SlideUpCollapseAction(
  private val fragment: VehicleSelectorFragment,
) : (Fragment) -> Unit {
  override fun invoke(it: Fragment) {
    // Content is hidden before the collapse; with no bottom sheet, only the hiding happens.
    fragment.hideSheetContent()
    fragment.bottomSheet?.collapse(0)
  }
}
