/*
 * View holder for a dropdown reason: createView inflates and keeps the binding, bind fills the
 * first view, and a tap on the root passes the whole element to onElementSelected.
 */
package rating

import adapters.BaseViewHolder
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.binding.RatingDropdownItemBinding
import com.google.android.flexbox.FlexboxLayoutManager
import tags.TagModel

class RatingDropdownItem(
    private val onElementSelected: (TagModel) -> Unit,
    private val growMode: Float,
) : BaseViewHolder<RatingDropdownElement>() {

    private lateinit var binding : RatingDropdownItemBinding

    override fun onViewCreated(rootView: View) {
        rootView.setOnClickListener{ onItemClicked(it) }
    }

    override fun createView(inflater: LayoutInflater, parent: ViewGroup): View {
        binding = RatingDropdownItemBinding.inflate(inflater, parent, false)
        return binding.root
    }

    private fun onItemClicked(view: View) {
        onElementSelected(content)
    }

    override fun onViewRecycled(rootView: View) {

    }

    /**
     * The binding must already exist from createView; for example, three options with two selected
     * show a counter of 2, and flexGrow is set only when the view sits in a Flexbox layout.
     */
    override fun bind() {
        binding.first.updateTitleAndCounter(
            content.reasonDescription.resolve(context),
            content.options.count { it.selected }
        )
        (binding.first.layoutParams as? FlexboxLayoutManager.LayoutParams)?.flexGrow = growMode
    }
}
