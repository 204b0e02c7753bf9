/*
 * Shows a paged list of journeys whose content and state come from JourneysPresenter. The
 * presenter assigns state, which switches among the list, the empty layout and a Compose error
 * view, and calls showJourneys to append each page. Scrolling reports the first visible item and
 * the visible range back to the presenter. The adapter's per-page retry and the error view's
 * button both call back into the presenter, as do the back button and an OK activity result with
 * request code 1234.
 */
package com.cydaza.rider.presentation.belberex

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.util.AttributeSet
import android.view.View
import androidx.compose.ui.res.stringResource
import androidx.recyclerview.widget.LinearLayoutManager
import presentation.base.BaseActivity
import presentation.base.TtlState
import com.cydaza.rider.RiderApplication
import app.binding.BelbeRexBinding as ActivityBelbeRexBinding
import com.solvovo.passenger.android.R
import errorview.ErrorView
import javax.inject.Inject
import journeylist.JourneyItemListeners
import journeylist.JourneyItemListeners.UserJourneysListener
import journeylist.JourneysAdapter
import app.journey6.JourneyIdProvider
import app.journey6.JourneyItem
import app.journey6.JourneyReservation as JourneyReservationState
import app.journey6.JourneysPresenter
import app.journey6.JourneysView
import app.journey6.NoJourneyId
import app.journey6.ElraLixItem
import app.lifecycle2.InjectPresenter
import logging.Logger
import app.paging.LoadingState
import theme.AppTheme
import app.ui.enableEdgeToEdge
import app.ui.hide
import app.ui.show
import utils.ListUtils
import viewbinding.ViewBindingDelegate
import views.addScrollListener
import com.cydaza.bugbrother.util.installInsetsListener as applyTheme

class BelbeRexActivity : BaseActivity(), JourneysView {

    @InjectPresenter
    @Inject
    lateinit var presenter: JourneysPresenter

    override val binding: ActivityBelbeRexBinding by ViewBindingDelegate(ActivityBelbeRexBinding::inflate)

    override fun onCreate(savedInstanceState: Bundle?) {
        enableEdgeToEdge()
        RiderApplication.attachActivity(this)
        super.onCreate(savedInstanceState)
    }

    private fun showContent() {
        // Each call appends one more NoJourneyId placeholder, so repeated ShortLivedState
        // assignments stack several; removeLoadingItems clears them all at once.
        showLoadingItems()
        binding.errorView.hide()
        binding.emptyLayout.hide()
        binding.belbeRexRecyclerView.show()
    }

    private fun showEmptyState() {
        binding.errorView.hide()
        binding.emptyLayout.show()
        binding.belbeRexRecyclerView.hide()
    }

    private fun showErrorState() {
        binding.errorView.show()
        binding.emptyLayout.hide()
        binding.belbeRexRecyclerView.hide()
        // Placeholders are removed before the adapter is marked ERROR, so the list keeps only real
        // journey items.
        removeLoadingItems()
        adapter.setLoadingState(LoadingState.ERROR)
    }

    /**
     * A Kotlin initializer writes the backing field without calling the setter, so no view is
     * toggled before the binding exists. Mapping: ShortLivedState shows content, EmptyState shows
     * the error view, InitialState shows the empty layout, and LongLivedState leaves the views
     * unchanged.
     */
    override var state: TtlState = TtlState.ShortLivedState()
        set(value) {
            field = value

            when (value) {
                is TtlState.ShortLivedState -> showContent()
                is TtlState.EmptyState -> showErrorState()
                is TtlState.InitialState -> showEmptyState()
                is TtlState.LongLivedState -> Unit
            }
        }

    private fun setupComposedViews() {
        binding.errorView.setContent {
            // The dark-theme flag is read from resources at composition, so it follows the current
            // configuration's value of R.bool.dark_theme_enabled.
            AppTheme(this.resources.getBoolean(R.bool.dark_theme_enabled)) {
                ErrorView(
                    message = stringResource(id = R.string.generic_error_retry_message),
                    buttonText = stringResource(id = R.string.generic_error_retry_button),
                    onClick = presenter::onRetry
                )
            }
        }
    }

    override fun onContentReady() {
        super.onContentReady()
        // Called after the base class reports content ready, so binding views are available to all
        // three setup steps.
        setupToolbar()
        setupRecyclerView()
        setupComposedViews()
    }

    override fun showToolbarTitle(toolbarTitle: String) {
        binding.toolbarView.setTitle(toolbarTitle)
    }

    private fun setupToolbar() {
        Logger[this].info { "Toolbar text" }
        binding.toolbarView.setOnLeftIconListener { onBackPressed() }
    }


    /**
     * Declared above adapter because Kotlin initializes properties in declaration order; if moved
     * below, the adapter would receive a null listener.
     */
    private val journeyListener = object : UserJourneysListener {

        override fun onJourneyActiveClicked(journeyItem: JourneyItem, position: Int) {
            presenter.onJourneyActiveClicked(journeyItem, position)
        }

        override fun onElraLixClicked(journeyItem: ElraLixItem, position: Int) {
            presenter.onElraLixClicked(journeyItem, position)
        }

        override fun onReservationClicked(journeyItem: JourneyReservationState, position: Int) {
            presenter.onReservationClicked(journeyItem, position)
        }
    }

    /**
     * The retry lambda reads presenter only when it is invoked, so building the adapter before
     * injection is harmless.
     */
    private var adapter =
        JourneysAdapter(journeyItemListeners = JourneyItemListeners(journeyListener),
            ArrayList(),
            onRetry = { pageNumber -> presenter.requestPage(pageNumber) })

    fun setupRecyclerView() {
        val layoutManager = LinearLayoutManager(this)

        binding.belbeRexRecyclerView.layoutManager = layoutManager
        binding.belbeRexRecyclerView.setHasFixedSize(true)
        binding.belbeRexRecyclerView.adapter = adapter

        // Runs on each scroll event, so the presenter sees the first visible item and the first
        // and last visible positions as they change.
        binding.belbeRexRecyclerView.addScrollListener {
            val firstVisibleItemPosition = layoutManager.findFirstVisibleItemPosition()
            val currentVisibleItem = adapter.getItem(firstVisibleItemPosition)
            val lastVisibleItemPosition = layoutManager.findLastVisibleItemPosition()
            presenter.onItemVisible(currentVisibleItem, firstVisibleItemPosition, lastVisibleItemPosition)
        }
    }

    fun removeLoadingItems() {
        // Rebuilds the item list without any NoJourneyId entries; notifyDataSetChanged then
        // redraws every row, because no finer change notice is sent.
        val journeyItems = adapter.items.filterNot { it is NoJourneyId }
        adapter.items = journeyItems
        adapter.notifyDataSetChanged()
    }

    private fun showLoadingItems() {
        adapter.addItems(ListUtils.listOf(NoJourneyId))
        adapter.notifyDataSetChanged()
    }

    override fun onCreateView(
        parent: View?, name: String, context: Context, attrs: AttributeSet
    ): View? {
        // When the parent is non-null, the imported applyTheme extension is applied to it before
        // normal view creation continues.
        parent?.let { it.applyTheme() }
        return super.onCreateView(parent, name, context, attrs)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only request code 1234 with RESULT_OK triggers a refresh; every other result gets just
        // the base handling.
        if (requestCode == 1234 && resultCode == Activity.RESULT_OK) {
            presenter.onRefresh()
        }
    }

    override fun onBackPressed() {
        // The presenter is told first, then the default back handling runs.
        presenter.onBackPressed()
        super.onBackPressed()
    }

    override fun showJourneys(journeys: List<JourneyIdProvider>, pageNumber: Int, totalPages: Int) {
        // Page info is set before the items are appended, and only then is the adapter marked
        // SHOWING.
        adapter.setPageInfo(pageNumber, totalPages)
        adapter.appendItems(journeys)
        adapter.setLoadingState(LoadingState.SHOWING)
    }
}
