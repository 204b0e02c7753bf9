/*
 * Renders one tag chip: createView inflates the binding, onViewCreated routes clicks back to the
 * owning list, and bind copies the label and selection state. bind needs createView to have run
 * first, because binding is lateinit.
 */
package tags

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.binding.TagItemBinding
import com.google.android.flexbox.FlexboxLayoutManager
import adapters.BaseViewHolder
import tags.TagModel as UITagModel

class TagItemRenderer(
    private val onElementSelected: (UITagModel) -> Unit,
    private val growMode: Float
) : BaseViewHolder<UITagModel>() {

    private lateinit var binding: TagItemBinding

    override fun onViewCreated(rootView: View) {
        rootView?.setOnClickListener { onElementSelected(content) }
    }

    override fun createView(inflater: LayoutInflater, parent: ViewGroup): View {
        binding = TagItemBinding.inflate(inflater, parent, false)
        return binding.root
    }

    override fun bind() {
        binding.textView.text = content.getLabel(context)
        binding.textView.isSelected = content.isSelected

        // The grow factor applies only under a FlexboxLayoutManager; other layout params are left
        // unchanged.
        val layoutParams = binding.textView.layoutParams

        (layoutParams as? FlexboxLayoutManager.LayoutParams)?.flexGrow = growMode
    }

    override fun onViewRecycled(rootView: View) {

    }

    companion object
}
