/*
 * Shows a bottom sheet with a searchable list of phone prefixes and drives it through the
 * presenter. A caller sets listener, then scheduleSelection stores a load as pendingAction. That
 * action runs only while the fragment is resumed, either at once or when the presenter's resume
 * calls runPendingAction. The presenter answers with showCountries, which refills both lists.
 * Search input goes to the presenter and comes back as filterItems, which builds a new list for
 * the adapter. onSheetReady creates the adapter, so listener must be set before then.
 */
package app.phoneprefix

import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import app.adapter.AdapterBuilder
import app.adapter.DelegateAdapter
import app.binding.CountrySearchBinding as FragmentCountryPrefixesBinding
import app.bottomsheet.BottomSheetHeaderItem
import app.bottomsheet.BottomSheetSection
import app.bottomsheet.Selectable
import app.lifecycle2.InjectPresenter
import app.strings.lowercased
import scheduling.StringUtils.normalize
import app.ui.setHeight
import app.view.TextChangeMode
import viewbinding.ViewBindingProperty
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.cydaza.rider.domain.mobiledata.MobileData
import com.solvovo.passenger.android.R
import presentation.base.BottomSheetPresenterFragment

class PhonePrefixSelectorDialog : BottomSheetPresenterFragment(), PhonePrefixSelectorView {

    @InjectPresenter
    lateinit var presenter: PhonePrefixSelectorPresenter

    /**
     * Must be assigned before onSheetReady, because setupAdapter passes it to the country row
     * delegate; a lateinit read before that throws.
     */
    lateinit var listener: PhonePrefixSelectorView.ItemListener
    /**
     * Holds one deferred action; a second scheduleSelection before it runs replaces the first.
     */
    private var pendingAction: (() -> Unit)? = null
    private lateinit var adapter: DelegateAdapter<Selectable>
    private val items = mutableListOf<Selectable>()
    /**
     * After setSections this holds the same content as items. filterItems only reads it, so each
     * query starts from the full list.
     */
    private var filteredItems = mutableListOf<Selectable>()

    override val layoutResId: Int = R.layout.fragment_country_prefixes
    private val binding by ViewBindingProperty(this, FragmentCountryPrefixesBinding::bind)

    override fun onAttach(context: Context) {
        super.onAttach(context)
        presenter = getPresenter() as PhonePrefixSelectorPresenter
    }

    private fun setupAdapter() {
        val adapterDelegate = AdapterBuilder<Selectable>()
            .add(PhonePrefixSelectorItem::class.java, CountryItemDelegate(listener))
            .add(BottomSheetHeaderItem::class.java, HeaderDelegate())

        // The adapter starts from items, so sections set before the sheet was ready appear here.
        adapter = DelegateAdapter(adapterDelegate, items)
        binding.countryList.adapter = adapter
    }

    private fun setSections(vararg section: BottomSheetSection<PhonePrefixSelectorItem>) {
        items.clear()
        filteredItems.clear()
        binding.searchCountryForm.setText("")

        section.forEach { bottomSheetSection ->
            bottomSheetSection.headerText?.let {
                val header = BottomSheetHeaderItem(it.resolve(requireContext()))
                items.add(header)
                filteredItems.add(header)
            }
            items.addAll(bottomSheetSection.elements)
            filteredItems.addAll(bottomSheetSection.elements)
        }
        // showCountries can arrive before onSheetReady has created the adapter; in that case only
        // the lists are filled, and setupAdapter picks up items later.
        if (::adapter.isInitialized) {
            adapter.setItems(items)
            adapter.notifyDataSetChanged()
        }
    }

    // The action waits until the dialog is resumed
    override fun runPendingAction() {
        if (isResumed) {
            pendingAction?.let {
                it.invoke()
                // Cleared after running so a later resume does not load the prefixes again.
                pendingAction = null
            }
        }
    }

    override fun filterItems(text: String) {
        val newFilteredItems: MutableList<Selectable> = mutableListOf()
        // Section headers always stay visible
        filteredItems.forEach { item ->
            if (item is BottomSheetHeaderItem || item.matchesQuery(text))
                newFilteredItems.add(item)
        }
        adapter.setItems(newFilteredItems)
        adapter.notifyDataSetChanged()
    }

    override fun showCountries(
            cydazaCountries: BottomSheetSection<PhonePrefixSelectorItem>,
            otherCountries: BottomSheetSection<PhonePrefixSelectorItem>
    ) {
        setSections(cydazaCountries, otherCountries)
    }

    private fun Selectable.matchesQuery(text: String): Boolean {
        // The cast holds because filterItems short-circuits on headers before calling this. Both
        // sides are normalized and lowercased, so the match ignores case.
        return normalize((this as PhonePrefixSelectorItem).countryText).lowercased().contains(normalize(text).lowercased())
    }

    override fun onSheetReady() {
        super.onSheetReady()
        setupAdapter()
        bindListeners()
        // Dragging is turned off; the toolbar back action is the dismiss path bound here.
        getBottomSheetContainer()?.let { BottomSheetBehavior.from(it).isDraggable = false }
    }

    private fun getBottomSheetContainer(): ViewGroup? {
        // Returns null when the dialog or its sheet container is absent.
        return dialog?.findViewById<FrameLayout>(com.karumi.dexter.R.id.design_bottom_sheet)
    }

    private fun bindListeners() {
        binding.mainToolbar.setOnBackClick { dismissDialog() }
        binding.searchCountryForm.setOnTextChangedListener(TextChangeMode.WHEN_IN_FOCUS) { onQueryChanged(it) }
    }

    private fun onQueryChanged(query: String) {
        presenter.filterPrefixes(query)
    }

    private fun dismissDialog() {
        dialog!!.dismiss()
    }

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View {
        // Each time the dialog is shown, the sheet is resized to the activity window.
        requireDialog().setOnShowListener { di -> adjustSheetHeight(di) }
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    private fun adjustSheetHeight(di: DialogInterface) {
        activity?.let { activity ->
            val height = activity.window.decorView.height
            (di as BottomSheetDialog).behavior.peekHeight = height
            (view as? ViewGroup)?.setHeight(height)
        }
    }

    fun scheduleSelection(mobileData: MobileData, selected: String?) {
        pendingAction = {
            selectPrefix(mobileData, selected)
        }
        // Runs at once if the fragment is already resumed; otherwise the presenter's onResume2
        // runs it later.
        runPendingAction()
    }

    private fun selectPrefix(mobileData: MobileData, selected: String?) {
        presenter.loadPhonePrefixes(mobileData, selected)
    }
}
