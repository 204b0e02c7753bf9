/*
 * Shows the company home as a Compose view built in code: once attached, the fragment takes its
 * view model factory from the component, then draws a header and four tappable text rows. Every
 * tap, back included, is handed to a FleetViewModel method; the fragment keeps no state of its
 * own.
 */
package fleet

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.compose.foundation.clickable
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
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import com.solvovo.passenger.android.R
import di.ComponentProvider
import header.ScreenHeader
import theme.AppTheme
import viewmodel.ViewModelFactory

/** My company's first page: the company's sections, one row each. */
class FleetFragment : Fragment() {

    /**
     * The delegate builds the view model lazily, on first read; that read happens while composing,
     * after onAttach has set the factory, so reading it earlier would hit an uninitialized
     * lateinit.
     */
    private val viewModel by viewModels<FleetViewModel> { viewModelFactory }
    lateinit var viewModelFactory: ViewModelFactory

    override fun onAttach(context: Context) {
        super.onAttach(context)
        viewModelFactory = ComponentProvider.get(this).viewModelFactory()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?) = ComposeView(requireContext()).apply {
        // Disposes the composition when the view tree's lifecycle, here the fragment's view
        // lifecycle, is destroyed, rather than when the view leaves its window.
        setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
        setContent {
            AppTheme(resources.getBoolean(R.bool.dark_theme_enabled)) {
                Column(Modifier.fillMaxSize()) {
                    ScreenHeader(
                        title = stringResource(R.string.my_company_title),
                        helpText = null,
                        onBackClick = viewModel::onBackClicked,
                        onHelpClick = {},
                    )
                    // Each pair is a title resource and a bound view model method, destructured
                    // per row; list order is screen order. clickable comes before padding, so the
                    // padded area is tappable too.
                    listOf(
                        R.string.my_company_home_item_users_title to viewModel::onUsersClicked,
                        R.string.my_company_billing_title to viewModel::onBillingClicked,
                        R.string.my_company_billing_invoices_title to viewModel::onInvoicesClicked,
                        R.string.my_company_info_title to viewModel::onCompanyInfoClicked,
                    ).forEach { (title, onClick) ->
                        Text(
                            text = stringResource(title),
                            color = AppTheme.colors.textPrimary,
                            modifier = Modifier.fillMaxWidth().clickable { onClick() }.padding(16.dp),
                        )
                    }
                }
            }
        }
    }
}
