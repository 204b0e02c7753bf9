/*
 * Supplies the rider game view to whoever hosts or drives it.
 */
package app.journey.navigation

import com.cydaza.rider.rider_game.view.RiderGameView

interface GameViewProvider {
    fun getGameView(): RiderGameView
}
