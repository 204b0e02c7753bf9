/*
 * Builds AuthWelcomeViewModel by hand from a SignInGraph and hands it to WelcomeFragment through
 * HostActivity's riderViewModelFactory. Its ExternalNavigator records admin and back calls. open()
 * saves the entry point in an InMemoryViewStateStore before the view model is built. The first
 * test taps phone, Google, email and Back, then checks the emitted stages, the recorded taps and
 * the analytics events, each in tap order. The second opens from EntryPoint.UNKNOWN and completes
 * the Google process stage. It then expects the whisper text and no Back button.
 */
package auth.welcome

import admin.AppBuildInfo
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import android.widget.TextView
import androidx.compose.ui.test.performClick
import androidx.lifecycle.ViewModel
import app.authentication.AuthenticatorResetAction
import app.authentication.DataAvailabilityCheck
import app.viewstate.InMemoryViewStateStore
import auth.analytics.AnalyticsEvent
import authenticator.EntryPoint
import authenticator.ExternalNavigator
import com.cydaza.rider.domain.authenticator.model.AuthStage
import com.cydaza.rider.domain.authenticator.model.AuthenticatorFlow
import com.cydaza.rider.domain.authenticator.model.AuthenticatorState
import com.cydaza.rider.domain.authenticator.model.PhoneCodeInfo
import com.cydaza.rider.domain.authenticator.model.ProcessStage
import com.solvovo.passenger.android.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper
import settings.RemoteSettingKey
import testing.SignInGraph
import viewmodel.RiderViewModelFactoryProvider
import viewmodel.ViewModelFactory
import javax.inject.Provider

/** The welcome screen as the authenticator opens it, with its login controller: each way to sign in opens its first screen. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h640dp")
class WelcomeScreenTest {

    /**
     * The rule creates no content; the nodes found come from the WelcomeFragment that open() adds.
     */
    @get:Rule
    val compose = createEmptyComposeRule()

    class HostActivity : AppCompatActivity(), RiderViewModelFactoryProvider {
        // The factory is lateinit, so it must be assigned before WelcomeFragment is added. Reading
        // it earlier throws UninitializedPropertyAccessException.
        override lateinit var riderViewModelFactory: ViewModelFactory
    }

    /**
     * Only these two remote settings are on for both tests.
     */
    private val graph = SignInGraph(settingsOn = mutableSetOf(RemoteSettingKey.SOCIAL_LOGIN_ENABLED, RemoteSettingKey.SIGNUP_WELCOME_INCENTIVE))
    /**
     * Holds the names the navigator records, in call order.
     */
    private val taps = mutableListOf<String>()
    private val analytics = graph.analytics
    private val authState = graph.state

    private fun open(source: EntryPoint): HostActivity {
        // The entry point is saved under AuthWelcomeViewStateKey before the view model that
        // receives this store is built.
        val handedOver = InMemoryViewStateStore().apply { saveState(AuthWelcomeViewStateKey::class, AuthWelcomeViewState(source)) }
        val viewModel = AuthWelcomeViewModel(
            object : ExternalNavigator {
                // URL openings are ignored; only "admin" and "back" are recorded.
                override fun openUrl(url: String) = Unit
                override fun openAdminScreen() { taps += "admin" }
                override fun goBack() { taps += "back" }
            },
            analytics,
            object : AppBuildInfo { override fun execute() = false },
            graph.settings,
            handedOver,
            object : DataAvailabilityCheck { override fun execute() = false },
            graph.experiments,
            graph.loginController,
            AuthenticatorResetAction(authState),
        )
        val controller = Robolectric.buildActivity(HostActivity::class.java)
        // The factory is set on the activity before setup() runs its lifecycle. It maps
        // AuthWelcomeViewModel to the one instance built above.
        controller.get().riderViewModelFactory = ViewModelFactory(mapOf(AuthWelcomeViewModel::class.java to Provider<ViewModel> { viewModel }))
        val host = controller.setup().get()
        host.setTheme(R.style.AppTheme)
        // commitNow adds the fragment to the content view at once rather than on a later frame.
        host.supportFragmentManager.beginTransaction().add(android.R.id.content, WelcomeFragment()).commitNow()
        // Idling the main looper runs the work posted while the screen opened before any tap.
        ShadowLooper.idleMainLooper()
        return host
    }

    @Test
    fun eachWayToSignInOpensItsFirstScreen() {
        // A saved mobile number lets the test check that opening the screen resets the
        // authenticator state to its default, as asserted two lines down.
        authState.saveState(AuthenticatorState(mobileNumber = "600000001"))
        open(EntryPoint.ACCOUNTS)
        assertEquals(AuthenticatorState(), authState.currentState())
        // The subscription starts after the screen has opened, so only stages from the taps below
        // are recorded.
        val screens = graph.uiStages.getUiStageSubject().test()

        compose.onNodeWithText("Continue with phone number").performClick()
        compose.onNodeWithText("Continue with Google").performClick()
        compose.onNodeWithText("Log in with email").performClick()
        compose.onNodeWithText("Sign up now and get a discount on your first ride").assertExists()

        compose.onNodeWithContentDescription("Back").performClick()

        // The phone tap gives PhoneCode(SMS), the Google tap gives Social and the email tap gives
        // Email(LOGIN, null), in tap order. Back adds no stage.
        assertEquals(listOf(AuthStage.PhoneCode(PhoneCodeInfo.SMS), AuthStage.Social, AuthStage.Email(AuthenticatorFlow.LOGIN, null)), screens.values())
        assertEquals(listOf("back"), taps)
        // WelcomeShown comes first, then one event per sign-in tap; the phone tap is logged as
        // LoginMethodTapped("cydaza").
        assertEquals(
            listOf(AnalyticsEvent.WelcomeShown, AnalyticsEvent.LoginMethodTapped("cydaza"), AnalyticsEvent.LoginMethodTapped("google"), AnalyticsEvent.EmailLoginTapped),
            analytics.events,
        )
    }

    @Test
    fun loginErrorShowsTheWhisperAndNoBackArrowWithoutAccounts() {
        val host = open(EntryPoint.UNKNOWN)

        compose.onNodeWithText("Continue with Google").performClick()
        // The stage is saved on the graph's Google sink after the Google tap; blockingAwait waits
        // until the save completes.
        graph.googleStageSink.saveStage(ProcessStage.Completed).blockingAwait()
        compose.waitForIdle()
        // Both the compose clock and the main looper are idled because the whisper is a classic
        // view, R.id.whisperMessage, outside compose.
        ShadowLooper.idleMainLooper()

        assertEquals("Something went wrong. Try again.", host.findViewById<TextView>(R.id.whisperMessage)!!.text.toString())
        // With EntryPoint.UNKNOWN there is no Back node, unlike the ACCOUNTS case above.
        compose.onNodeWithContentDescription("Back").assertDoesNotExist()
    }
}
