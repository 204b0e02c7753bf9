/*
 * Renders the Hidden placeholder rows of the accessibility list. It inflates a row layout and
 * fills nothing in from the item.
 */
package app.accessibility2

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.accessibility.ui.AccessibilityOptionState.Hidden
import app.binding.AccessibilityItemBinding2
import presentation.base.ViewRendererBase

class AccessibilityHeaderRenderer : ViewRendererBase<Hidden>() {
    private lateinit var binding: AccessibilityItemBinding2

    @Throws(CloneNotSupportedException::class)
    public override fun clone(): Any = super.clone()

    override fun g(inflater: LayoutInflater, parent: ViewGroup): View {
        // attachToRoot is false because the list attaches the returned root itself.
        binding = AccessibilityItemBinding2.inflate(inflater, parent, false)
        return binding.root
    }
}
