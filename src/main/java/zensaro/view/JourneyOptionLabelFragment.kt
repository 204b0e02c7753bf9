/*
 * Shows journey label options in a list with a search box, acting as the view that
 * ZensaRoPresenter drives. onAttach must run first, because it fixes the presenter, the toolbar
 * host and the adapter that onViewReady and every render call rely on. Each view callback builds a
 * fresh list of JourneyOptionItem rows and replaces the whole list through submitItems. Row taps,
 * toolbar back and the system back button all go back to the presenter. The toolbar's right text
 * shows the step breadcrumb.
 */
package zensaro.view

import android.content.Context
import androidx.recyclerview.widget.LinearLayoutManager
import app.lifecycle2.InjectPresenter
import toolbar.ToolbarDelegate
import app.ui.TextResource
import app.ui.dpToPx
import app.ui.hide
import app.ui.show
import viewbinding.ViewBindingProperty as FragmentViewBindingDelegate
import io.reactivex.Observable
import com.cydaza.rider.databinding.FragmentJourneyOptionLabelBinding
import com.cydaza.rider.domain.estimate.JourneyLabelOption
import com.cydaza.rider.domain.estimate.JourneyOptionLabel
import com.cydaza.rider.domain.estimate.JourneyOptionLabelSearchType
import com.cydaza.rider.presentation.zensaro.Progress
import com.cydaza.rider.presentation.zensaro.resolve
import com.cydaza.rider.presentation.utils.hideKeyboardFromActivity
import com.solvovo.passenger.android.R
import db0.f
import dialogs2.VerticalAlertDialog
import javax.inject.Inject
import presentation.base.RendererAdapter
import presentation.base2.BaseFragment
import com.jakewharton.rxbinding3.widget.textChanges

class JourneyOptionLabelFragment : BaseFragment(), ZensaRoView {

    @Inject
    @InjectPresenter
    lateinit var presenter: ZensaRoPresenter

    private val binding by FragmentViewBindingDelegate(this, FragmentJourneyOptionLabelBinding::bind)
    override val layoutId = R.layout.fragment_journey_option_label
    private lateinit var toolbarDelegate: ToolbarDelegate
    private lateinit var adapter: RendererAdapter<JourneyOptionItem>

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Overwrites the injected field with getPresenter(). The cast throws if getPresenter()
        // returns any other type.
        presenter = getPresenter() as ZensaRoPresenter
        // The host context must implement ToolbarDelegate, or attaching the fragment throws
        // ClassCastException.
        toolbarDelegate = context as ToolbarDelegate
        // Built here, before onViewReady hands it to the recycler, so submitItems never reads an
        // uninitialised adapter.
        adapter = createAdapter()
    }

    private fun createAdapter(): RendererAdapter<JourneyOptionItem> {
        // Pairs each row class with the controller that renders it. The Loading row uses
        // ActionButtonController, so its button ends in presenter.onConfirmClicked.
        return f<JourneyOptionItem>()
            .a(JourneyOptionItem.NoResults::class.java, NoResultsDelegate())
            .a(JourneyOptionItem.Title::class.java, SimpleTextController())
            .a(JourneyOptionItem.EmptyResults::class.java, EmptyResultsController())
            .a(
                JourneyOptionItem.JourneyOptionLabel::class.java,
                JourneyLabelViewHolder(
                    ::onOptionClicked,
                    ::onOptionInfoClicked
                )
            )
            .a(JourneyOptionItem.Loading::class.java, ActionButtonController(::onAddOptionClicked))
            .let(::RendererAdapter)
    }

    override fun onViewReady() {
        super.onViewReady()
        toolbarDelegate.getToolbar().apply {
            // Zero elevation removes the toolbar shadow above the list.
            elevation = 0f.dpToPx()
            setTitle("")
        }
        binding.labelsRecyler.run {
            layoutManager = LinearLayoutManager(this@JourneyOptionLabelFragment.context)
            adapter = this@JourneyOptionLabelFragment.adapter
            // Any touch on the list hides the keyboard. The listener returns false, so scrolling
            // and row clicks still get the event.
            setOnTouchListener { view, motionEvent ->
                hideKeyboard()
                false
            }
        }
        setupToolbar()
    }

    /**
     * Returns true so the default back handling is skipped. The presenter gets the same close call
     * as the toolbar back icon.
     */
    override fun onBackPressed(): Boolean {
        presenter.onCloseClicked()
        return true
    }

    /**
     * A Title row always comes first, so an empty result list still shows one row.
     */
    override fun showResults(results: List<JourneyLabelOption>) =
        (listOf(JourneyOptionItem.Title(getString(R.string.labels_search_title))) +
                results.map { JourneyOptionItem.JourneyOptionLabel(it) })
            .submitItems()

    /**
     * Hides the breadcrumb while a search is running. showBreadcrumb puts it back.
     */
    override fun showSearchLoading() {
        toolbarDelegate.getToolbar().hideRightText()
    }

    override fun showBreadcrumb(breadcrumb: Progress) {
        // With current 2 and total 3, both values are passed as format arguments to
        // labels_breadcrumbs.
        toolbarDelegate.getToolbar().setRightText(
            getString(
                R.string.labels_breadcrumbs,
                breadcrumb.current,
                breadcrumb.total
            )
        )
    }

    override fun clearSearch() = binding.searchBoxLayout.hide()

    /**
     * Each edit emits the full current text. RxBinding also emits the existing text when something
     * subscribes.
     */
    override fun observeSearchQueries(): Observable<String> =
        binding.searchBox.textChanges()
            .map(CharSequence::toString)

    override fun hideKeyboard(onHide: () -> Unit) {
        activity?.hideKeyboardFromActivity(onHide)
    }

    override fun showSelectedLabel(journeyLabelUI: JourneyOptionItem.JourneyOptionLabel) {
        // Both !! operators throw NullPointerException if the fragment is detached or the option
        // has no description.
        VerticalAlertDialog(
            context!!,
            imageResId = R.drawable.ic_labels_more_info,
            titleText = TextResource(journeyLabelUI.option.name),
            descriptionText = TextResource(journeyLabelUI.option.description!!),
            acceptButtonText = TextResource(R.string.labels_confirm),
            acceptListener = { it.dismiss() },
            acceptButtonColor = R.color.default_action_primary
        ).show()
    }

    override fun selectLabel(
        label: JourneyOptionLabel
    ) {
        binding.title.setText(label.name.resolve(context))

        val searchType = label.searchType
        // Only Local and Remote search types carry a configuration. Disabled yields null, which
        // later drops the Title row.
        val suggestionsText = when (searchType) {
            is JourneyOptionLabelSearchType.Local ->
                searchType.configuration.suggestionsText
            is JourneyOptionLabelSearchType.Remote ->
                searchType.configuration.suggestionsText
            is JourneyOptionLabelSearchType.Disabled ->
                null
        }

        val placeHolder = when (searchType) {
            is JourneyOptionLabelSearchType.Local -> searchType.configuration.placeholder
            is JourneyOptionLabelSearchType.Remote -> searchType.configuration.placeholder
            is JourneyOptionLabelSearchType.Disabled -> null
        }

        // A null placeholder clears the hint, so Disabled labels show an empty search box.
        binding.searchBox.setHint(placeHolder?.resolve(context))

        // With three options and a suggestions text, the list has four rows with the Title first.
        // Without a suggestions text, it has just the three option rows.
        val items = run {
            val items = label.options.map(JourneyOptionItem::JourneyOptionLabel)
            suggestionsText?.resolve(context)?.let {
                listOf(JourneyOptionItem.Title(it)) + items
            } ?: items
        }

        items.submitItems()
    }

    override fun goBack() {
        // Replaces the list with a single Loading row. Its action button leads to
        // onAddOptionClicked.
        listOf(JourneyOptionItem.Loading).submitItems()
    }

    override fun showError() {
        binding.searchBoxLayout.show()
    }

    /**
     * Replaces the list with a single NoResults row.
     */
    override fun showKeyboard() =
        listOf(JourneyOptionItem.NoResults).submitItems()

    /**
     * The query goes into the EmptyResults row for EmptyResultsController to display.
     */
    override fun setSearchQuery(query: String) =
        listOf(JourneyOptionItem.EmptyResults(query)).submitItems()

    private fun setupToolbar() {
        toolbarDelegate.getToolbar().run {
            setIconResource(R.drawable.ic_back)
            // Same effect as the system back button handled in onBackPressed.
            setOnBackClick { presenter.onCloseClicked() }
        }
    }

    /**
     * The row position is passed through unchanged, as reported by JourneyLabelViewHolder.
     */
    private fun onOptionClicked(option: JourneyOptionItem.JourneyOptionLabel, position: Int) {
        presenter.onLabelSelected(option, position)
    }

    private fun onOptionInfoClicked(option: JourneyOptionItem.JourneyOptionLabel, position: Int) {
        presenter.onMoreInfoClicked(option, position)
    }

    private fun onAddOptionClicked() {
        presenter.onConfirmClicked()
    }

    // Clears the adapter, adds the given items and refreshes the list
    private fun List<JourneyOptionItem>.submitItems() {
        adapter.c()
        adapter.b(this)
        // Signals a full change, so every visible row rebinds after each submission.
        adapter.notifyDataSetChanged()
    }

    companion object
}
