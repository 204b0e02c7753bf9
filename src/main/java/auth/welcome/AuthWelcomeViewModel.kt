/*
 * Drives the welcome screen: when the screen is shown it logs an event, works out the back-button,
 * signup-incentive and admin flags, writes them into WelcomeState, and starts one collection of
 * the login controller's state flow that maps controller states onto the loading flag and error
 * events. Remote settings, the new-user check and the view state are each read lazily once per
 * instance, while the experiment variant is read again on every state update. The view's lifecycle
 * and tap callbacks are forwarded to the controller.
 */
package auth.welcome

import admin.AppBuildInfo
import analytics3.AnalyticsTrackerBase
import androidx.lifecycle.viewModelScope
import app.authentication.DataAvailabilityCheck
import app.authentication.Executable
import app.viewstate.ViewStateSource
import auth.analytics.AnalyticsEvent
import authenticator.EntryPoint
import authenticator.ExternalNavigator
import authenticator.LoginView
import authenticator.LoginView.LoginViewState
import viewmodel.BaseViewModel
import experiments.ExperimentVariant
import experiments.isVariantEnabled
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch
import settings.GetRemoteSettingsUseCase
import settings.RemoteSettingKey
import experiments.GetExperimentVariantUseCase

open class AuthWelcomeViewModel(
    private val navigator: ExternalNavigator,
    private val analytics: AnalyticsTrackerBase,
    private val mustNavigateToAdminUseCase: AppBuildInfo,
    private val getRemoteSettingsUseCase: GetRemoteSettingsUseCase,
    private val publicViewStateLoader: ViewStateSource,
    private val hasLoggedInBefore: DataAvailabilityCheck,
    private val getExperimentVariantUseCase: GetExperimentVariantUseCase,
    private val invalidLoginMethodController: LoginView,
    private val resetAuthenticationStateUseCase: Executable
) : BaseViewModel<WelcomeState, WelcomeEvent>(initialState = WelcomeState()) {

    /**
     * Each lazy value is computed on first access and then kept for the whole life of the view
     * model, so later changes to remote settings or login history are not seen.
     */
    private val socialLoginEnabled: Boolean by lazy { computeSocialLoginEnabled }
    private val signupWelcomeIncentive: Boolean by lazy { computeSignupWelcomeIncentive }
    /**
     * The lazy wrapper runs loadViewState at most once, so every getViewState call returns that
     * first result.
     */
    private val viewStateLoader: AuthWelcomeViewState? by lazy { loadViewState() }
    private val newUserCheck: Boolean by lazy { computeNewUser }

    /**
     * Keeps the collector's job so that repeated onScreenShown calls do not start a second
     * collection.
     */
    private var collectJob: Job? = null

    private val computeSocialLoginEnabled: Boolean
        get() = getRemoteSettingsUseCase.getBoolean(RemoteSettingKey.SOCIAL_LOGIN_ENABLED)

    private val computeSignupWelcomeIncentive: Boolean
        get() = getRemoteSettingsUseCase.getBoolean(RemoteSettingKey.SIGNUP_WELCOME_INCENTIVE)

    /**
     * True only when the check reports that there has been no earlier login.
     */
    private val computeNewUser: Boolean
        get() = !hasLoggedInBefore.execute()

    private val isSocialLoginEnabled: Boolean
        get() = socialLoginEnabled

    /**
     * Not cached, so the variant is asked for again each time the state is built; for example,
     * social login on with this variant enabled still gives googleSigninAvailable = false.
     */
    private val isExperimentVariantEnabled: Boolean
        get() = getExperimentVariantUseCase.getVariant(ExperimentVariant.WELCOME_SOCIAL_LOGIN)
            .isVariantEnabled

    /**
     * Builds the state update applied when the screen is shown; the loading flag is left untouched.
     */
    private fun copyState(
        enableBackButton: Boolean,
        signupIncentive: Boolean,
        hasPassedAdminValidation: Boolean
    ): WelcomeState.() -> WelcomeState = {
        copy(
            googleSigninAvailable = isSocialLoginEnabled
                && !isExperimentVariantEnabled,
            canNavigateBack = enableBackButton,
            showBigCandy = signupIncentive,
            canAccessAdmin = hasPassedAdminValidation
        )
    }

    /**
     * A missing state stays null, but a stored state of another type would make this cast throw.
     */
    private fun loadViewState(): AuthWelcomeViewState? =
        publicViewStateLoader.consumeState(AuthWelcomeViewStateKey::class) as AuthWelcomeViewState?

    fun isSignupWelcomeIncentive() = signupWelcomeIncentive

    fun isNewUser() = newUserCheck

    fun getViewState(): AuthWelcomeViewState? = viewStateLoader

    fun goBack() {
        navigator.goBack()
    }

    fun onScreenShown() {
        analytics.trackEvent(AnalyticsEvent.WelcomeShown)

        // Only the ACCOUNTS entry point enables back navigation; with no view state the button
        // stays disabled.
        val enableBackButton = getViewState()?.source == EntryPoint.ACCOUNTS
        // Both conditions are needed, so a user who has logged in before never sees the incentive,
        // even when the setting is on.
        val signupIncentive = isSignupWelcomeIncentive() && isNewUser()
        // The admin check is also run separately by navigateIfMustGoToAdmin.
        val hasPassedAdminValidation = mustNavigateToAdminUseCase.execute()

        updateState {
            copyState(
                enableBackButton = enableBackButton,
                signupIncentive = signupIncentive,
                hasPassedAdminValidation = hasPassedAdminValidation
            ).invoke(
                this
            )
        }

        // A job that is still active is reused; a finished or cancelled one is replaced by a new
        // collection.
        if (collectJob?.isActive == true) return
        // Launched in viewModelScope, so the collection is cancelled when the view model is
        // cleared.
        collectJob = viewModelScope.launch {
            invalidLoginMethodController
                .observeState()
                .collect(AuthWelcomeEventCollector(this@AuthWelcomeViewModel))
        }
    }

    fun onViewDestroyed() {
        invalidLoginMethodController.onDestroy()
    }

    fun navigateIfMustGoToAdmin() {
        if (mustNavigateToAdminUseCase.execute()) navigator.openAdminScreen()
    }

    fun onViewResumed() {
        invalidLoginMethodController.onBackPressed()
    }

    fun onViewPaused() {
        invalidLoginMethodController.onPause()
    }

    fun resetAuthentication() {
        resetAuthenticationStateUseCase.execute()
    }

    fun retryLoginMethod() {
        invalidLoginMethodController.onLoginWithGoogleTap()
    }

    fun onViewStarted() {
        invalidLoginMethodController.onSignupTap()
    }

    /**
     * Maps the login method controller states onto the welcome state and events.
     */
    private class AuthWelcomeEventCollector(
        private val viewModel: AuthWelcomeViewModel
    ) : FlowCollector<LoginViewState> {
        override suspend fun emit(value: LoginViewState) {
            handleEvent(value)
        }

        private suspend fun handleEvent(state: LoginViewState) {
            // ShowError sends a one-off event without touching the loading flag, so after
            // ShowLoading the screen stays loading until ShowContent arrives; ShowNavigationError
            // is ignored.
            when (state) {
                LoginViewState.ShowContent ->
                    viewModel.updateState { resetState() }

                LoginViewState.ShowError ->
                    viewModel.sendEvent(WelcomeEvent.ShowUnknownError)

                LoginViewState.ShowLoading ->
                    viewModel.updateState { setBlocking() }

                LoginViewState.ShowNavigationError -> Unit
            }
        }

        private fun WelcomeState.resetState(): WelcomeState = copy(loading = false)

        private fun WelcomeState.setBlocking() = copy(loading = true)
    }
}
