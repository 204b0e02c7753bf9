/*
 * Screen contract the presenter drives: map bounds through showRoute, full state through
 * renderState.
 */
package galmetra

import app.journey.creation.ScrollListener
import com.cydaza.rider.domain.deviceposition.model.Point
import mvp.MvpView

interface GalmeTraView : ScrollListener, MvpView {
	fun showRoute(bounds: List<Point>)
	fun renderState(state: GalmeTraState)
}
