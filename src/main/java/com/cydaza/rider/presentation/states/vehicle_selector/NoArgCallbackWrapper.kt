package com.cydaza.rider.presentation.states.vehicle_selector

/** Wraps a `() -> Unit` callback as another `() -> Unit` callback. */
internal class NoArgCallbackWrapper(
  private val callback: () -> Unit,
) : () -> Unit {
  /**
   * Each invocation runs the wrapped callback exactly once and returns Unit.
   */
  override fun invoke() = callback()
}
