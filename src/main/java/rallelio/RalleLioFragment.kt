/*
 * Fragment for the RalleLio view. It builds a full-width, wrap-height LinearLayout in code instead
 * of inflating a layout, and it takes its presenter from presenterInstance when attached. When
 * showState is called, it centres the map camera on the pickup stop at the default zoom.
 */
package rallelio

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import app.lifecycle2.InjectPresenter
import app.journey.state3.QuaneVan
import app.map.MapPoint
import app.map.MapZoomLevel
import mvp.BaseFragment

class RalleLioFragment : BaseFragment(), RalleLioView {

    override fun getViewId(): Int {
        return 0
    }

    @InjectPresenter
    override lateinit var presenter: RalleLioPresenter

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The cast throws if presenterInstance is not a RalleLioPresenter, so the injected
        // presenter must have this exact type.
        presenter = presenterInstance as RalleLioPresenter
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val linearLayout = LinearLayout(context)
        linearLayout.layoutParams = LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
        )
        return linearLayout
    }

    override fun showState(state: QuaneVan) {
        // When mapController is null, the camera move is skipped silently.
        mapController?.centerMapCameraAtPoint(MapPoint(state.pickUpStop.point), MapZoomLevel.DEFAULT)
    }
}
