/*
 * Shows the admin list of hosts in a RecyclerView and forwards user actions to BelriBexPresenter,
 * which calls back through the BelriBexView methods to show loading, the list or the empty state.
 * Row taps open a host, checkbox taps toggle selection, a left swipe deletes, and the host
 * activity's two floating buttons add a host or go back. The activity must implement both
 * CollapsingLayoutHolder and HostsButtonsDelegate, because onAttach casts the context to each.
 * Those delegates are set in onAttach, before onViewCreated runs attachPresenter and the
 * collapsing title setup.
 */
package app.belribex

import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.ItemTouchHelper
import app.binding.HostsListBinding
import app.lifecycle2.InjectPresenter
import app.navigation.CollapsingLayoutHolder
import app.navigation.HostsButtonsDelegate
import app.ui.hide
import app.ui.show
import viewbinding.ViewBindingProperty
import com.cydaza.rider.domain.admin.belribex.Host
import com.solvovo.passenger.android.R
import javax.inject.Inject
import presentation.base.RendererAdapter
import presentation.base2.BaseFragment

class BelriBexFragment : BaseFragment(), BelriBexView {

  @InjectPresenter
  @Inject
  lateinit var presenter: BelriBexPresenter

  override val layoutId: Int = R.layout.fragment_admin_hosts_panel

  private val binding: HostsListBinding by ViewBindingProperty(this, BelriBexBinder)

  private lateinit var collapsingLayoutDelegate: CollapsingLayoutHolder

  private lateinit var buttonsDelegate: HostsButtonsDelegate

  /**
   * One HostItemViewHolder instance is handed to the adapter; its callbacks send row taps to
   * opening the host and checkbox taps to toggling its selection.
   */
  private val hostsAdapter: RendererAdapter<Host> = RendererAdapter(
      HostItemViewHolder(
          onClickBlock = ::onHostClick,
          onSelectBlock = ::onHostSelect
      )
  )

  /**
   * Stateless function object that builds the list binding from the fragment's root view for
   * ViewBindingProperty.
   */
  private object BelriBexBinder : (View) -> HostsListBinding {
    override fun invoke(p1: View): HostsListBinding = HostsListBinding.bind(p1)
  }

  private fun onHostClick(host: Host) {
    presenter.selectHost(host)
  }

  private fun onHostSelect(host: Host) {
    presenter.toggleSelection(host)
  }

  private fun setupRecycler() {
    binding.hostsList.apply {
      setHasFixedSize(true)
      adapter = hostsAdapter
    }
    // Swipes report only an adapter position, which onSwipeDelete maps back to a Host.
    ItemTouchHelper(SwipeDeleteCallback(::onSwipeDelete)).attachToRecyclerView(binding.hostsList)
  }

  private fun onSwipeDelete(adapterPosition: Int) {
    // Reads the adapter's current items, so the position refers to the list last passed to
    // showHosts. The row is not removed here; the screen shows whatever list the presenter renders
    // after the delete.
    val item = hostsAdapter.getItems()[adapterPosition]
    presenter.deleteHost(item)
  }

  private fun setupCollapsingLayout() {
    with(collapsingLayoutDelegate.getCollapsingLayout()) {
      setTitle(R.string.admin_hosts_title)
      setSubtitle(R.string.admin_hosts_subtitle)
      expand()
    }
  }

  fun onAddClick(view: View) {
    presenter.addHost()
  }

  fun onSecondaryClick(view: View) {
    presenter.goBack()
  }

  override fun showLoading() {
    binding.progressView.show()
  }

  override fun onViewReady() {
    super.onViewReady()
    setupRecycler()
    // The buttons belong to the activity, so this screen attaches its own listeners once its view
    // is ready.
    buttonsDelegate.getPrimaryFab()?.setOnClickListener(::onAddClick)
    buttonsDelegate.getSecondaryFab()?.setOnClickListener(::onSecondaryClick)
  }

  override fun showHosts(items: List<Host>) {
    hostsAdapter.setItems(items)
    binding.emptyView.hide()
    binding.progressView.hide()
  }

  override fun refreshButtons() {
    // Only the secondary button is shown; the presenter calls this after a selection change or
    // after a failed delete or toggle.
    buttonsDelegate.getSecondaryFab()?.show()
  }

  override fun showEmptyState() {
    binding.emptyView.show()
    binding.progressView.hide()
  }

  override fun attachPresenter() {
    super.attachPresenter()
    setupCollapsingLayout()
  }

  override fun onAttach(context: Context) {
    super.onAttach(context)
    // Replaces the injected presenter with the one held by BaseFragment, cast to this screen's
    // presenter type.
    presenter = getPresenter() as BelriBexPresenter
    collapsingLayoutDelegate = context as CollapsingLayoutHolder
    buttonsDelegate = context as HostsButtonsDelegate
  }

  override fun onPause() {
    super.onPause()
    // Both buttons are shared with the activity, so they are hidden when this screen leaves the
    // foreground.
    buttonsDelegate.getPrimaryFab()?.hide()
    buttonsDelegate.getSecondaryFab()?.hide()
  }

  override fun onResume() {
    super.onResume()
    buttonsDelegate.getPrimaryFab()?.show()
    // On return only the add button shows; the secondary one stays hidden until refreshButtons.
    buttonsDelegate.getSecondaryFab()?.hide()
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    attachPresenter()
  }
}
