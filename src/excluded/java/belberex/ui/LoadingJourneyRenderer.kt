/*
 * Renders a fixed loading placeholder row that only inflates its layout, binds no data, keeps no
 * state and attaches no listeners.
 */
package belberex.ui

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.solvovo.passenger.android.R
import app.journey6.NoJourneyId
import presentation.base.PositionedRenderer

class LoadingJourneyRenderer : PositionedRenderer<NoJourneyId>() {

  override fun createView(inflater: LayoutInflater, parent: ViewGroup): View =
    inflater.inflate(R.layout.renderer_user_journey_loading, parent, false)

  override fun bindData() {}

  override fun recycleView(rootView: View) {}

  override fun attachListeners(rootView: View?) {}
}
