/*
 * Shows an empty-search message for a JourneyOptionItem.EmptyResults row; createView inflates the
 * title layout and render fills in its text.
 */
package zensaro.view

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.binding.ZensaRoTitleBinding
import com.solvovo.passenger.android.R

class EmptyResultsController : BaseViewController<JourneyOptionItem.EmptyResults>() {

    /**
     * Assigned in createView; calling render before that throws.
     */
    private lateinit var binding: ZensaRoTitleBinding

    override fun createView(inflater: LayoutInflater, parent: ViewGroup): View {
        binding = ZensaRoTitleBinding.inflate(inflater, parent, false)
        return binding.root
    }

    override fun render() {
        super.render()
        // The item's query becomes the format argument of the empty-results string.
        binding.title.text = context.getString(
            R.string.labels_search_empty_results,
            item().query
        )
    }
}
