/*
 * Exercises Google sign-in through the login controller of a SignInGraph, with the accounts kept
 * in the stub server's state. pickGoogleAccount taps the Google login and then saves a Token stage
 * into the Google stage sink, and the graph carries that stage on to the server. The first test
 * registers the email in googleAccounts and checks the session, the Social mode and the saved
 * token. The second creates the user with no Google registration and follows the login-method
 * dialog that it gets.
 */
package authenticator

import app.login.ui.LoginMethodAction
import auth.analytics.AnalyticsEvent
import auth.analytics.LoginFailureReason
import com.cydaza.rider.domain.authenticator.model.AuthStage
import com.cydaza.rider.domain.authenticator.model.AuthenticatorMode
import com.cydaza.rider.domain.authenticator.model.LoginMethod
import com.cydaza.rider.domain.authenticator.model.PhoneCodeInfo
import com.cydaza.rider.domain.authenticator.model.ProcessStage
import com.cydaza.rider.domain.authenticator.model.UserInfo
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stubserver.StubServer
import testing.SignInGraph

/** Google sign-in through the login controller: the account's token goes to the server; an account that signs in another way gets the invalid-method dialog. */
@RunWith(RobolectricTestRunner::class)
class GoogleSignInTest {

    private val graph = SignInGraph()
    /**
     * The `!!` makes building the test fail at once when no stub server is running.
     */
    private val backend = StubServer.running!!.state

    private fun pickGoogleAccount(email: String) {
        graph.loginController.onLoginWithGoogleTap()
        // blockingAwait returns only once the stage is saved, so the asserts that follow see its
        // effects; "google-token" is the value later read back as socialToken.
        graph.googleStageSink.saveStage(ProcessStage.Token(UserInfo(email, "Rosa", "Diaz", "google-token", null))).blockingAwait()
    }

    @Test
    fun googleAccountSignsIn() {
        val user = backend.createUser("Rosa Diaz", "rosa.g@mail.test", "+34", "633000002")
        backend.googleAccounts += user.email
        // Subscribed before the pick so that the session result it produces is recorded.
        val sessions = graph.flow.observeResults().test()

        pickGoogleAccount(user.email)

        // single() also asserts that exactly one result was emitted.
        assertEquals(user.id, sessions.values().single().value!!.userId)
        assertEquals(AuthenticatorMode.Social, graph.state.currentState().mode)
        assertEquals("google-token", graph.state.currentState().socialToken)
        assertTrue(graph.analytics.events.contains(AnalyticsEvent.CallComplete))
    }

    @Test
    fun emailOfAPhoneAccountOffersThePhoneLogin() {
        backend.createUser("Rosa Diaz", "rosa.p@mail.test", "+34", "633000001")
        // Subscribed before the pick so that both UI stages it leads to are recorded.
        val screens = graph.uiStages.getUiStageSubject().test()

        pickGoogleAccount("rosa.p@mail.test")
        // Each dialog is recorded as the offered action paired with its select callback; single()
        // asserts that only one was shown.
        val (action, select) = graph.dialogs.single()
        // Choosing the offered action is what moves the screens on from Social to the SMS
        // phone-code stage asserted below.
        select(action)

        assertTrue(action is LoginMethodAction.Private)
        assertEquals("rosa.p@mail.test", action.emailOrPhone.firstOrNull())
        assertEquals(listOf(AuthStage.Social, AuthStage.PhoneCode(PhoneCodeInfo.SMS)), screens.values())
        assertTrue(graph.analytics.events.contains(AnalyticsEvent.LoginFailed(LoginFailureReason.WrongSignInMethod(LoginMethod.CydazaPrivate), "rosa.p@mail.test")))
    }
}
