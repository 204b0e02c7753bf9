/*
 * Adapts a no-argument callback to a String handler; the string passed in is ignored and only the
 * callback runs.
 */
package com.cydaza.rider.presentation.states.vehicle_selector

class StringCallback(private val callback: () -> Unit) : (String) -> Unit {
    override fun invoke(it: String) {
        callback()
    }
}
