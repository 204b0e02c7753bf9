/*
 * Android screen for adding or editing a host entry. It sends name and host input to
 * HostDetailPresenter and renders what the presenter sends back. onAttach obtains the presenter
 * and the collapsing toolbar holder, and onViewCreated then attaches the presenter and sets up the
 * toolbar, whose confirm icon triggers save. Only name and host are editable, and the presenter
 * refreshes the other four fields.
 */
package hosts.detail

import android.content.Context
import android.os.Bundle
import android.view.View
import app.binding.ConnectionFormBinding
import app.lifecycle2.InjectPresenter
import app.navigation.CollapsingLayoutHolder
import app.ui.TextResource
import app.ui.hide
import app.ui.show
import app.view.TextChangeMode
import viewbinding.ViewBindingProperty
import com.cydaza.rider.domain.admin.belribex.Host
import com.solvovo.passenger.android.R
import javax.inject.Inject
import presentation.base2.BaseFragment
import whisper.WhisperType
import whisper.WhisperView
import whisper.WhisperViewContent

internal class HostDetailFragment :
    BaseFragment(),
    HostDetailView {

    /**
     * Field injection fills this, but onAttach overwrites it with the instance returned by
     * getPresenter().
     */
    @InjectPresenter
    @Inject
    lateinit var presenter: HostDetailPresenter

    private val binding: ConnectionFormBinding by ViewBindingProperty(
        this,
        ConnectionFormBinding::bind,
    )

    /**
     * Set in onAttach from the hosting context, which must implement CollapsingLayoutHolder or the
     * cast throws; every toolbar call here depends on it.
     */
    private lateinit var collapsingLayoutDelegate: CollapsingLayoutHolder

    override val layoutId: Int = R.layout.fragment_admin_host_detail

    private fun setupCollapsingLayout() {
        val collapsingLayout = collapsingLayoutDelegate.getCollapsingLayout()

        with(collapsingLayout) {
            setTitle(R.string.admin_host_title)
            setSubtitle(R.string.admin_host_subtitle)
            setMenuIcon(R.drawable.ic_confirm)
            // The confirm icon is the only save trigger, and setSaveEnabled disables it while the
            // form is invalid.
            setMenuListener {
                presenter.save()
            }

            showMenu()
            refreshMenu()
        }
    }

    override fun onViewReady() {
        super.onViewReady()

        // Each text change goes to the presenter, which recomputes the derived fields and the save
        // state.
        binding.nameEditText.observeText(TextChangeMode.ALWAYS) {
            presenter.onNameInput(it)
        }

        binding.hostEditText.observeText(TextChangeMode.ALWAYS) {
            presenter.onHostInput(it)
        }

        // These four fields are display-only and are filled by showHost and showFormValues.
        binding.urlEditText.setFieldEnabled(false)
        binding.oauthEditText.setFieldEnabled(false)
        binding.socketEditText.setFieldEnabled(false)
        binding.userAgentEditText.setFieldEnabled(false)
    }

    override fun showHost(host: Host) {
        with(binding) {
            nameEditText.setText(host.name)
            hostEditText.setText(host.host)
            urlEditText.setText(host.publicURL)
            oauthEditText.setText(host.oAuthClientId)
            socketEditText.setText(host.statesSocketUrl)
            userAgentEditText.setText(host.userAgent)
        }
    }

    override fun showProgress() {
        binding.progressView.show()
    }

    /**
     * Unlike showHost, this leaves name and host untouched, so the fields the user is typing into
     * are not rewritten on every keystroke.
     */
    override fun showFormValues(host: Host) {
        with(binding) {
            urlEditText.setText(host.publicURL)
            oauthEditText.setText(host.oAuthClientId)
            socketEditText.setText(host.statesSocketUrl)
            userAgentEditText.setText(host.userAgent)
        }
    }

    override fun setSaveEnabled(enabled: Boolean) {
        with(collapsingLayoutDelegate.getCollapsingLayout()) {
            if (enabled) {
                enableMenu()
            } else {
                disableMenu()
            }
        }
    }

    override fun hideProgress() {
        binding.progressView.hide()
    }

    override fun showUnknownError() {
        WhisperView.showWhisper(
            binding.rootView,
            WhisperViewContent(
                TextResource(
                    R.string.admin_host_unknown_error,
                ),
                WhisperType.ERROR,
            ),
        )
    }

    /**
     * Presenter messages such as a duplicated name are attached to the name field rather than
     * shown as a whisper.
     */
    override fun showMessage(message: TextResource) {
        binding.nameEditText.showError(message.resolve(requireContext()))
    }

    /**
     * Toolbar setup follows super.attachPresenter(), so the save menu is wired once the presenter
     * is attached.
     */
    override fun attachPresenter() {
        super.attachPresenter()

        setupCollapsingLayout()
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)

        presenter = getPresenter() as HostDetailPresenter
        collapsingLayoutDelegate = context as CollapsingLayoutHolder
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        attachPresenter()
    }
}
