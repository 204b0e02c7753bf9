package com.cydaza.rider.presentation.ralnorio

import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.activity.viewModels
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.ui.res.booleanResource
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import base.BaseActivity
import base.BaseView
import presentation.base.PresenterProvider
import com.cydaza.rider.RiderApplication
import com.cydaza.rider.domain.mobiledata.MobileData
import com.solvovo.passenger.android.R
import events.CollectEvents
import guest.GuestRiderDetailsNavigator
import app.ralnorio.RalnoRioDetailsViewModel
import guestui.RalnoRioDetailsEvent
import presentation.guestdetails.RalnoRioDetailsState
import javax.inject.Inject
import javax.inject.Provider
import app.phoneprefix.PhonePrefixItem
import presentation.base2.BasePresenter
import theme.AppTheme
import app.ui.enableEdgeToEdge
import viewmodel.ViewModelFactory

/**
 * Hosts the guest rider details screen and forwards its input and one-off events between the view
 * model and the navigator.
 */
class RalnoRioDetailsActivity : BaseActivity(), PresenterProvider {

    @Inject
    lateinit var viewModelFactory: ViewModelFactory

    @Inject
    override lateinit var presenters: Map<Class<out BaseView>, @JvmSuppressWildcards Provider<BasePresenter<*>>>

    @Inject
    lateinit var navigator: GuestRiderDetailsNavigator

    private val viewModel: RalnoRioDetailsViewModel by viewModels { viewModelFactory }

    override fun onCreate(savedInstanceState: Bundle?) {
        enableEdgeToEdge()
        // Must run before super.onCreate and before the view model is first read, because the lazy
        // view model reads the lateinit factory and throws if injection has not happened.
        RiderApplication.injectActivity(activity = this)
        super.onCreate(savedInstanceState)
        setContent {
            // The empty state is shown until the first emission, and collection pauses while the
            // activity is below STARTED.
            val state by viewModel.observeState().collectAsStateWithLifecycle(initialValue = RalnoRioDetailsState())
            CollectEvents(viewModel.observeEvents(), event = ::handleEvent)
            AppTheme(darkTheme = booleanResource(R.bool.dark_theme_enabled)) {
                // Runs again when the activity is recreated, so onViewLoaded can reach the same
                // retained view model more than once.
                LaunchedEffect(Unit) {
                    viewModel.onViewLoaded()
                }
                RalnoRioDetailsScreen(
                    onNameChanged = { viewModel.onNameChanged(name = it) },
                    onPhoneNumberChanged = { viewModel.onPhoneNumberChanged(phoneNumber = it) },
                    togglePrefixList = { viewModel.onPrefixClicked() },
                    onContinue = { viewModel.onContinueClicked(state.ralnoRio) },
                    onBack = { finish() },
                    onTermsClicked = ::termsAndConditionsClicked,
                    state = state
                )
            }
        }
    }

    private fun handleEvent(event: RalnoRioDetailsEvent) {
        when (event) {
            is RalnoRioDetailsEvent.ShowPrefixSelector -> selectMobileData(mobileData = event.mobileData, current = event.current)
            is RalnoRioDetailsEvent.Close -> navigator.close()
            is RalnoRioDetailsEvent.ShowErrorModal -> navigator.showErrorModal(errorModal = event.errorModal)
        }
    }

    private fun selectMobileData(mobileData: MobileData, current: String) {
        navigator.openPrefixSelector(mobileData, current) { item: PhonePrefixItem ->
            viewModel.onPrefixSelected(
                phoneNumber = item.phoneNumber,
                prefix = item.prefix
            )
        }
    }

    private fun termsAndConditionsClicked() {
        viewModel.onTermsAndConditionsClicked()
    }
}
