/*
 * Shows a JourneyOptionItem.Title row as plain text: createView inflates the title layout, and
 * render copies the item's title into it.
 */
package zensaro.view

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.binding.ZensaRoTitleBinding

class SimpleTextController : BaseViewController<JourneyOptionItem.Title>() {

    /**
     * Assigned in createView; render must come after it.
     */
    private lateinit var binding: ZensaRoTitleBinding

    override fun createView(inflater: LayoutInflater, parent: ViewGroup): View {
        binding = ZensaRoTitleBinding.inflate(inflater, parent, false)
        return binding.root
    }

    override fun render() {
        super.render()
        binding.title.text = item().title
    }
}
