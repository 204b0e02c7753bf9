/*
 * Hosts the Compose screen for updating a phone number. Country code and number arrive as intent
 * extras read through two delegates, whose keys match those written by createArguments. The view
 * model is built from an injected factory, its state is rendered, and its ShowError effects become
 * a whisper message. On first composition the view model is seeded once with the intent values.
 */
package com.cydaza.rider.presentation.profile.updatephonenumber

import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.activity.viewModels
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.WindowInsetsSides
import androidx.compose.foundation.layout.only
import androidx.compose.foundation.layout.safeDrawing
import androidx.compose.foundation.layout.systemBarsPadding
import androidx.compose.foundation.layout.windowInsetsPadding
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.booleanResource
import androidx.core.os.bundleOf
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.lifecycleScope
import presentation.base.BaseResultActivity
import com.cydaza.rider.RiderApplication
import com.solvovo.passenger.android.R
import mvi.CollectEffect
import kotlinx.coroutines.launch
import javax.inject.Inject
import app.updatephonenumber.UpdatePhoneNumberEffect
import app.updatephonenumber.UpdatePhoneNumberScreen
import app.updatephonenumber.UpdatePhoneNumberViewModel
import theme.AppTheme2
import app.ui.enableEdgeToEdge
import viewmodel.ViewModelFactory
import app.ui.whispers.Whisper
import app.ui.whispers.WhisperHostState

internal class UpdatePhoneNumberActivity : BaseResultActivity() {

    /**
     * Must be assigned before viewModel is first read, since viewModels looks up the factory
     * lazily on that access.
     */
    @Inject lateinit var viewModelFactory: ViewModelFactory

    /**
     * The key must equal the one used in createArguments, or the read yields an empty string.
     */
    private val countryCode: String by CountryCodeDelegate(
        activity = this,
        key = "countryCode",
    )

    private val phoneNumber: String by PhoneNumberDelegate(
        activity = this,
        key = "phoneNumber",
    )

    private val viewModel: UpdatePhoneNumberViewModel by viewModels { viewModelFactory }

    override fun onCreate(savedInstanceState: Bundle?) {
        enableEdgeToEdge()
        RiderApplication.attachActivity(this)
        super.onCreate(savedInstanceState)
        setupContent()
    }

    private fun setupContent() {
        setContent {
            // remember keeps one host state across recompositions, so the effect handler and
            // Whisper share the same instance.
            val whisperState = remember { WhisperHostState() }

            AppTheme2(booleanResource(R.bool.dark_theme_enabled)) {
                val state by viewModel.uiState.collectAsStateWithLifecycle()
                viewModel.effects.CollectEffect { event ->
                    when (event) {
                        is UpdatePhoneNumberEffect.ShowError -> showGenericError(whisperState)
                    }
                }

                UpdatePhoneNumberScreen(
                    modifier = Modifier.systemBarsPadding(),
                    state = state,
                    onSkip = viewModel::onSkipTap,
                    onUpdate = viewModel::onUpdateTap,
                )

                Whisper(
                    modifier = Modifier.windowInsetsPadding(WindowInsets.safeDrawing.only(WindowInsetsSides.Top)),
                    hostState = whisperState,
                )

                // Perform the initial phone number set-up only once
                LaunchedEffect(Unit) {
                    // Absent extras reach the view model as empty strings.
                    viewModel.onPhoneNumberChanged(countryCode, phoneNumber)
                }
            }
        }
    }

    private fun showGenericError(whisperState: WhisperHostState) {
        // Launched in lifecycleScope, so a pending message is cancelled when the activity is
        // destroyed.
        lifecycleScope.launch {
            whisperState.showError(getString(R.string.error_generic_message_short))
        }
    }

    companion object {
        /**
         * Builds the extras bundle whose keys the countryCode and phoneNumber delegates read back
         * when this activity starts.
         */
        internal fun createArguments(
            countryCode: String,
            phoneNumber: String,
        ) =
            bundleOf(
                "countryCode" to countryCode,
                "phoneNumber" to phoneNumber,
            )
    }
}
