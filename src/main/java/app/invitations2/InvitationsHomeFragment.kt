/*
 * Hosts the invitations screen as a Compose view inside a fragment, and takes its view model
 * factory from the dependency component when attached.
 */
package app.invitations2

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import di.ComponentProvider
import viewmodel.ViewModelFactory
import theme.AppTheme

class InvitationsHomeFragment : Fragment() {

    lateinit var viewModelFactory: ViewModelFactory

    /**
     * Lazy delegate that reads the factory only on first access. That access must come after
     * onAttach has set it, or the lateinit read throws.
     */
    val viewModel by viewModels<InvitationsHomeViewModel> { viewModelFactory }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        viewModelFactory = ComponentProvider.get(this).viewModelFactory()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return ComposeView(requireContext()).apply {
            setContent {
                AppTheme {
                    InvitationsHomeContent(this@InvitationsHomeFragment)
                }
            }
        }
    }
}
