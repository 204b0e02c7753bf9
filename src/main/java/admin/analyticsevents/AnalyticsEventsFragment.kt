/*
 * Shows the admin list of logged analytics events in a RecyclerView. onAttach takes the presenter
 * and the host's collapsing layout. onViewCreated then attaches the presenter, which sets up the
 * toolbar, and the presenter supplies the events through showEvents into the adapter.
 */
package admin.analyticsevents

import admin.AnalyticsEvent
import android.content.Context
import android.os.Bundle
import android.view.View
import app.binding.AnalyticsEventsBinding
import app.lifecycle2.InjectPresenter
import app.navigation.CollapsingLayoutHolder
import com.solvovo.passenger.android.R
import javax.inject.Inject
import presentation.base.RendererAdapter
import presentation.base2.BaseFragment
import viewbinding.ViewBindingProperty

class AnalyticsEventsFragment : BaseFragment(), AnalyticsEventsView {

    override val layoutId: Int = R.layout.fragment_analytics_events

    @Inject
    @InjectPresenter
    lateinit var presenter: AnalyticsEventsPresenter

    private lateinit var collapsingLayoutDelegate: CollapsingLayoutHolder

    private val bindingDelegate: ViewBindingProperty<AnalyticsEventsBinding> =
        ViewBindingProperty(this, AnalyticsEventsBinding::bind)
    val binding: AnalyticsEventsBinding by bindingDelegate

    /**
     * The adapter is given a single AnalyticsEventItem instance as its renderer.
     */
    private val adapter = RendererAdapter<AnalyticsEvent>(AnalyticsEventItem())

    override fun onViewReady() {
        super.onViewReady()
        setupRecyclerView()
    }

    fun setupRecyclerView() = with(binding.analyticsEventsList) {
        setHasFixedSize(true)
        adapter = this@AnalyticsEventsFragment.adapter
    }

    override fun showEvents(items: MutableList<AnalyticsEvent>) {
        adapter.setItems(items)
    }

    override fun attachPresenter() {
        super.attachPresenter()
        // Each attach expands the collapsing layout again and resets its title and subtitle.
        configureToolbar()
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        presenter = getPresenter() as AnalyticsEventsPresenter
        // The host context must implement CollapsingLayoutHolder, or this cast throws.
        // configureToolbar depends on this field being set here, before the view is created.
        collapsingLayoutDelegate = context as CollapsingLayoutHolder
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        attachPresenter()
    }

    private fun configureToolbar() {
        collapsingLayoutDelegate.getCollapsingLayout().apply {
            expand()
            setTitle(R.string.admin_analyticsevents_title)
            setSubtitle(R.string.admin_analyticsevents_subtitle)
        }
    }
}
