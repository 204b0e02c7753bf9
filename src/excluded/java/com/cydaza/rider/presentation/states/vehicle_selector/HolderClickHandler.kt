/*
 * Ignores the clicked view, asks the holder for its action, then runs it.
 */
package com.cydaza.rider.presentation.states.vehicle_selector

import android.view.View

internal class HolderClickHandler(
  private val holder: ClickActionProvider,
) : (View) -> Unit {
  override fun invoke(view: View) {
    holder.action()()
  }
}
