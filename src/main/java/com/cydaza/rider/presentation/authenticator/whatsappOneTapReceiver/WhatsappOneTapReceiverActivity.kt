/*
 * Hands the launch intent to the view model and, once the view model reports it processed, opens
 * the authenticator screen and closes itself. Injection runs in onCreate before the lazy
 * viewModels delegate is first read, because the delegate builds the view model through the
 * injected factory. The composed content only collects events and draws an empty themed surface.
 */
package com.cydaza.rider.presentation.authenticator.whatsappOneTapReceiver

import android.content.Intent
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.activity.viewModels
import androidx.compose.ui.res.booleanResource
import presentation.base.BaseResultActivity
import com.cydaza.rider.RiderApplication
import com.cydaza.rider.presentation.authenticator.AuthenticatorActivity
import com.solvovo.passenger.android.R
import viewmodel.ViewModelFactory
import javax.inject.Inject
import theme.AppTheme2
import app.ui.enableEdgeToEdge
import mvi.CollectEffect

class WhatsappOneTapReceiverActivity : BaseResultActivity() {

    @Inject
    lateinit var viewModelFactory: ViewModelFactory
    private val viewModel: WhatsappOneTapReceiverViewModel by viewModels { viewModelFactory }

    override fun onCreate(savedInstanceState: Bundle?) {
        enableEdgeToEdge()
        super.onCreate(savedInstanceState)
        RiderApplication.injectActivity(this)
        setupContent()
        // Runs after setContent, so the event collector is already set up when this sends its
        // event.
        viewModel.processIntent(intent)
    }

    private fun setupContent() {
        setContent {
            viewModel.events.CollectEffect {
                when (it) {
                    WhatsappOneTapReceiverEvent.OnIntentProcessed -> openAuthenticator()
                }
            }

            AppTheme2(
                isDarkTheme = booleanResource(R.bool.dark_theme_enabled)
            ) {}
        }
    }

    private fun openAuthenticator() {
        val intent = Intent(this, AuthenticatorActivity::class.java).apply {
            // With CLEAR_TOP, if an authenticator activity is already in the task, the activities
            // above it are closed and it is brought to the front.
            addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
        }
        startActivity(intent)
        // Finishing removes this pass-through screen, so back navigation from the authenticator
        // never returns here.
        finish()
    }
}
