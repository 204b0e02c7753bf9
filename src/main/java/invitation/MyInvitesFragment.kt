/*
 * Drives the invitations screen: loading placeholders, an empty message, an error view with retry,
 * or the invitation list under a summary header. The presenter controls it through the
 * MyInvitesView calls and by assigning state, whose setter shows or hides the header, empty view,
 * invite button, error view and list. onViewReady sets up the toolbar, the RecyclerView adapter
 * and the composed error view, so the presenter's data calls depend on that setup having run.
 */
package invitation

import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.compose.runtime.remember
import androidx.compose.ui.res.stringResource
import androidx.recyclerview.widget.LinearLayoutManager
import app.binding.FragmentObvadorMyinvitesBinding
import app.obvador.invite.ObvaDorInviteLoadingRenderer
import app.obvador.invite.ObvaDorInviteRenderer
import app.lifecycle2.InjectPresenter
import app.ui.hide
import app.ui.show
import view.applyInsets as applyWindowInsets
import com.solvovo.passenger.android.R
import app.adapter.AdapterBuilder
import app.adapter.DelegateAdapter
import viewbinding.ViewBindingProperty
import errorview.ErrorView
import presentation.base.TtlState
import presentation.base2.BaseFragment
import theme.AppTheme2

class MyInvitesFragment : BaseFragment(), MyInvitesView {

    /**
     * Assigned in onAttach from getPresenter, which the fragment lifecycle runs before any view
     * callback.
     */
    @InjectPresenter
    lateinit var presenter: MyInvitesPresenter

    override val layoutId: Int = R.layout.fragment_obvador_myinvites

    val binding: FragmentObvadorMyinvitesBinding by ViewBindingProperty(this, FragmentObvadorMyinvitesBinding::bind)

    /**
     * Created in setupRecyclerView; because it is lateinit, calling showInvites before that
     * throws.
     */
    private lateinit var adapter: DelegateAdapter<Any>
    /**
     * Handed to the adapter when it is created; rows are then replaced through adapter.setItems.
     */
    private val invites: MutableList<Any> = mutableListOf()

    /**
     * Assigning a state rearranges the views at once: InitialState shows the empty view with the
     * invite button, EmptyState shows the error view, ShortLivedState shows loading placeholders,
     * and LongLivedState leaves everything as it is. The presenter assigns EmptyState when loading
     * fails.
     */
    override var state: TtlState = TtlState.InitialState()
        set(value) {
            field = value
            when (value) {
                is TtlState.InitialState -> showEmptyState()
                is TtlState.EmptyState -> showErrorState()
                is TtlState.ShortLivedState -> showLoadingState()
                is TtlState.LongLivedState -> Unit
            }
        }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        presenter = getPresenter() as MyInvitesPresenter
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.applyWindowInsets()
    }

    override fun onViewReady() {
        super.onViewReady()
        setupToolbar()
        setupRecyclerView()
        setupComposedViews()
        // The presenter chooses the share text and opens sharing.
        binding.inviteButton.setOnClickListener {
            presenter.shareInvitation()
        }
    }

    private fun setupToolbar() {
        binding.collapsingRoot.apply {
            displayBack(false)
            setTitle(R.string.obvador_myinvites_title)
            setSubtitle("")
            displaySubtitle()
            displayTitle()
            removeLeftIcon(null)
            setOnLeftIconListener { presenter.navigateBack() }
        }
    }

    /**
     * Used for both real rows and loader placeholders; the adapter picks a renderer from each
     * item's class. notifyDataSetChanged redraws the whole list rather than individual rows.
     */
    override fun showInvites(invites: List<Any>) {
        adapter.setItems(invites)
        adapter.notifyDataSetChanged()
        binding.emptyView.hide()
        binding.invitesList.show()
    }

    override fun showInvitationsSummary(
        userName: String,
        existingInvitations: Int,
        maxInvitations: Int,
        hasReachedLimit: Boolean,
    ) {
        binding.headerContainer.show()
        binding.greetingText.text = getString(R.string.obvador_myinvites_greeting, userName)
        binding.invitesProgressBar.apply {
            max = maxInvitations
            progress = existingInvitations
        }
        binding.invitesLimitText.text = getString(
            R.string.obvador_myinvites_existing_and_limit,
            existingInvitations,
            maxInvitations
        )
        // For example, 5 existing of 5 max arrives with hasReachedLimit true, so the invite button
        // is hidden and the text reports the count; below the limit the button is shown again with
        // the invite-more text.
        binding.limitStateText.text = if (hasReachedLimit) {
            binding.inviteButton.hide()
            getString(R.string.obvador_myinvites_limit_reached, existingInvitations)
        } else {
            binding.inviteButton.show()
            getString(R.string.obvador_myinvites_invite_more)
        }
    }

    override fun showEmptyMessage() {
        binding.emptyView.setTitleAndDescription(
            getString(R.string.obvador_myinvites_empty_state_title),
            getString(R.string.obvador_myinvites_empty_state_description)
        )
        // The texts are set first; assigning InitialState then makes the setter reveal the empty
        // view.
        state = TtlState.InitialState()
    }

    /**
     * The header and button stay hidden so only placeholder rows show; the header returns when
     * showInvitationsSummary runs.
     */
    private fun showLoadingState() {
        binding.headerContainer.hide()
        binding.emptyView.hide()
        binding.inviteButton.hide()
        binding.errorView.hide()
        binding.invitesList.show()
        showLoadingPlaceholders()
    }

    // Placeholder rows shown while the invitations are loading
    private fun showLoadingPlaceholders() {
        // Three copies of the same InvitationLoaderUI object, each drawn by the loading renderer.
        val invites = List(3) { InvitationLoaderUI }
        showInvites(invites)
    }

    private fun showEmptyState() {
        binding.headerContainer.hide()
        binding.emptyView.show()
        // The invite button stays visible here, so the user can still start sharing with no
        // invitations listed.
        binding.inviteButton.show()
        binding.errorView.hide()
        binding.invitesList.hide()
    }

    private fun showErrorState() {
        binding.headerContainer.hide()
        binding.emptyView.hide()
        binding.inviteButton.hide()
        binding.errorView.show()
        binding.invitesList.hide()
    }

    fun setupRecyclerView() {
        binding.invitesList.apply {
            layoutManager = LinearLayoutManager(this@MyInvitesFragment.context)
            setHasFixedSize(true)
            isNestedScrollingEnabled = false
        }
        adapter = createAdapter()
        binding.invitesList.adapter = adapter
    }

    /**
     * Maps each row class to its renderer: placeholders to the loading renderer, mapped
     * invitations to the invite renderer.
     */
    private fun createAdapter(): DelegateAdapter<Any> = AdapterBuilder<Any>()
        .add(InvitationLoaderUI::class.java, ObvaDorInviteLoadingRenderer())
        .add(InvitationUI::class.java, ObvaDorInviteRenderer())
        .let {
            DelegateAdapter(it, invites)
        }

    private fun setupComposedViews() {
        binding.errorView.setContent {
            AppTheme2(isDarkTheme = resources.getBoolean(R.bool.dark_theme_enabled)) {
                // remember keeps the same retry function reference across recompositions of the
                // error view.
                val retry = remember { presenter::retryLoad }
                ErrorView(
                    message = stringResource(R.string.generic_error_retry_message),
                    buttonText = stringResource(R.string.generic_error_retry_button),
                    onClick = retry,
                )
            }
        }
    }
}
