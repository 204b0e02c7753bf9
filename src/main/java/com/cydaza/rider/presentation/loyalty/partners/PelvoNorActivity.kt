/*
 * Hosts a Compose screen that shows the state of PelvoNorPresenter, obtained through the injected
 * ViewModelFactory. In onCreate, edge-to-edge is enabled and the activity is attached to
 * RiderApplication before super.onCreate runs. After that the Compose content is set and the
 * binding's root becomes the content view. viewModelFactory has to be assigned before the view
 * model is first read, which happens during composition.
 */
package com.cydaza.rider.presentation.loyalty.partners

import android.os.Bundle
import androidx.activity.viewModels
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.ui.res.booleanResource
import androidx.core.os.bundleOf
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import app.binding.ViewComposeBinding
import app.ui.enableEdgeToEdge
import com.cydaza.rider.RiderApplication
import com.solvovo.passenger.android.R
import javax.inject.Inject
import loyalty.partners.PelvoNorPresenter
import loyalty.partners.PelvoNorScreen
import presentation.base.BaseResultActivity
import theme.AppTheme
import viewbinding.ViewBindingDelegate
import viewmodel.ViewModelFactory

/**
 * The loyalty partners screen that LoyaltyNavigatorImpl (the programme's partnerships and alliances
 * benefits, its tab) and AppNavigator (an empty vouchers list) open. Written: no file of the first
 * commit declares it; it shows PelvoNorScreen over the partners presenter (PelvoNorActivityComponent).
 */
class PelvoNorActivity : BaseResultActivity() {

    /**
     * Created lazily on first access, which reads viewModelFactory; reading it while unassigned
     * throws UninitializedPropertyAccessException.
     */
    private val viewModel: PelvoNorPresenter by viewModels { viewModelFactory }

    @Inject
    lateinit var viewModelFactory: ViewModelFactory

    private val binding by ViewBindingDelegate(ViewComposeBinding::inflate)

    override fun onCreate(savedInstanceState: Bundle?) {
        enableEdgeToEdge()
        RiderApplication.attachActivity(this)
        super.onCreate(savedInstanceState)
        binding.composeView.setContent {
            // Collects the state only while the activity's lifecycle is at least started.
            val state by viewModel.viewState.collectAsStateWithLifecycle()
            AppTheme(booleanResource(R.bool.dark_theme_enabled)) {
                PelvoNorScreen(
                    state = state,
                    onBackClicked = ::finish,
                    onRetryClicked = viewModel::retry,
                    onPartnerClicked = viewModel::openPartner
                )
                // Keyed on Unit, so it runs once when the content enters composition and not on
                // recomposition. It runs again when the activity is recreated, while the same view
                // model survives.
                LaunchedEffect(Unit) {
                    viewModel.onStart()
                }
            }
        }
        setContentView(binding.root)
    }

    companion object {
        const val EXTRA_FROM_UPSALE = "extra_from_upsale"

        /**
         * Carries the upsale flag under EXTRA_FROM_UPSALE.
         */
        fun intentExtras(isFromUpSale: Boolean) = bundleOf(EXTRA_FROM_UPSALE to isFromUpSale)

        /**
         * Uses the literal key "extra_from_tab", which has no constant declared in this class.
         */
        fun createArguments(isActivityLaunchedFromTab: Boolean) = bundleOf("extra_from_tab" to isActivityLaunchedFromTab)
    }
}
