package predictiondelegates

import android.view.View
import app.analytics.events.PredictionItem
import com.solvovo.passenger.android.R

/** The row that offers to save another place. A tap goes to listener. */
class AddDelegate(private val listener: Listener) : PredictionRowDelegate() {

    interface Listener {
        fun onItemClick(prediction: PredictionItem)
    }

    override fun f(rootView: View) {
        rootView.setOnClickListener { listener.onItemClick(c()) }
    }

    override fun i() {
        binding.predictionIcon.setImageResource(R.drawable.ic_homeon)
        showTexts(getContext().getString(R.string.my_places_add_place_button_title), null)
    }
}
