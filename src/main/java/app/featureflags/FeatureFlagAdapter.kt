/*
 * View holder for one feature flag row: createView inflates the binding, bindContent fills the
 * title and override marker from the current flag, and a tap hands that flag to the listener.
 */
package app.featureflags

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.ui.setVisibleState
import app.binding.RendererFeatureflagItemBinding
import com.cydaza.rider.domain.featureflag.FeatureFlag
import com.solvovo.passenger.android.R
import renderer.BaseViewHolder

class FeatureFlagAdapter(private val interactionListener: FlagInteractionListener) :
    BaseViewHolder<FeatureFlag>() {

    /**
     * Assigned only in createView, so createView must run before bindContent touches it.
     */
    private lateinit var binding: RendererFeatureflagItemBinding

    override fun onRecycle(view: View) {
    }

    override fun bindContent() {
        // The title string is formatted with the flag's value and its isActive() result as
        // arguments.
        binding.title.text = itemView.context.getString(
            R.string.admin_featureflag_item,
            content.featureFlag.value,
            content.isActive()
        )
        // The override marker is visible only while the flag is overridden locally.
        binding.overrideFlag.setVisibleState(content.overrideLocally)
    }

    override fun createView(layoutInflater: LayoutInflater, parent: ViewGroup): View {
        binding = RendererFeatureflagItemBinding.inflate(layoutInflater, parent, false)
        return binding.root
    }

    override fun attachClickListener(view: View) {
        view.setOnClickListener {
            // Passes content as it is at click time, so a recycled holder reports the flag it
            // currently shows.
            interactionListener.onFlagClicked(content)
        }
    }

    interface FlagInteractionListener {
        fun onFlagClicked(item: FeatureFlag)
    }
}
