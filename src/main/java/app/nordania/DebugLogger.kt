/*
 * Adds a debug-message logging method to the stateful screen contract.
 */
package app.nordania

import presentation.base.StatefulScreen

interface DebugLogger : StatefulScreen {

    fun debug(message: String)
}
