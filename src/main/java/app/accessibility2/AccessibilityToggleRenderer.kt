/*
 * Renders one accessibility option row with a title, a subtitle and a switch. Switch changes are
 * reported through onClick as a copy of the row that carries the new enabled value.
 */
package app.accessibility2

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.accessibility.ui.AccessibilityOptionState.Option
import app.binding.AccessibilityItemBinding
import db0.e_2

class AccessibilityToggleRenderer(private val onClick: (Option) -> Unit = {}) : e_2<Option>() {
    private lateinit var binding: AccessibilityItemBinding

    @Throws(CloneNotSupportedException::class)
    public override fun clone(): Any = super.clone()

    override fun f(rootView: View) {}

    override fun g(inflater: LayoutInflater, parent: ViewGroup): View {
        binding = AccessibilityItemBinding.inflate(inflater, parent, false)
        return binding.root
    }

    override fun i() {
        binding.accessibilityTitle.text = c().title
        binding.accessibilitySubtitle.text = c().subtitle
        // The listener is cleared before isChecked is set. Otherwise, setting the checked state
        // while binding a recycled row would fire the previous listener with a change the user
        // never made.
        binding.accessibilitySwitch.setOnCheckedChangeListener(null)
        binding.accessibilitySwitch.isChecked = c().enabled
        // The callback passes a copy with the new state, so the other fields stay as bound and
        // only enabled changes.
        binding.accessibilitySwitch.setOnCheckedChangeListener { _, isChecked ->
            onClick(c().copy(enabled = isChecked))
        }
    }

    override fun k(rootView: View) {}
}
