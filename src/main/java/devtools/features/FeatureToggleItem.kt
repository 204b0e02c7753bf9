/*
 * Row view holder for one developer feature: onCreateView inflates the binding, onViewCreated
 * attaches the checkbox click, and onBind fills the name, description and a checked or unchecked
 * icon. A click reports the inverse of the bound enabled flag to the callback without changing the
 * icon itself. The row changes only when it is bound again.
 */
package devtools.features

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.binding.DevPreviewFeatureItemBinding
import com.solvovo.passenger.android.R
import adapter.BaseViewHolder
import devpreview.DevFeature
import devpreview.DevFeatureItem

class FeatureToggleItem(
    private val onCheckChanged: (DevFeature, Boolean) -> Unit
) : BaseViewHolder<DevFeatureItem>() {

    /**
     * Assigned in onCreateView, so onCreateView must run before onViewCreated or onBind read it.
     */
    private lateinit var binding: DevPreviewFeatureItemBinding

    private fun handleClick(view: View) {
        onCheckChanged(item.feature, !item.enabled)
    }

    override fun onViewCreated(rootView: View) {
        binding.checkbox.setOnClickListener(::handleClick)
    }

    override fun onCreateView(inflater: LayoutInflater, parent: ViewGroup): View {
        binding = DevPreviewFeatureItemBinding.inflate(inflater, parent, false)
        return binding.root
    }

    override fun onBind() {
        binding.name.text = item.feature.name
        binding.description.text = item.feature.description
        binding.checkbox.setImageResource(
            if (item.enabled) R.drawable.ic_check_on else R.drawable.ic_check_off
        )
    }

    override fun onViewRecycled(rootView: View) {}
}
