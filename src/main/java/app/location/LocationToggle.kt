/*
 * Declares a start action and a query for whether the toggle is enabled.
 */
package app.location

interface LocationToggle {
    fun start()
    fun isEnabled(): Boolean
}
