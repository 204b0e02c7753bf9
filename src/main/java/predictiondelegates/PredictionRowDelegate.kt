package predictiondelegates

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.analytics.events.PredictionItem
import app.binding.PredictionsItemBinding
import presentation.base.PositionedRenderer

/**
 * A row of the home's predictions list (renderer_predictions_item): an icon, a title and a
 * subtitle, filled by each kind of row from its content.
 */
abstract class PredictionRowDelegate : PositionedRenderer<PredictionItem>() {

    protected lateinit var binding: PredictionsItemBinding

    override fun g(inflater: LayoutInflater, parent: ViewGroup): View =
        PredictionsItemBinding.inflate(inflater, parent, false).also { binding = it }.root

    /** Shows title and subtitle; an empty subtitle is hidden. */
    protected fun showTexts(title: CharSequence?, subtitle: CharSequence?) {
        binding.predictionTitle.text = title
        binding.locationSubtitle.text = subtitle
        binding.locationSubtitle.visibility = if (subtitle.isNullOrEmpty()) View.GONE else View.VISIBLE
    }
}
