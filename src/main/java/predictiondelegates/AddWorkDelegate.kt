package predictiondelegates

import android.view.View
import app.analytics.events.PredictionItem
import com.solvovo.passenger.android.R

/** The row that offers to save the rider's work place. A tap goes to listener. */
class AddWorkDelegate(private val listener: Listener) : PredictionRowDelegate() {

    interface Listener {
        fun onItemClick(prediction: PredictionItem)
    }

    override fun f(rootView: View) {
        rootView.setOnClickListener { listener.onItemClick(c()) }
    }

    override fun i() {
        binding.predictionIcon.setImageResource(R.drawable.ic_workon)
        showTexts(getContext().getString(R.string.my_places_work), null)
    }
}
