/*
 * Lets a listener be told whether a wrapped button should be visible.
 */
package app.journey.navigation

interface WrappedButtonListener {
    fun setWrappedButtonVisible(shouldShowWrappedButton: Boolean)
}
