/*
 * Shows the experiment list and sends row taps and the toolbar menu action to the presenter, which
 * pushes rows back through showExperiments into the adapter. onAttach takes the presenter and the
 * collapsing layout holder, and onViewCreated then configures the toolbar from them. The host
 * context must implement CollapsingLayoutHolder.
 */
package experiments

import android.content.Context
import android.os.Bundle
import android.view.View
import com.solvovo.passenger.android.R
import databinding.FragmentExperimentsBinding
import app.lifecycle2.InjectPresenter
import javax.inject.Inject
import presentation.base2.BaseFragment
import app.navigation.CollapsingLayoutHolder
import presentation.base.RendererAdapter
import viewbinding.ViewBindingProperty

class ExperimentsFragment : BaseFragment(), ExperimentsView {

    private val layoutRes = R.layout.fragment_experiments

    private val bindingDelegate = ViewBindingProperty(this, FragmentExperimentsBinding::bind)
    private val binding by bindingDelegate

    /**
     * The lambda reads presenter only when a row is tapped, so building the adapter before
     * presenter is assigned in onAttach does not touch the uninitialised lateinit.
     */
    private val adapter = RendererAdapter(ExperimentViewHolder { presenter.toggleExperiment(it) })

    @Inject
    @InjectPresenter
    lateinit var presenter: ExperimentsPresenter

    private lateinit var collapsingLayoutDelegate: CollapsingLayoutHolder

    private fun setupToolbar() {
        collapsingLayoutDelegate.getCollapsingLayout().apply {
            initialize()
            setTitle(R.string.experiments_title)
            setSubtitle(R.string.experiments_description)
            setMenuIcon(R.drawable.ic_reloadpin)
            setMenuListener(presenter::resetExperiments)
        }
    }

    override val layoutId = layoutRes

    override fun onViewReady() {
        binding.secondList.adapter = adapter
    }

    override fun showExperiments(experiments: List<ExperimentUI>) {
        adapter.setItems(experiments)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Overwrites the injected instance with getPresenter(); the cast throws if that returns
        // another type.
        presenter = getPresenter() as ExperimentsPresenter
        // Throws ClassCastException if the hosting context does not implement
        // CollapsingLayoutHolder, and setupToolbar depends on this assignment.
        collapsingLayoutDelegate = context as CollapsingLayoutHolder
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupToolbar()
    }
}
