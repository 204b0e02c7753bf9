package com.cydaza.rider.presentation.states.vehicle_selector

/**
 * Wraps a `() -> Unit` callback as another `() -> Unit` callback; a
 * pure relay, not an adaptation.
 */
internal class NoArgCallbackRelay(
  private val callback: () -> Unit,
) : () -> Unit {
  /**
   * Calls through every time, with no debouncing or state of its own.
   */
  override fun invoke() = callback()
}
