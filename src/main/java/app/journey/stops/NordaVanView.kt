/*
 * Screen contract the stops presenter drives; showViewState receives the stops to render.
 */
package app.journey.stops

import presentation.base.StatefulScreen

internal interface NordaVanView : StatefulScreen {

    fun showViewState(viewState: NordaVanViewState)
}
