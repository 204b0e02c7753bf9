/*
 * Renders a JourneyOptionItem.Loading row from the ZensaRoErrorBinding layout and makes the whole
 * row a tap target that calls the callback given to the constructor.
 */
package zensaro.view

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.binding.ZensaRoErrorBinding

class ActionButtonController(
    private val onActionButtonClick: () -> Unit
) : BaseViewController<JourneyOptionItem.Loading>() {

    override fun onViewCreated(rootView: View) {
        super.onViewCreated(rootView)
        // The listener is on the root view, so a tap anywhere in the row fires the callback.
        rootView.setOnClickListener(::invokeActionButton)
    }

    override fun createView(inflater: LayoutInflater, parent: ViewGroup): View {
        return ZensaRoErrorBinding.inflate(inflater, parent, false).root
    }

    private fun invokeActionButton(view: View) {
        onActionButtonClick.invoke()
    }
}
