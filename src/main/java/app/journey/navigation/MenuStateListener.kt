/*
 * Receives main menu open and close events, in that pairing.
 */
package app.journey.navigation

interface MenuStateListener {
    fun onMenuOpened()
    fun onMenuClosed()
}
