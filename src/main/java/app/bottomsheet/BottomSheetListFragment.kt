/*
 * A base bottom sheet that shows selectable items grouped into sections with optional headers,
 * with subclasses supplying the presenter, item class, configuration and the accept and reject
 * handlers. onViewCreated sets sheet expansion and cancellability, and onSheetReady binds the
 * title, buttons and layout manager. loadSections then fills the shared items list and builds the
 * adapter over it. Row clicks reach itemSelectListener, which clears other selections in
 * single-selection mode before calling onItemClicked. The accept button filters selected items and
 * checks them against the configuration before calling onItemsAccepted or onSelectionRejected.
 */
package app.bottomsheet

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import app.ui.hide
import app.ui.makeInvisible
import app.ui.show
import viewbinding.ViewBindingProperty
import com.cydaza.rider.databinding.FragmentBottomSheetListBinding
import com.solvovo.passenger.android.R
import db0.d_2
import db0.f
import presentation.base.BottomSheetPresenterFragment
import presentation.base2.BasePresenter

@Deprecated("")
abstract class BottomSheetListFragment<ITEM : BottomSheetListItem>() : BottomSheetPresenterFragment() {

    override val layoutResId: Int = R.layout.fragment_bottom_sheet_list

    abstract val presenter: BasePresenter<*>

    val binding: FragmentBottomSheetListBinding by ViewBindingProperty(this, FragmentBottomSheetListBinding::bind)

    /**
     * This is assigned only in loadSections, so deselectAllItems in single-selection mode throws
     * if loadSections has not run yet.
     */
    lateinit var adapter: d_2<Selectable>

    abstract val itemClass: Class<ITEM>

    /**
     * Holds header rows and list items in display order, and the adapter, deselectAllItems and
     * acceptSelection all work on this same list.
     */
    private val items = ArrayList<Selectable>()

    abstract val config: BottomSheetConfiguration

    private var loading = false

    private val itemSelectListener = object : SelectableListItemRenderer.ItemClickListener<ITEM> {
        override fun onItemClick(item: ITEM) {
            deselectAllItems(item)
            onItemClicked(item)
        }
    }

    open fun onItemClicked(item: ITEM) {}

    private fun setupRecyclerView() {
        val layoutManager = LinearLayoutManager(context)
        binding.recyclerView.layoutManager = layoutManager
        binding.recyclerView.setHasFixedSize(true)
    }

    private fun bindContent() {
        binding.acceptButton.applyType(config.acceptButtonType)
        binding.acceptButton.setText(config.acceptButtonText)
        binding.acceptButton.setOnClickListener { acceptSelection() }
        // A missing title leaves its view invisible, while a missing subtitle hides its view; both
        // back and close buttons simply dismiss the sheet.
        config.titleResId?.let { binding.dynamicBottomSheetTitle.setText(it) } ?: binding.dynamicBottomSheetTitle.makeInvisible()
        config.subtitleResId?.let { binding.dynamicBottomSheetMessage.setText(it); binding.dynamicBottomSheetMessage.show() } ?: binding.dynamicBottomSheetMessage.hide()
        if (config.showBackButton) {
            binding.back.show()
            binding.back.setOnClickListener { dismiss() }
        } else {
            binding.back.hide()
        }
        if (config.showCloseButton) {
            binding.ivCloseButton.show()
            binding.ivCloseButton.setOnClickListener { dismiss() }
        } else {
            binding.ivCloseButton.hide()
        }
    }

    override fun onSheetReady() {
        super.onSheetReady()
        bindContent()
        setupRecyclerView()
    }

    /**
     * This runs from the click listener before the row toggles its own flag, so in single mode a
     * clicked selected item is cleared and then toggled back to selected rather than left empty.
     */
    fun deselectAllItems(item: ITEM) {
        if (config.isSingleSelection) {
            items.forEach { it.setSelected(false) }
            adapter.notifyDataSetChanged()
        }
    }

    fun acceptSelection() {
        // Headers are built unselected and only ever cleared, so the filter yields list items and
        // the cast holds.
        val selectedValues = items.filter { it.isSelected() }.map { it as ITEM }
        // With single selection, exactly one item must be selected even when allowEmptySelection
        // is true: 0 selected gives false for the first clause and is rejected. With multiple
        // selection and empty not allowed, 3 selected passes and 0 is rejected.
        val selectionValid = (!config.isSingleSelection || selectedValues.size == 1) &&
                (config.allowEmptySelection || selectedValues.isNotEmpty())

        if (selectionValid) onItemsAccepted(selectedValues) else onSelectionRejected(selectedValues)
    }

    /**
     * For example, a section with a header and two items followed by a headerless section with one
     * item gives four entries: header, item, item, item. This needs an attached context and a
     * created view.
     */
    fun loadSections(vararg sections: BottomSheetSection<out ITEM>) {
        items.clear()
        sections.forEach { section ->
            section.headerText?.let {
                items.add(BottomSheetHeaderItem(it.resolve(requireContext()), section.imageUrl))
            }
            items.addAll(section.elements)
        }
        // Pairs itemClass with the selectable renderer and BottomSheetHeaderItem with the header
        // renderer.
        val rendererBuilder = f<Selectable>()
                .a(itemClass, SelectableListItemRenderer(itemSelectListener))
                .a(BottomSheetHeaderItem::class.java, SectionHeaderRenderer())
        adapter = d_2(rendererBuilder, items)
        binding.recyclerView.adapter = adapter
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        presenter.onAfterDestroy()
        expandSheetNoCollapse()
        if (config.isFullScreen) configureBottomSheet(!config.isFullScreen)
        isCancelable = config.isCancellable
    }

    fun setLoading(loading: Boolean) {
        binding.acceptButton.setLoading(loading)
        this.loading = loading
    }

    abstract fun onSelectionRejected(selectedItems: List<ITEM>)

    abstract fun onItemsAccepted(selectedItems: List<ITEM>)

}
