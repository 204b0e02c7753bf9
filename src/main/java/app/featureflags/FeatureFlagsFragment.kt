/*
 * Fragment that lists feature flags and lets a tap toggle a local override. In onAttach it takes
 * the presenter and the host as CollapsingLayoutHolder. onViewCreated then calls attachPresenter,
 * which sets up the collapsing header and its sync menu button. The presenter answers through the
 * FeatureFlagsView methods: a full list goes to the adapter with setItems, and a single updated
 * flag is swapped in with replaceItem. Both load and update failures show the same short error
 * whisper.
 */
package app.featureflags

import android.content.Context
import android.os.Bundle
import android.view.View
import app.lifecycle2.InjectPresenter
import app.navigation.CollapsingLayoutHolder
import app.ui.TextResource
import app.ui.requireDrawable as drawable
import com.cydaza.rider.databinding.FragmentFeatureFlagsBinding
import com.cydaza.rider.domain.featureflag.FeatureFlag
import com.solvovo.passenger.android.R
import decoration.DrawableItemDecoration
import javax.inject.Inject
import presentation.base.SingleRendererAdapter
import presentation.base2.BaseFragment
import viewbinding.ViewBindingProperty as FragmentBindingDelegate
import whisper.WhisperType
import whisper.WhisperView
import whisper.WhisperViewContent

class FeatureFlagsFragment : BaseFragment(), FeatureFlagsView {

    override val layoutId = R.layout.fragment_feature_flags
    /**
     * Bound lazily to the fragment's view, so it is only usable between view creation and view
     * destruction.
     */
    val binding: FragmentFeatureFlagsBinding by FragmentBindingDelegate(this, FragmentFeatureFlagsBinding::bind)

    @InjectPresenter
    @Inject
    lateinit var presenter: FeatureFlagsPresenter

    private lateinit var collapsingLayoutDelegate: CollapsingLayoutHolder

    /**
     * Forwards each row tap to the presenter, which flips the flag and marks it overridden.
     */
    private val itemListener = object : FeatureFlagAdapter.FlagInteractionListener {
        override fun onFlagClicked(item: FeatureFlag) {
            presenter.toggleFlagOverride(item)
        }
    }
    /**
     * One adapter instance lives for the fragment; every row is rendered by the same
     * FeatureFlagAdapter holder.
     */
    private val adapter = SingleRendererAdapter<FeatureFlag>(FeatureFlagAdapter(itemListener))

    override fun onViewReady() {
        super.onViewReady()
        binding.featureFlagsList.apply {
            setHasFixedSize(true)
            addItemDecoration(DrawableItemDecoration(context.drawable(R.drawable.item_decorator)))
            adapter = this@FeatureFlagsFragment.adapter
        }
    }

    override fun attachPresenter() {
        super.attachPresenter()
        // Relies on onAttach having already stored the host as collapsingLayoutDelegate; onAttach
        // runs before onViewCreated.
        collapsingLayoutDelegate.getCollapsingLayout().apply {
            hideSubtitle()
            setTitle(R.string.admin_featureflag_title)
            setSubtitle(R.string.admin_featureflag_subtitle)
            showMenuButton(R.drawable.ic_reloadpin)
            // The reload menu button starts a sync of the flag list through the presenter.
            setMenuListener(presenter::onSyncFeatureFlagsPressed)
        }
    }

    override fun showFeatureFlags(items: List<FeatureFlag>) {
        adapter.setItems(items)
    }

    override fun onFeatureFlagUpdated(old: FeatureFlag, new: FeatureFlag) {
        // Swaps old for new in place; old is the item that was tapped, so the adapter can find it.
        adapter.replaceItem(old, new)
    }

    override fun showUpdateError() {
        WhisperView.showWhisper(
            binding.rootView,
            WhisperViewContent(
                TextResource(R.string.error_generic_message_short),
                WhisperType.ERROR
            )
        )
    }

    /**
     * Shows the same message as showUpdateError, so the user cannot tell the two failures apart.
     */
    override fun showLoadError() {
        WhisperView.showWhisper(
            binding.rootView,
            WhisperViewContent(
                TextResource(R.string.error_generic_message_short),
                WhisperType.ERROR
            )
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        attachPresenter()
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Replaces any injected value with getPresenter(); the cast throws if it returns another
        // presenter type.
        presenter = getPresenter() as FeatureFlagsPresenter
        // The hosting context must implement CollapsingLayoutHolder, or this cast throws.
        collapsingLayoutDelegate = context as CollapsingLayoutHolder
    }
}
