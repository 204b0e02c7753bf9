package com.cydaza.rider.presentation.states.vehicle_selector

import android.view.View

/**
 * Wraps a `() -> Unit` callback as a `(View) -> Unit` click action.
 * The view parameter is ignored.
 */
internal class ClickCallbackAdapter(
  private val callback: () -> Unit,
) : (View) -> Unit {
  /**
   * Every click runs the callback, whichever view was clicked.
   */
  override fun invoke(view: View) = callback()
}
