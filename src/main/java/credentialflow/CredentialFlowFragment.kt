/*
 * Shows the sign-up finish screen in Compose and passes a Continue tap to CredentialFlowViewModel,
 * along with the flow read from the fragment's arguments. newInstance stores the flow, onAttach
 * fetches the view model factory, and the viewModels delegate builds the view model from that
 * factory on first use. The factory must therefore be set before viewModel is read.
 */
package credentialflow

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import buttons.PrimaryButton
import com.solvovo.passenger.android.R
import di.ComponentProvider
import theme.AppTheme
import theme.AppTheme2
import viewmodel.ViewModelFactory

/**
 * The last step of a sign-up whose payment method is already set (Google Pay): it tells the rider
 * the account is ready, and Continue leaves the sign-in for the app.
 */
class CredentialFlowFragment : Fragment() {

    /**
     * Set in onAttach; reading it before then throws, as with any lateinit property.
     */
    lateinit var viewModelFactory: ViewModelFactory

    /**
     * Created on first access through the factory, which here happens on the Continue tap, long
     * after onAttach.
     */
    private val viewModel: CredentialFlowViewModel by viewModels { viewModelFactory }

    /**
     * Reads the flow that newInstance stored. With no arguments, requireArguments throws; with the
     * key missing, the cast of null to a non-null type throws.
     */
    val flow: CredentialFlow
        get() = requireArguments().getSerializable(FLOW_KEY) as CredentialFlow

    override fun onAttach(context: Context) {
        super.onAttach(context)
        viewModelFactory = ComponentProvider.get(this).viewModelFactory()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        ComposeView(requireContext()).apply {
            // Disposes the composition when the view's lifecycle owner is destroyed, so it follows
            // the fragment's view rather than the window.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
                // The dark theme follows a boolean resource, so it can vary with the resource
                // configuration.
                AppTheme2(isDarkTheme = resources.getBoolean(R.bool.dark_theme_enabled)) {
                    Column(
                        modifier = Modifier.fillMaxSize().padding(16.dp),
                        verticalArrangement = Arrangement.spacedBy(16.dp),
                    ) {
                        Text(text = stringResource(R.string.credential_flow_sign_up_title), style = AppTheme.typography.headline)
                        Text(text = stringResource(R.string.credential_flow_sign_up_message), style = AppTheme.typography.body)
                        PrimaryButton(
                            modifier = Modifier.fillMaxWidth(),
                            text = stringResource(R.string.login_continue_button),
                            onClick = { viewModel.onContinue(flow) },
                            loading = false,
                        )
                    }
                }
            }
        }

    companion object {
        /**
         * newInstance and flow must use this same key for the enum to round-trip; bundleOf stores
         * the enum as a Serializable.
         */
        private const val FLOW_KEY = "P_CredentialFlow"

        fun newInstance(flow: CredentialFlow): CredentialFlowFragment =
            CredentialFlowFragment().apply { arguments = bundleOf(FLOW_KEY to flow) }
    }
}
