/*
 * Hosts the credit history Compose screen and drives it from a view model built by the injected
 * factory. onCreate turns on edge-to-edge, attaches the activity to RiderApplication, then sets
 * the content. The content collects one-shot events to show success whispers, observes view state
 * with the lifecycle, and starts the view model once with the source read from the intent. A
 * successful result for request code 25 refreshes the data.
 */
package com.cydaza.rider.presentation.payment.credit

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.activity.viewModels
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.res.booleanResource
import androidx.core.os.bundleOf
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.lifecycleScope
import presentation.base.BaseResultActivity
import com.cydaza.rider.RiderApplication
import com.solvovo.passenger.android.R
import app.ui.enableEdgeToEdge
import mvi.CollectEffect
import javax.inject.Inject
import kotlinx.coroutines.launch
import app.ui.whispers.WhisperHostState
import app.credit.CreditCodeEffect as CreditHistoryEvent
import app.payment.credit.CreditPresenter as CreditHistoryViewModel
import theme.AppTheme
import util.ActivityActions
import viewmodel.ViewModelFactory

class CreditHistoryNativeActivity : BaseResultActivity() {
    /**
     * Must be injected before the lazy viewModel is first read, in setupViews or onActivityResult;
     * reading this lateinit earlier throws UninitializedPropertyAccessException.
     */
    @Inject
    lateinit var viewModelFactory: ViewModelFactory

    private val viewModel: CreditHistoryViewModel by viewModels { viewModelFactory }

    /**
     * Null when there is no intent or extra; an extra matching no source makes fromValue throw on
     * first read, which happens in the LaunchedEffect.
     */
    private val source: CreditHistorySource? by lazy {
        intent?.getStringExtra(EXTRA_SOURCE)?.let { CreditHistorySource.fromValue(it) }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Any other request code, or a cancelled result for code 25, leaves the data as it is.
        if (requestCode == 25 && resultCode == Activity.RESULT_OK) {
            ActivityActions.perform(this) {
                viewModel.refresh()
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        enableEdgeToEdge()
        RiderApplication.attachActivity(this)
        super.onCreate(savedInstanceState)
        setupViews()
    }

    private fun setupViews() {
        setContent {
            // Remembered so the event handler and the screen share one host across recompositions.
            val whisperHostState = remember { WhisperHostState() }
            viewModel.events.CollectEffect(
                onEffect = remember<(CreditHistoryEvent) -> Unit>(this@CreditHistoryNativeActivity) {
                    { effect ->
                        when (effect) {
                            is CreditHistoryEvent.ShowWhisper -> {
                                lifecycleScope.launch { whisperHostState.showSuccess(effect.message) }
                            }
                        }
                    }
                }
            )
            val state by viewModel.viewState.collectAsStateWithLifecycle()

            AppTheme(
                isDarkTheme = booleanResource(R.bool.dark_theme_enabled)
            ) {
                // Loads the history for the source that opened this screen
                LaunchedEffect(Unit) {
                    // Runs on first composition; if the activity is recreated, the content
                    // composes again and start is called again with the same source.
                    viewModel.start(source)
                }
                CreditHistoryScreen(
                    whisperHostState,
                    state
                )
            }
        }
    }

    companion object {
        const val EXTRA_SOURCE = "extra_source"
        /**
         * Stores the source's string value, the same form fromValue parses back when the activity
         * reads EXTRA_SOURCE.
         */
        fun extrasOf(source: CreditHistorySource) = bundleOf(EXTRA_SOURCE to source.value)
    }
}
