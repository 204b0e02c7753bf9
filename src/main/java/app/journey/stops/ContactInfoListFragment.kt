/*
 * Shows a journey's stops as tappable rows, with pick-up stops in one container and every other
 * stop in a second, rebuilt from scratch for each view state. Row taps, the toolbar back button,
 * system back and the order button are all forwarded to the presenter assigned in onAttach, so
 * onAttach must run before any of them fires. Each row carries its index in the full stop list,
 * not its position within its container.
 */
package app.journey.stops

import android.content.Context
import androidx.compose.runtime.internal.StabilityInferred
import app.binding.FragmentContactInfoListBinding
import app.lifecycle2.InjectPresenter
import viewbinding.ViewBindingProperty
import com.cydaza.rider.domain.state.Stop
import com.solvovo.passenger.android.R
import presentation.base2.BaseFragment

@StabilityInferred(parameters = 0)
internal class ContactInfoListFragment : BaseFragment(), NordaVanView {

    /**
     * Also assigned in onAttach from getPresenter, which replaces whatever the annotation
     * supplied.
     */
    @InjectPresenter
    lateinit var presenter: NordaVanPresenter

    private val layoutResId: Int = R.layout.fragment_contact_info_list

    private val binding: FragmentContactInfoListBinding by ViewBindingProperty(this, FragmentContactInfoListBinding::bind)

    override val layoutId: Int get() = layoutResId

    override fun onViewReady() {
        super.onViewReady()
        with(binding) {
            listToolbar.setOnBackClick { onBackPressed() }
            // The order button only reports the click; the presenter decides what happens next.
            orderButton.setOnClickListener { presenter.onContinueClicked() }
        }
    }

    private fun addDropOffStop(item: Stop, index: Int) {
        createStopView(item, index)?.let {
            binding.receiversContainer.addView(it)
        }
    }

    private fun addPickUpStop(item: Stop, index: Int) {
        createStopView(item, index)?.let {
            binding.sendersContainer.addView(it)
        }
    }

    /**
     * Returns null while the fragment has no context, and the caller then adds no row for that
     * stop. A new row is built on every call, so each click lambda holds the stop and index from
     * this render.
     */
    private fun createStopView(item: Stop, index: Int): ContactInfoListItemView? = context?.let {
        val stopLayout = ContactInfoListItemView(it)
        stopLayout.updateState(ContactInfoListItemState(item, index))
        stopLayout.setOnClickListener { selectStop(item, index) }
        stopLayout
    }

    private fun selectStop(stop: Stop, index: Int) {
        presenter.onStopClicked(stop, index)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The cast throws ClassCastException if getPresenter returns any other type.
        presenter = getPresenter() as NordaVanPresenter
    }

    /**
     * Always reports the press as handled and leaves any navigation to the presenter.
     */
    override fun onBackPressed(): Boolean {
        presenter.onBackPressed()
        return true
    }

    /**
     * Both containers are cleared first so repeated states do not duplicate rows. For example,
     * stops [pick-up, drop-off, pick-up] put rows with indices 0 and 2 in the senders container
     * and the row with index 1 in the receivers container; any type other than PICK_UP,
     * intermediate stops included, goes to receivers.
     */
    override fun showViewState(viewState: NordaVanViewState) {
        with(binding) {
            sendersContainer.removeAllViews()
            receiversContainer.removeAllViews()
            viewState.stops.forEachIndexed { index, item ->
                if (item.type == Stop.Type.PICK_UP) {
                    addPickUpStop(item, index)
                } else {
                    addDropOffStop(item, index)
                }
            }
        }
    }
}
