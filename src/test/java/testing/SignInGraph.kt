/*
 * Wires the sign-in classes by hand into one object graph. Remote settings are answered from
 * settingsOn, and a single AuthStateResource is shared by the state reader and writer, the sign-in
 * flow, the results source and the process handler. An authenticator API talks to StandInHost, and
 * the login controller AuthenticatorPresenter2 sits on top. Properties initialise top to bottom,
 * so each one can use only those declared above it. Rx work runs on TrampolineSchedulers, and the
 * navigator ignores every request except validation dialogs, which it stores in dialogs together
 * with their callbacks.
 */
package testing

import app.auth.AuthStateResource
import app.auth.PowSignInFlow
import app.auth.StageStore
import app.auth.UiStageStore
import app.authentication.AuthProcessHandler
import app.authentication.AuthenticatorStateReaderImpl
import app.authentication.AuthenticatorStateWriterImpl
import app.authentication.ProcessStageProviderImpl
import app.authentication.StageSaver
import app.authentication.UserAuthorizationSource
import app.authentication.ValidationStepExecutor
import app.login.ui.LoginMethodAction
import app.security.PowCalculatorImpl
import app.security.ProofOfWorkProvider
import app.threading.SchedulersProvider
import authenticator.AuthenticatorPresenter2
import authenticator.FlowNavigator
import authenticatorapi.AuthenticatorApiImpl
import clock.SystemClock2
import com.cydaza.powlib.PowLib
import com.cydaza.rider.data.authenticator.AuthenticatorApiDefinition
import com.cydaza.rider.domain.authenticator.model.AuthErrorType
import com.cydaza.rider.domain.authenticator.model.AuthenticatorFlow
import com.cydaza.rider.domain.authenticator.model.UserType
import credentialflow.CredentialFlow
import experiments.Experiment
import experiments.ExperimentVariant
import experiments.GetExperimentVariantUseCase
import kotlinx.coroutines.Dispatchers
import network.api.ApiServiceFactory
import phonecode.ProviderSelector
import settings.GetRemoteSettingsUseCase
import settings.RemoteSettingKey
import settings.RemoteSettings
import standin.StandInHost
import io.reactivex.Single
import com.cydaza.rider.domain.authenticator.model.PhoneCodeInfo

/**
 * The sign-in's classes joined as the authenticator's Dagger modules join them, against the backend
 * stand-in; the screens' navigator records what it is asked to show.
 */
class SignInGraph(val settingsOn: MutableSet<RemoteSettingKey> = mutableSetOf()) {
    val environment = StandInHost.environment()
    val schedulers: SchedulersProvider = TrampolineSchedulers
    /**
     * An inner class, so it reads the graph's settingsOn on each call. A key is enabled only while
     * it is in that set, and because the set is mutable, a test can switch keys on after
     * construction.
     */
    inner class Settings : RemoteSettings, GetRemoteSettingsUseCase {
        override fun isEnabled(key: RemoteSettingKey) = key in settingsOn
        /**
         * Only IAM_POW_TARGET answers with a value of its own, the string 8.
         */
        override fun execute(key: RemoteSettingKey) = if (key == RemoteSettingKey.IAM_POW_TARGET) "8" else ""
        /**
         * Every numeric setting reads 0.
         */
        override fun get(key: RemoteSettingKey) = 0L
        /**
         * Boolean settings follow the same set as isEnabled.
         */
        override fun getBoolean(key: RemoteSettingKey) = isEnabled(key)
    }
    val settings = Settings()
    val analytics = RecordingAnalytics()
    /**
     * The same instance is handed to writer, reader, flow, results and processes, so all of them
     * act on one auth state.
     */
    val state = AuthStateResource()
    val writer = AuthenticatorStateWriterImpl(state, schedulers)
    val reader = AuthenticatorStateReaderImpl(state)
    /**
     * The service is built from the environment's API URL and the StandInHost client, together
     * with the environment's OAuth client id. The api object fills two separate parameters of
     * PowSignInFlow below.
     */
    val api = AuthenticatorApiImpl(
        ApiServiceFactory(environment.apiUrl(), StandInHost.client()).createService(AuthenticatorApiDefinition::class),
        environment.oAuthClientId,
    )
    /**
     * One calculator, reporting to the recording analytics, is shared by the flow and by
     * ProofOfWorkProvider.
     */
    private val pow = PowCalculatorImpl(PowLib(), analytics)
    val flow = PowSignInFlow(api, api, state, pow, settings, ProofOfWorkProvider(pow, SystemClock2(), settings))
    val steps = ValidationStepExecutor(flow, schedulers)

    /** The signed-in results the authenticator acts on (AuthenticatorCommonModule's CodeStateSource). */
    val results = UserAuthorizationSource(flow, state, schedulers)
    val uiStages = UiStageStore()
    val googleStages = StageStore()
    /**
     * Stages saved through this sink go into googleStages, and ProcessStageProviderImpl reads that
     * same store for the controller.
     */
    val googleStageSink = StageSaver(googleStages, schedulers)
    /**
     * Every phone-code channel request answers SMS.
     */
    val smsChannel: ProviderSelector = object : ProviderSelector { override fun execute() = Single.just(PhoneCodeInfo.SMS) }
    val processes = AuthProcessHandler(state, uiStages, schedulers, smsChannel)

    /** What the login controller asked the screens to show: the dialog's action and its callback. */
    val dialogs = mutableListOf<Pair<LoginMethodAction, (LoginMethodAction) -> Unit>>()
    val navigator: FlowNavigator = object : FlowNavigator {
        override fun openMobileFlow() = Unit
        override fun openCredentialFlow(credential: AuthErrorType) = Unit
        override fun openUserFlow(flow: AuthenticatorFlow, userType: UserType) = Unit
        override fun openVerificationFlow(flow: CredentialFlow) = Unit
        override fun openFirstStep(firstStep: authenticator.FirstStep) = Unit
        override fun openPolicyScreen() = Unit
        override fun openSecondaryScreen() = Unit
        override fun openNamedFlow(flow: AuthenticatorFlow, userType: UserType) = Unit
        override fun updatePhoneNumber(countryCode: String, phoneNumber: String) = Unit
        override fun openProfileScreen() = Unit
        // The only navigator call that records anything. The action and its callback are kept so a
        // test can answer the dialog by invoking the callback.
        override fun showValidationDialog(validMethod: LoginMethodAction, onActionSelected: (LoginMethodAction) -> Unit) {
            dialogs += validMethod to onActionSelected
        }
        override fun openFeedbackScreen() = Unit
        override fun openAccountScreen() = Unit
    }
    /**
     * Every experiment resolves to CONTROL.
     */
    val experiments: GetExperimentVariantUseCase = object : GetExperimentVariantUseCase { override fun execute(experiment: Experiment) = ExperimentVariant.CONTROL }

    /** The login controller (AuthenticatorModule's provideGoogleAuthenticatorPresenter). */
    val loginController = AuthenticatorPresenter2(
        Dispatchers.Unconfined, navigator, analytics, processes, ProcessStageProviderImpl(googleStages, schedulers),
        writer, steps, reader, experiments, schedulers,
    )
}
