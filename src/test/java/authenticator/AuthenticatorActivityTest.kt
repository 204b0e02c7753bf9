package authenticator

import android.content.ComponentName
import android.content.Intent
import android.net.Uri
import app.deeplink.CorporateLoginParser
import authenticator.form.AuthenticatorFormFragment
import android.os.Binder
import android.os.Bundle
import android.os.Looper
import java.time.Duration
import stubserver.BackendState
import android.view.View
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithTag
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import auth.verification.VerificationCodeFragment
import com.cydaza.rider.RiderApplication
import com.google.android.gms.auth.api.phone.SmsRetriever
import com.google.android.gms.common.api.CommonStatusCodes
import com.google.android.gms.common.api.Status
import com.cydaza.rider.presentation.authenticator.AuthenticatorActivity
import com.cydaza.rider.presentation.customviews.form.FormPhoneNumberField
import com.cydaza.rider.presentation.customviews.form.FormVerificationCodeField
import com.cydaza.rider.presentation.profile.updatephonenumber.UpdatePhoneNumberActivity
import com.solvovo.passenger.android.R
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import phoneauth.PhoneAuthFragment
import start.StandInRiderApplication
import start.StartApp
import stubserver.StubServer
import testing.find

/** The sign-in as the start opens it (AuthenticatorActivity), driven as a rider taps and types, against the backend stand-in. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp-xxhdpi", application = StandInRiderApplication::class)
class AuthenticatorActivityTest {

    @get:Rule
    val compose = createEmptyComposeRule()

    private val backend by lazy { StubServer.running!!.state }
    private val app get() = androidx.test.core.app.ApplicationProvider.getApplicationContext<RiderApplication>()

    /** testing.waitFor, its timeout telling the app's user, the stand-in's sessions and the activity started. */
    private fun <T> waitFor(what: String, found: () -> T?): T = testing.waitFor(what, {
        ": user ${app.getCurrentUser()?.user?.id}, sessions ${backend.sessions.values.map { it.userId }}, started ${shadowOf(app).nextStartedActivity}"
    }, found)

    /** The welcome screen, "Continue with phone number", the number, then the code the stand-in sent: the rider's session is the app's. */
    private fun signInWithPhone(number: String, name: String = "Ana", bySms: Boolean = false, onCodeScreen: (String) -> Unit = {}): BackendState.User {
        StartApp.installPlayServices()
        val screen = Robolectric.buildActivity(AuthenticatorActivity::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        compose.onNodeWithText("Continue with phone number").performClick()

        waitFor("the phone screen") { screen.supportFragmentManager.findFragmentByTag(PhoneAuthFragment::class.java.name)?.view }
        val field = screen.findViewById<FormPhoneNumberField>(R.id.phoneNumberField)!!
        val prefix = waitFor("the prefix") { field.phonePrefixFormField.getText().toString().takeIf { it.isNotBlank() } }
        backend.createUser(name, "$name-$number@mail.test".lowercase(), prefix, number)
        field.phoneNumberFormField.editText.requestFocus()
        field.phoneNumberFormField.setText(number)
        // Continue checks the prefix and the number the app holds, which it stores on its io thread, each on its own.
        waitFor("the prefix and number held") { app.appComponent.getAuthStateResource().current().takeIf { it.mobileCountryPrefix == prefix && it.mobileNumber == number } }
        screen.findViewById<View>(R.id.continueButton)!!.performClick()

        waitFor("the code screen") { screen.supportFragmentManager.findFragmentByTag(VerificationCodeFragment::class.java.name)?.view }
        // A code to enter is the next step, no error: nothing on the window says one is missing.
        assertEquals(emptyList<View>(), ArrayList<View>().also { screen.window.decorView.findViewsWithText(it, "missing", View.FIND_VIEWS_WITH_TEXT) })
        onCodeScreen(prefix + number)
        val code = backend.sentCodes.getValue(prefix + number)
        val codeField = waitFor("the code field") { screen.window.decorView.find(FormVerificationCodeField::class.java) }
        if (bySms) receiveSms("<#> Your code is $code. FA+9qCX9VSu") else codeField.setCode(code)
        compose.waitUntil(10_000) { codeField.code == code }
        compose.onNodeWithText("Continue").performClick()

        val user = backend.userByPhone(prefix, number)!!
        waitFor("the session") { app.getCurrentUser()?.takeIf { it.user.id == user.id } }
        return user
    }

    /** Play services' SMS retriever hands the app the text message that it was waiting for, as the system sends it. */
    private fun receiveSms(message: String) {
        val extras = Bundle().apply {
            putParcelable(SmsRetriever.EXTRA_STATUS, Status(CommonStatusCodes.SUCCESS))
            putString(SmsRetriever.EXTRA_SMS_MESSAGE, message)
        }
        app.sendBroadcast(Intent(SmsRetriever.SMS_RETRIEVED_ACTION).putExtras(extras), SmsRetriever.SEND_PERMISSION)
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** The code's SMS arrives on the code screen: the code fills the field untyped, and Continue signs the rider in. */
    @Test
    fun smsCodeThatArrivesSignsTheRiderInWithoutTyping() {
        // Play services takes the retriever's start and keeps it waiting for the SMS, as on a phone.
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(
            Intent("com.google.android.gms.auth.api.phone.service.SmsRetrieverApiService.START").setPackage("com.google.android.gms"),
            ComponentName("com.google.android.gms", "SmsRetrieverApiService"), Binder(),
        )
        val user = signInWithPhone("611000203", bySms = true)

        assertEquals(user.id, backend.sessions.getValue(app.getCurrentUser()!!.authorization.accessToken).userId)
    }

    @Test
    fun phoneNumberAndSmsCodeSignTheRiderIn() {
        val user = signInWithPhone("611000201")

        assertEquals(user.id, backend.sessions.getValue(app.getCurrentUser()!!.authorization.accessToken).userId)
    }

    /** "Didn't get the code?" once the wait is over, then a channel: the stand-in sends a new code, and that code signs in. */
    @Test
    fun resendSendsANewCodeThatSignsIn() {
        backend.resendAfterSeconds = 1
        try {
            signInWithPhone("611000202", onCodeScreen = { phone ->
                val first = backend.sentCodes.getValue(phone)
                waitFor("the resend link") { runCatching { compose.onNodeWithTag("auth_verification_code_resend_button").assertExists() }.getOrNull() }
                compose.onNodeWithTag("auth_verification_code_resend_button").performClick()
                compose.onNodeWithTag("auth_verification_code_resend_sms_button").performClick()
                val second = waitFor("the new code") { backend.sentCodes[phone]?.takeIf { it != first } }
                // The stand-in keeps the new code before it answers; the screen takes a code once the answer is in and it says so.
                waitFor("the new code's notice") { runCatching { compose.onNodeWithText("New code sent", substring = true).assertExists() }.getOrNull() }
                assertEquals(6, second.length)
            })
        } finally {
            backend.resendAfterSeconds = 30
        }
    }

    /** The update-phone screen for the new number 611000302, signed in as the sign-in leaves the rider (the phone sign-in itself is the test above). */
    private fun openUpdatePhoneScreen() = journeytest.StandIn().also { it.signIn(app) }.user.also { user ->
        val intent = Intent(app, UpdatePhoneNumberActivity::class.java)
            .putExtras(UpdatePhoneNumberActivity.createArguments(user.mobileCountryCode, "611000302"))
        Robolectric.buildActivity(UpdatePhoneNumberActivity::class.java, intent).setup()
        // App buttons take no taps in their first half second (ClickThrottle).
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
    }

    /** The update-phone screen the sign-in opens for an account whose number needs updating: "Update number" saves it. */
    @Test
    fun updatePhoneNumberSavesTheNewNumber() {
        val user = openUpdatePhoneScreen()
        compose.onNodeWithText("Update number").performClick()

        waitFor("the saved number") { user.mobileNumber.takeIf { it == "611000302" } }
    }

    /** Skip leaves the update-phone screen once: while it leaves, Skip is disabled and a second tap opens nothing more. */
    @Test
    fun skipOnTheUpdatePhoneScreenLeavesItOnce() {
        openUpdatePhoneScreen()
        val looper = shadowOf(Looper.getMainLooper())
        compose.onNodeWithText("Skip").performClick()
        looper.idleFor(Duration.ofSeconds(1))
        compose.onNodeWithText("Skip").performClick()

        waitFor("the home screen") { shadowOf(app).nextStartedActivity }
        repeat(20) { looper.idleFor(Duration.ofMillis(50)); Thread.sleep(20) }
        assertEquals(null, shadowOf(app).nextStartedActivity)
    }

    /** The corporate login link (/corporate_login?email=…) opens the sign-in on the email form, the email filled in. */
    @Test
    fun corporateLoginLinkOpensTheEmailFormFilledIn() {
        // What the deep link router does with the link when no one is signed in: hands its state to the sign-in, then opens it.
        val link = CorporateLoginParser().parse(Uri.parse("cydaza:///corporate_login?email=carla@corp.test"))!!
        app.appComponent.getViewStateStore().saveState(AuthenticatorDependencies::class, link.data!!)
        StartApp.installPlayServices()
        val screen = Robolectric.buildActivity(AuthenticatorActivity::class.java).setup().get()

        waitFor("the email form") { screen.supportFragmentManager.fragments.firstOrNull { it is AuthenticatorFormFragment }?.view }
        waitFor("the email filled in") { runCatching { compose.onNodeWithText("carla@corp.test").assertExists() }.getOrNull() }
    }
}
