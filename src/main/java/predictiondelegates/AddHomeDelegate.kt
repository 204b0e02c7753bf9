package predictiondelegates

import android.view.View
import app.analytics.events.PredictionItem
import com.solvovo.passenger.android.R

/** The row that offers to save the rider's home. A tap goes to listener. */
class AddHomeDelegate(private val listener: Listener) : PredictionRowDelegate() {

    interface Listener {
        fun onItemClick(prediction: PredictionItem)
    }

    override fun f(rootView: View) {
        rootView.setOnClickListener { listener.onItemClick(c()) }
    }

    override fun i() {
        binding.predictionIcon.setImageResource(R.drawable.ic_homeon)
        showTexts(getContext().getString(R.string.my_places_home), null)
    }
}
