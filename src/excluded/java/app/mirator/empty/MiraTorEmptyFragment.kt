/*
 * Shows an empty screen whose button opens the MiraTor flow through the presenter, while a back
 * press goes back through the account navigator. onAttach must run before the view or the
 * collapsing layout is used, because it sets both the presenter and the host reference that later
 * calls read.
 */
package app.mirator.empty

import android.content.Context
import app.lifecycle2.InjectPresenter
import app.navigation.CollapsingLayoutHolder
import com.cydaza.rider.databinding.FragmentMiraTorEmptyBinding
import com.cydaza.rider.presentation.customviews.CollapsingLayout
import com.solvovo.passenger.android.R
import presentation.base.StatefulScreen
import presentation.base2.BaseFragment
import presentation.toolbar.ToolbarTitleHost
import viewbinding.ViewBindingProperty

class MiraTorEmptyFragment : BaseFragment(), StatefulScreen, ToolbarTitleHost {

    @InjectPresenter
    lateinit var presenter: MiraTorEmptyPresenter

    private val binding: FragmentMiraTorEmptyBinding by ViewBindingProperty(this, FragmentMiraTorEmptyBinding::bind)

    /**
     * Set in onAttach from the host context; reading it before then throws because the field is
     * lateinit.
     */
    private lateinit var collapsingLayoutDelegate: CollapsingLayoutHolder

    override fun getLayoutId() = R.layout.fragment_trusted_contact_empty

    /**
     * Returns whatever collapsing layout the host exposes, so the result may be null.
     */
    override fun getCollapsingLayout(): CollapsingLayout? {
        return collapsingLayoutDelegate.collapsingLayout
    }

    override fun onViewReady() {
        super.onViewReady()
        bindListeners()
    }

    private fun bindListeners(){
        binding.addContactButton.setOnClickListener { presenter.navigateToHome() }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Replaces the injected field with the result of getPresenter(), cast to the concrete
        // presenter type.
        presenter = getPresenter() as MiraTorEmptyPresenter
        // The cast throws ClassCastException when the host context does not implement
        // CollapsingLayoutHolder.
        collapsingLayoutDelegate = context as CollapsingLayoutHolder
    }

    override fun onBackPressed(): Boolean {
        // Navigation back to the account screen runs first; the returned flag still comes from the
        // base class.
        presenter.navigateToAccount()
        return super.onBackPressed()
    }
}
