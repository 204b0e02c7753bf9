/*
 * Screen contract through which the presenter pushes the journey labels to display.
 */
package velvorio

import com.cydaza.rider.domain.estimate.JourneyLabel
import presentation.base.StatefulScreen

interface VelvoRioView : StatefulScreen {
    fun showLabels(labels: List<JourneyLabel>)
}
