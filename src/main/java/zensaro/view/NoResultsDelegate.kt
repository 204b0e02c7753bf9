/*
 * Renders the NoResults row by inflating the searching-labels layout without attaching it to the
 * parent, and returns its root view.
 */
package zensaro.view

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.binding.SearchingLabelsBinding

class NoResultsDelegate : BaseViewController<JourneyOptionItem.NoResults>() {

    override fun createView(inflater: LayoutInflater, parent: ViewGroup): View {
        return SearchingLabelsBinding.inflate(inflater, parent, false).root
    }

}
