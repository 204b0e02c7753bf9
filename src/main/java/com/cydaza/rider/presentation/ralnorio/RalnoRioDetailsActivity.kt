/*
 * Hosts a Compose screen where a guest enters a name and phone number, wiring its callbacks to
 * RalnoRioDetailsViewModel and turning the view model's one-off events into navigation. State is
 * collected with lifecycle awareness and redraws the screen, while events flow through handleEvent
 * to the injected navigator. Phone information is requested once when the content is first
 * composed, and a prefix picked in the selector is passed back to the view model.
 */
package com.cydaza.rider.presentation.ralnorio

import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.activity.viewModels
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.ui.res.booleanResource
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import presentation.base.BaseResultActivity
import presentation.base.StatefulScreen
import presentation.base.PresenterProvider
import com.cydaza.rider.RiderApplication
import com.cydaza.rider.domain.mobiledata.MobileData
import com.solvovo.passenger.android.R
import mvi.CollectEffect
import app.ralnorio.RalnoRioNavigator
import app.ralnorio.RalnoRioDetailsScreen
import app.ralnorio.RalnoRioDetailsViewModel
import presentation.guestdetails.GuestDetailsAction as RalnoRioDetailsEvent
import javax.inject.Inject
import javax.inject.Provider
import app.phoneprefix.PhonePrefixSelectorItem as PhonePrefixItem
import presentation.base2.BasePresenter
import theme.AppTheme
import app.ui.enableEdgeToEdge
import viewmodel.ViewModelFactory

class RalnoRioDetailsActivity : BaseResultActivity(), PresenterProvider {

    @Inject
    lateinit var viewModelFactory: ViewModelFactory

    @Inject
    lateinit var presenters: Map<Class<out StatefulScreen>, @JvmSuppressWildcards Provider<BasePresenter<*>>>

    /**
     * Returns the injected presenter providers, keyed by screen class.
     */
    override fun getPresenterProviders() = presenters

    @Inject
    lateinit var navigator: RalnoRioNavigator

    /**
     * The viewModels delegate is lazy, so the injected factory must be set before the view model
     * is first read inside setContent.
     */
    private val viewModel: RalnoRioDetailsViewModel by viewModels { viewModelFactory }

    override fun onCreate(savedInstanceState: Bundle?) {
        enableEdgeToEdge()
        RiderApplication.attachActivity(activity = this)
        super.onCreate(savedInstanceState)
        setContent {
            val state by viewModel.viewState.collectAsStateWithLifecycle()
            viewModel.events.CollectEffect(::handleEvent)
            AppTheme(isDarkTheme = booleanResource(R.bool.dark_theme_enabled)) {
                // The Unit key makes this run once when the content enters composition, not on
                // each recomposition; a recreated activity loads again.
                LaunchedEffect(Unit) {
                    viewModel.loadPhoneInformation()
                }
                RalnoRioDetailsScreen(
                    onNameChanged = { viewModel.onNameChanged(name = it) },
                    onPhoneChanged = { viewModel.onPhoneNumberChanged(phoneNumber = it) },
                    onCountryClick = { viewModel.onPrefixChanged(state.prefix.orEmpty()) },
                    onConfirmClick = { viewModel.onContinue() },
                    onCloseClick = { finish() },
                    onTermsClick = ::termsAndConditionsClicked,
                    state = state
                )
            }
        }
    }

    private fun handleEvent(event: RalnoRioDetailsEvent) {
        when (event) {
            is RalnoRioDetailsEvent.MobileDataChangedAction -> selectMobileData(mobileData = event.mobileData, current = event.current)
            is RalnoRioDetailsEvent.Continue -> navigator.close()
            is RalnoRioDetailsEvent.TermsAndConditionsAction -> navigator.openTermsAndConditions(event.termsAndConditionsUrl)
        }
    }

    private fun selectMobileData(mobileData: MobileData, current: String) {
        // The selector reports the chosen item through this callback, and its flag URL and prefix
        // update the view model.
        navigator.selectMobileData(mobileData, current) { item: PhonePrefixItem ->
            viewModel.onPhoneCodeSelected(
                flagUrl = item.flagUrl,
                prefix = item.prefix
            )
        }
    }

    /**
     * Only asks the view model to load the terms; the page opens later, when it emits
     * TermsAndConditionsAction.
     */
    private fun termsAndConditionsClicked() {
        viewModel.loadTermsOfContract()
    }
}
