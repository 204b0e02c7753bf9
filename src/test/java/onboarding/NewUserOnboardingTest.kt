/*
 * Drives a whole sign-up through the real activities under Robolectric against the stub server.
 * The experiment variant is saved first, then the app is launched from the icon. The test types a
 * phone number and the code the server recorded for it, fills the name and email pages, and
 * follows each started intent into the onboarding and then the payment activity. Each screen
 * appears asynchronously, so every step polls with waitFor. The final check reads the card back
 * from the stub server's wallet rather than from the screen.
 */
package onboarding

import android.app.Activity
import android.os.Looper
import android.view.View
import androidx.compose.ui.test.hasAnyAncestor
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasTestTag
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithTag
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import auth.verification.VerificationCodeFragment
import com.cydaza.rider.RiderApplication
import com.cydaza.rider.presentation.authenticator.AuthenticatorActivity
import com.cydaza.rider.presentation.customviews.form.FormEditTextField
import com.cydaza.rider.presentation.customviews.form.FormPhoneNumberField
import com.cydaza.rider.presentation.customviews.form.FormVerificationCodeField
import com.cydaza.rider.presentation.newuseronboarding.NewUserOnboardingActivity
import com.cydaza.rider.presentation.payment.PaymentActivity
import com.solvovo.passenger.android.R
import experiments.ExperimentVariant
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import payment.PaymentScreenTest
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import phoneauth.PhoneAuthFragment
import start.StandInRiderApplication
import start.StartApp
import stubserver.StubServer
import testing.find
import testing.waitFor
import uj.NewUserOnboardingExperiment
import java.time.Duration

/**
 * A new rider signs up from the launcher (phone, code, name, email) with the `new_user_onboarding` experiment on
 * (the device's own choice of variant): the sign-up's result opens the onboarding (AppNavigator.openNewUserOnboarding),
 * whose payment step opens the payment screen on the option picked there, and the card typed there is added.
 * The PaymentScreenTest runner: the card form's 3DS2 SDK needs it.
 */
@RunWith(PaymentScreenTest.Runner::class)
@Config(qualifiers = "w411dp-h891dp-xxhdpi", application = StandInRiderApplication::class)
class NewUserOnboardingTest {

    /**
     * Empty rule: it launches no activity itself and reaches Compose content in whichever
     * activities the test builds.
     */
    @get:Rule
    val compose = createEmptyComposeRule()

    /**
     * Lazy, so the running stub server is looked up only when first used; the !! fails the test if
     * none is running by then.
     */
    private val backend by lazy { StubServer.running!!.state }
    /**
     * A getter, so every use fetches the application context afresh instead of capturing one at
     * construction.
     */
    private val app get() = androidx.test.core.app.ApplicationProvider.getApplicationContext<RiderApplication>()

    /**
     * True when at least one semantics node carries exactly this text; fetching instead of
     * asserting gives waitFor a plain answer to poll, with no exception.
     */
    private fun shown(text: String) = compose.onAllNodesWithText(text).fetchSemanticsNodes().isNotEmpty()

    /** Opens the [type] screen that [from] (or the app, for a stack the router starts) starts, as the system does. */
    private fun <A : Activity> follow(from: Activity, type: Class<A>): A {
        // Each poll drains [from]'s started-activity queue, then the application's, until it finds
        // an intent for the requested class. Intents for other classes are consumed on the way and
        // are gone for later calls, so an earlier unrelated start cannot block the match.
        val intent = waitFor("${type.simpleName} started") {
            generateSequence { shadowOf(from).nextStartedActivity ?: shadowOf(app).nextStartedActivity }
                .firstOrNull { it.component?.className == type.name }
        }
        // Builds the activity from the matched intent and runs setup (create, start, resume,
        // visible), as the system would after that start.
        return Robolectric.buildActivity(type, intent).setup().get()
    }

    /** The sign-up's form (name, then email): each field typed, then Continue. */
    private fun fillForm(vararg fields: Pair<String, String>) {
        for ((field, text) in fields) {
            // The field is awaited before typing because it appears only once the form page is
            // composed; runCatching turns a missing node into null, so waitFor keeps polling.
            waitFor("the $field field") { runCatching { compose.onNode(formField(field)).assertExists() }.getOrNull() }
            compose.onNode(formField(field)).performTextInput(text)
        }
        // Moves the main looper's clock on by one second so work posted after typing runs before
        // Continue is tapped.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        compose.onNodeWithTag("auth_form_continue_button").performClick()
    }

    /**
     * Matches the editable node inside the container tagged for the field, e.g. field EMAIL
     * matches a text-input node under a node tagged auth_form_input_field_EMAIL.
     */
    private fun formField(field: String) = hasSetTextAction() and hasAnyAncestor(hasTestTag("auth_form_input_field_$field"))

    @Test
    fun aRiderSignedUpFromTheLauncherAddsACardInTheOnboardingsPaymentStep() {
        // Saved before launch, so the variant is already fixed when the sign-up's result chooses
        // where to navigate.
        app.appComponent.getExperimentResource().saveVariant(NewUserOnboardingExperiment, ExperimentVariant.VARIANT_A)
        // The cast fails at once if the launcher does not open the authenticator for a signed-out
        // rider.
        val signIn = StartApp.launchFromIcon() as AuthenticatorActivity
        compose.onNodeWithText("Continue with phone number").performClick()
        waitFor("the phone screen") { signIn.supportFragmentManager.findFragmentByTag(PhoneAuthFragment::class.java.name)?.view }
        val field = waitFor("the number field") { signIn.findViewById<FormPhoneNumberField>(R.id.phoneNumberField) }
        // The country prefix is read from the auth state rather than fixed, so the code and user
        // lookups below key on whatever prefix the device defaulted to.
        val prefix = waitFor("the prefix held") { app.appComponent.getAuthStateResource().current().mobileCountryPrefix }
        field.phoneNumberFormField.editText.requestFocus()
        field.phoneNumberFormField.setText("611000501")
        // Continue is tapped only after the auth state holds exactly the typed number, so the
        // request carries it.
        waitFor("the number held") { app.appComponent.getAuthStateResource().current().mobileNumber?.takeIf { it == "611000501" } }
        signIn.findViewById<View>(R.id.continueButton)!!.performClick()
        waitFor("the code screen") { signIn.supportFragmentManager.findFragmentByTag(VerificationCodeFragment::class.java.name)?.view }
        // The stub server records each code it sends, keyed by prefix followed by number; getValue
        // fails the test if no code was sent to that key.
        waitFor("the code field") { signIn.window.decorView.find(FormVerificationCodeField::class.java) }
            .setCode(backend.sentCodes.getValue(prefix + "611000501"))
        compose.onNodeWithText("Continue").performClick()
        // Name and email are separate form pages, so each gets its own fillForm call and its own
        // Continue.
        fillForm("NAME_FIRST_NAME" to "Nora", "NAME_LAST_NAME" to "Vidal")
        fillForm("EMAIL" to "nora@mail.test")

        // The onboarding start may be recorded on the authenticator or on the application; follow
        // checks both.
        val onboarding = follow(signIn, NewUserOnboardingActivity::class.java)
        // takeIf turns false into null, so waitFor keeps polling until the greeting appears.
        waitFor("the welcome") { shown("Welcome, Nora Vidal").takeIf { it } }
        compose.onNodeWithText("Continue").performClick()
        waitFor("the payment options") { shown("Spreedly").takeIf { it } }
        compose.onNodeWithText("Spreedly").performClick()

        // The card form of the payment screen that the option opens, as PaymentScreenTest types a card.
        val payment = follow(onboarding, PaymentActivity::class.java)
        // Waits until the number field is actually shown, not merely inflated.
        waitFor("the card form") { payment.findViewById<View>(R.id.creditCardNumberField)?.takeIf { it.isShown } }
        payment.requireViewById<FormEditTextField>(R.id.creditCardNumberField).setText("5555 5555 5555 4444")
        payment.requireViewById<FormEditTextField>(R.id.creditCardExpirationField).setText("12/30")
        payment.requireViewById<FormEditTextField>(R.id.creditCardCvcField).setText("123")
        // waitFor returns the button once it reports enabled, and only then is it clicked.
        waitFor("Confirm enabled") { payment.requireViewById<View>(R.id.confirmButton).takeIf { it.isEnabled } }.performClick()

        // Looks the new account up by the same prefix and number the sign-up used; the !! fails if
        // no account was created.
        val user = backend.userByPhone(prefix, "611000501")!!
        // The wallet is polled because the card is added asynchronously after Confirm; the
        // expected title is the card brand followed by its last four digits.
        waitFor("the card in the wallet") { backend.wallets[user.id]?.methods?.firstOrNull { it.title == "master •••• 4444" } }
    }
}
