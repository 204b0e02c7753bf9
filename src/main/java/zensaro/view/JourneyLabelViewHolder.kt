/*
 * Renders one JourneyOptionLabel row. createView inflates the binding, onViewCreated sends row and
 * info-button clicks to the constructor callbacks, and bindItem fills the name and optional
 * description. The binding is set only in createView, so that must run before the other two.
 */
package zensaro.view

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.binding.RendererZensaRoItemBinding
import app.ui.doOnEllipsizeChange
import app.ui.hide
import app.ui.setVisibleState
import app.ui.show

class JourneyLabelViewHolder(
    private val onItemClick: (JourneyOptionItem.JourneyOptionLabel, Int) -> Unit,
    private val onMoreInfoClick: (JourneyOptionItem.JourneyOptionLabel, Int) -> Unit,
) : BaseViewController<JourneyOptionItem.JourneyOptionLabel>() {

    /**
     * Reading this before createView assigns it throws, since it is lateinit.
     */
    private lateinit var binding: RendererZensaRoItemBinding

    @Throws(CloneNotSupportedException::class)
    public override fun clone(): Any = super.clone()

    override fun onViewCreated(rootView: View) {
        super.onViewCreated(rootView)
        // The lambdas read content and position when the click happens, so they report the item
        // bound at that moment rather than the one present when the view was created.
        rootView.setOnClickListener { onItemClick(content, position) }
        binding.infoButton.setOnClickListener { onMoreInfoClick(content, position) }
    }

    override fun createView(inflater: LayoutInflater, parent: ViewGroup): View {
        binding = RendererZensaRoItemBinding.inflate(
            inflater,
            parent,
            false
        )
        return binding.root
    }

    override fun bindItem() {
        super.bindItem()
        binding.name.text = content.option.name
        // A null description takes the elvis branch, which hides both the description and the info
        // button.
        content.option.description?.let {
            binding.description.text = it
            binding.description.show()
            // The info button follows the visibility state reported for the description
            binding.description.doOnEllipsizeChange { visible ->
                binding.infoButton.setVisibleState(visible)
            }
        } ?: hideDescriptionAndInfo()
    }

    fun hideDescriptionAndInfo() {
        binding.description.hide()
        binding.infoButton.hide()
    }
}
