/*
 * Renders one ExperimentUI as a list row and passes taps on the whole row to the constructor
 * callback. createView inflates and stores the binding, and bindListeners and bindData both read
 * it, so it must run first. bindData shows the override marker only when isOverriden is true.
 */
package experiments

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.binding.ExperimentItemBinding
import renderers.BaseViewHolder
import app.ui.setVisibleState

class ExperimentViewHolder(
    private val onClicked: (ExperimentUI) -> Unit
) : BaseViewHolder<ExperimentUI>() {

    private lateinit var binding: ExperimentItemBinding

    @Throws(CloneNotSupportedException::class)
    public override fun clone(): Any = super.clone()

    override fun createView(inflater: LayoutInflater, parent: ViewGroup): View {
        binding = ExperimentItemBinding.inflate(inflater, parent, false)
        return binding.root
    }

    override fun bindListeners(view: View) {
        // content is read when the tap happens, so the callback receives the item bound most
        // recently, not the one bound when the listener was set.
        binding.layout.setOnClickListener { onClicked(content) }
    }

    override fun bindData() {
        binding.overrideFlag.setVisibleState(content.isOverriden)
        binding.experimentName.text = content.key
        binding.variantValue.text = content.variant
        binding.variantDescription.text = content.description
    }

    override fun onViewRecycled(view: View) {
    }
}
