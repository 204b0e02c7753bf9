package predictiondelegates

import com.solvovo.passenger.android.R

/** A placeholder row, shown while the predictions load: a blank icon and no texts. */
class RecentDelegate : PredictionRowDelegate() {
    override fun i() {
        binding.predictionIcon.setImageResource(R.drawable.shape_prediction_placeholder)
        showTexts(null, null)
    }
}
