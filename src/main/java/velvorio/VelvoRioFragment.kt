/*
 * Lists the journey labels supplied by the presenter and sends every user action back to that
 * presenter. On attach it takes the presenter and the toolbar host. onViewReady then sets up the
 * toolbar, the add button and the list adapter, and the presenter later calls showLabels to fill
 * the list. Row taps, the add button, the toolbar back icon and the system back press each become
 * a presenter call.
 */
package velvorio

import android.content.Context
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import app.binding.FragmentVelvoRioBinding
import app.lifecycle2.InjectPresenter
import app.ui.dpToPx
import com.cydaza.rider.domain.estimate.JourneyLabel
import com.cydaza.rider.domain.estimate.JourneyOptionLabel
import com.cydaza.rider.domain.estimate.GarvaVia
import com.solvovo.passenger.android.R
import db0.f as AdapterBuilder
import viewbinding.ViewBindingProperty
import javax.inject.Inject
import toolbar.ToolbarDelegate
import presentation.base.RendererAdapter
import presentation.base2.BaseFragment

class VelvoRioFragment : BaseFragment(), VelvoRioView {

    override val layoutId = R.layout.fragment_journey_labels_confirmation

    private val binding by ViewBindingProperty(this, FragmentVelvoRioBinding::bind)

    @Inject
    @InjectPresenter
    lateinit var presenter: VelvoRioPresenter

    private lateinit var adapter: RendererAdapter<JourneyLabelItem>
    private lateinit var toolbarDelegate: ToolbarDelegate

    private fun onTextLabelClicked(label: JourneyLabelItem.TextLabel, position: Int) {
        presenter.onLabelSelected(label.label)
    }

    private fun onOptionLabelClicked(label: JourneyLabelItem.OptionLabel, position: Int) {
        presenter.onLabelSelected(label.label)
    }

    private fun onAddButtonClicked(buttonView: View) {
        presenter.onAddLabelRequested()
    }

    private fun onToolbarBackClicked() {
        presenter.onBackRequested()
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)

        // This overwrites the injected presenter with the one from getPresenter(). The host
        // context must implement ToolbarDelegate, or the cast throws.
        this.presenter = this.getPresenter() as VelvoRioPresenter
        this.toolbarDelegate = context as ToolbarDelegate
    }

    override fun onViewReady() {
        super.onViewReady()

        toolbarDelegate.getToolbar().run {
            setElevation(3.0f.dpToPx())
            setRightText("")
            setTitle(R.string.labels_title)
            hideRightIconView()
        }

        binding.run {
            labelsConfirmButton.setOnClickListener(::onAddButtonClicked)

            labelsRecyler.layoutManager = LinearLayoutManager(context)
            // The adapter is created only here, so submitItems and showLabels can only run after
            // onViewReady. Called earlier, they would read an uninitialized lateinit.
            adapter = createAdapter()
            labelsRecyler.adapter = adapter
        }

        setupToolbar()
    }

    private fun createAdapter(): RendererAdapter<JourneyLabelItem> {
        val builder = AdapterBuilder<JourneyLabelItem>()
            .a(JourneyLabelItem.TextLabel::class.java, TextLabelViewItem(::onTextLabelClicked))
            .a(JourneyLabelItem.OptionLabel::class.java, OptionLabelViewItem(::onOptionLabelClicked))
        // The builder result is asserted non-null, so a null from the chain throws at once.
        return RendererAdapter(builder!!)
    }

    private fun setupToolbar() {
        val toolbar = toolbarDelegate.getToolbar()
        toolbar.setIconResource(R.drawable.ic_back)
        toolbar.setOnBackClick(::onToolbarBackClicked)
    }

    private fun submitItems(items: List<JourneyLabelItem>) {
        adapter.c()
        adapter.b(items)
        // notifyDataSetChanged marks every row as changed, so the whole list is redrawn on each
        // submit.
        adapter.notifyDataSetChanged()
    }

    override fun showLabels(labels: List<JourneyLabel>) {
        // Labels of any other type are dropped. For example, a GarvaVia, a JourneyOptionLabel and
        // a label of some third type produce two rows.
        val items = labels.mapNotNull {
            when (it) {
                is GarvaVia -> JourneyLabelItem.TextLabel(it)
                is JourneyOptionLabel -> JourneyLabelItem.OptionLabel(it)
                else -> null
            }
        }
        submitItems(items)
    }

    override fun onBackPressed(): Boolean {
        presenter.onBackRequested()
        // This always reports the back press as handled once the presenter has been told.
        return true
    }

    companion object {
    }
}
