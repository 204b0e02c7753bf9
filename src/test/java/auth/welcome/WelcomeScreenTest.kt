package auth.welcome

import admin.AppBuildInfo
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import android.widget.TextView
import androidx.compose.ui.test.performClick
import androidx.lifecycle.ViewModel
import app.auth.AuthStateResource
import app.authentication.AuthenticatorResetAction
import app.authentication.DataAvailabilityCheck
import app.viewstate.InMemoryViewStateStore
import auth.analytics.AnalyticsEvent
import authenticator.EntryPoint
import authenticator.ExternalNavigator
import authenticator.LoginView
import authenticator.LoginView.LoginViewState
import com.cydaza.rider.domain.authenticator.model.AuthError
import com.cydaza.rider.domain.authenticator.model.AuthenticatorState
import com.solvovo.passenger.android.R
import experiments.Experiment
import experiments.ExperimentVariant
import experiments.GetExperimentVariantUseCase
import kotlinx.coroutines.flow.MutableStateFlow
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper
import result.Result2
import settings.GetRemoteSettingsUseCase
import settings.RemoteSettingKey
import testing.RecordingAnalytics
import viewmodel.RiderViewModelFactoryProvider
import viewmodel.ViewModelFactory
import javax.inject.Provider

/** The welcome screen as the authenticator opens it: the ways to sign in, each tap handed to the login controller. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h640dp")
class WelcomeScreenTest {

    @get:Rule
    val compose = createEmptyComposeRule()

    class HostActivity : AppCompatActivity(), RiderViewModelFactoryProvider {
        override lateinit var riderViewModelFactory: ViewModelFactory
    }

    private val taps = mutableListOf<String>()
    private val loginState = MutableStateFlow<LoginViewState>(LoginViewState.ShowContent)
    private val loginView = object : LoginView {
        override fun observeState() = loginState
        override fun onLoginWithGoogleTap(previousSource: String, previousScreen: String) { taps += "google" }
        override fun onSignupTap() { taps += "phone" }
        override fun onDestroy() = Unit
        override fun onPause() = Unit
        override fun onBackPressed() { taps += "email" }
        override fun showError(error: AuthError.Failure, emailOrPhone: Result2<String, String>) = Unit
    }
    private val analytics = RecordingAnalytics()
    private val authState = AuthStateResource()

    private fun open(source: EntryPoint): HostActivity {
        val handedOver = InMemoryViewStateStore().apply { saveState(AuthWelcomeViewStateKey::class, AuthWelcomeViewState(source)) }
        val settings = object : GetRemoteSettingsUseCase {
            override fun execute(key: RemoteSettingKey) = ""
            override fun get(key: RemoteSettingKey) = 0L
            override fun getBoolean(key: RemoteSettingKey) = key == RemoteSettingKey.SOCIAL_LOGIN_ENABLED || key == RemoteSettingKey.SIGNUP_WELCOME_INCENTIVE
        }
        val viewModel = AuthWelcomeViewModel(
            object : ExternalNavigator {
                override fun openUrl(url: String) = Unit
                override fun openAdminScreen() { taps += "admin" }
                override fun goBack() { taps += "back" }
            },
            analytics,
            object : AppBuildInfo { override fun execute() = false },
            settings,
            handedOver,
            object : DataAvailabilityCheck { override fun execute() = false },
            object : GetExperimentVariantUseCase { override fun execute(experiment: Experiment) = ExperimentVariant.CONTROL },
            loginView,
            AuthenticatorResetAction(authState),
        )
        val controller = Robolectric.buildActivity(HostActivity::class.java)
        controller.get().riderViewModelFactory = ViewModelFactory(mapOf(AuthWelcomeViewModel::class.java to Provider<ViewModel> { viewModel }))
        val host = controller.setup().get()
        host.setTheme(R.style.AppTheme)
        host.supportFragmentManager.beginTransaction().add(android.R.id.content, WelcomeFragment()).commitNow()
        ShadowLooper.idleMainLooper()
        return host
    }

    @Test
    fun eachWayToSignInGoesToTheLoginController() {
        authState.saveState(AuthenticatorState(mobileNumber = "600000001"))
        open(EntryPoint.ACCOUNTS)

        compose.onNodeWithText("Continue with phone number").performClick()
        compose.onNodeWithText("Continue with Google").performClick()
        compose.onNodeWithText("Log in with email").performClick()
        compose.onNodeWithText("Sign up now and get a discount on your first ride").assertExists()

        compose.onNodeWithContentDescription("Back").performClick()

        assertEquals(listOf("phone", "google", "email", "back"), taps)
        assertTrue(analytics.events.contains(AnalyticsEvent.WelcomeShown))
        assertEquals(AuthenticatorState(), authState.currentState())
    }

    @Test
    fun loginErrorShowsTheWhisperAndNoBackArrowWithoutAccounts() {
        val host = open(EntryPoint.UNKNOWN)

        loginState.value = LoginViewState.ShowError
        compose.waitForIdle()
        ShadowLooper.idleMainLooper()

        assertEquals("Something went wrong. Try again.", host.findViewById<TextView>(R.id.whisperMessage)!!.text.toString())
        compose.onNodeWithContentDescription("Back").assertDoesNotExist()
    }
}
