/*
 * Callbacks for signalling a new-journey press, dismissing one navigation-source state, and
 * starting destination selection.
 */
package app.journey5

import app.journey.state2.NavigationSource

interface NordaVanCallbacks {

    fun notifyNewJourneyPressed(userPressedOnNewJourney: Boolean)

    fun dismissState(state: NavigationSource)

    fun startDestinationSelection()
}
