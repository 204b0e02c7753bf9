/*
 * Renders a predicted place as a row, picking its icon from whether the suggestion is home, work
 * or other, and reports taps with the row's position.
 */
package predictiondelegates

import android.view.View
import app.analytics.events.PredictionItem
import com.cydaza.rider.domain.suggestion.SuggestedLocation
import com.solvovo.passenger.android.R

/** A predicted place: its title and subtitle; a tap goes to listener with the row's position. */
class SuggestedDelegate(private val listener: Listener) : PredictionRowDelegate() {

    interface Listener {
        fun onItemClick(prediction: PredictionItem, pos: Int)
    }

    override fun f(rootView: View) {
        // The position is read when the tap happens, not when the listener is set.
        rootView.setOnClickListener { listener.onItemClick(c(), position) }
    }

    override fun i() {
        val suggestion = c().suggestion
        binding.predictionIcon.setImageResource(iconOf(suggestion))
        // A null suggestion gives null texts, so the subtitle is hidden.
        showTexts(suggestion?.title, suggestion?.subtitle)
    }

    /**
     * Home is checked first, so a suggestion that is both home and work shows the home icon; a
     * null suggestion gets the pin.
     */
    private fun iconOf(suggestion: SuggestedLocation?): Int = when {
        suggestion?.isHome() == true -> R.drawable.ic_homeon
        suggestion?.isWork() == true -> R.drawable.ic_workon
        else -> R.drawable.ic_reloadpin
    }
}
