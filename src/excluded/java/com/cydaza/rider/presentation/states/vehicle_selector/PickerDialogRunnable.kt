package com.cydaza.rider.presentation.states.vehicle_selector

import androidx.appcompat.app.AppCompatActivity
import com.cydaza.rider.domain.deviceposition.model.Point
import y00.PositionPickerDialog

/**
 * Builds a `PositionPickerDialog` via its factory and shows it with the
 * activity's support FragmentManager.
 */
internal class PickerDialogRunnable(
  private val activity: AppCompatActivity,
  private val point: Point,
  private val time: Long,
) : Runnable {
  /**
   * Tagged with the dialog's class name, so every show uses the same predictable fragment tag.
   */
  override fun run() {
    PositionPickerDialog
      .newInstance(point, time)
      .show(activity.supportFragmentManager, PositionPickerDialog::class.java.name)
  }
}
