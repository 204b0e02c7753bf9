/*
 * Shows CreditHistoryScreen in an activity, with state and behaviour coming from an injected
 * CreditHistoryViewModel. Callers build the launch extras with toBundle. The activity reads the
 * source back from its intent and passes it to the view model on first composition and again on
 * retry. The view model's viewState feeds the screen, and the screen's web and menu callbacks go
 * to view model methods.
 */
package com.cydaza.rider.presentation.payment.credit

import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.activity.viewModels
import androidx.compose.foundation.layout.systemBarsPadding
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.booleanResource
import androidx.core.os.bundleOf
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import presentation.base.BaseResultActivity
import com.cydaza.rider.RiderApplication
import com.solvovo.passenger.android.R
import app.payment.credit.CreditHistoryScreen
import app.payment.credit.CreditHistoryViewModel
import javax.inject.Inject
import theme.AppTheme
import app.ui.enableEdgeToEdge
import viewmodel.ViewModelFactory

class CreditHistoryActivity : BaseResultActivity() {

    companion object {
        private const val EXTRA_SOURCE = "extra_source"

        /**
         * The source is stored as its value string, which the lazy source property reads back.
         */
        fun toBundle(source: CreditHistorySource): Bundle = bundleOf(
            EXTRA_SOURCE to source.value
        )
    }

    @Inject
    lateinit var viewModelFactory: ViewModelFactory

    private val viewModel by viewModels<CreditHistoryViewModel> { viewModelFactory }

    /**
     * Null when the intent has no such extra, and that null is still passed to onSourceChanged.
     */
    private val source: CreditHistorySource? by lazy {
        intent
            ?.getStringExtra(EXTRA_SOURCE)
            ?.let { source ->
                CreditHistorySource.fromValue(source)
            }
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        enableEdgeToEdge()
        // viewModelFactory is lateinit, so it must be assigned before composition first reads
        // viewModel, or that read throws UninitializedPropertyAccessException.
        RiderApplication.attachActivity(this)

        super.onCreate(savedInstanceState)

        setupContent()
    }

    private fun setupContent() = setContent {
        AppTheme(booleanResource(R.bool.dark_theme_enabled)) {
            val uiState by viewModel.viewState.collectAsStateWithLifecycle()
            CreditHistoryScreen(
                modifier = Modifier.systemBarsPadding(),
                state = uiState,
                onInterceptWebRequest = viewModel::handleRedirectUrl,
                shouldRefreshGrantCode = viewModel::needsRealmGrantCode,
                onRefreshGrantCode = viewModel::loadWebAuthorization,
                onPageFinished = { },
                onWebError = { },
                onBackPressed = { onBackPressed() },
                onInfoPressed = viewModel::onMenuTapped,
                onRetryPressed = { viewModel.onSourceChanged(source) }
            )

            // The Unit key keeps this from re-running on recomposition. It does run again when the
            // activity is recreated, so onSourceChanged can be called more than once on a retained
            // view model.
            LaunchedEffect(Unit) {
                viewModel.onSourceChanged(source)

            }
        }
    }
}
