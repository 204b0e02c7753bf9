/*
 * Defines the sign-in flow's analytics events as subclasses of one sealed class, each fixing its
 * event name and building its property map from its constructor values. Three private helpers
 * build the shared property sets: step gives registration step and phone number, form adds country
 * to that, and phone gives source, country, phone number and session id. Events add their own keys
 * to these maps with Map plus. Nullable text becomes an empty string before conversion, so each
 * key an event lists is present even when its value is null.
 */
package auth.analytics

import analytics3.AnalyticsPropertyKey
import analytics3.PropertyValue
import analytics3.toPropertyValue
import auth.analytics.AuthPropertyKey.AccountTypeKey
import auth.analytics.AuthPropertyKey.ActorKey
import auth.analytics.AuthPropertyKey.ErrorKey
import auth.analytics.AuthPropertyKey.PhoneNumberKey
import auth.analytics.AuthPropertyKey.StatusKey
import auth.analytics.AuthPropertyKey.StepKey
import auth.analytics.AuthPropertyKey.EmailKey
import auth.analytics.AuthPropertyKey.PreviousScreenKey
import auth.analytics.AuthPropertyKey.PreviousSourceKey
import auth.analytics.AuthPropertyKey.ProviderKey
import analytics3.AnalyticsEvent as TrackedEvent
import auth.analytics.AuthPropertyKey.ChannelKey
import auth.analytics.AuthPropertyKey.CountryKey
import auth.analytics.AuthPropertyKey.PreviousUserIdKey
import auth.analytics.AuthPropertyKey.SourceKey
import auth.analytics.AuthPropertyKey.SessionKey
import auth.analytics.AuthPropertyKey.PrefixKey
import auth.analytics.AuthPropertyKey.FieldKey
import auth.analytics.AuthPropertyKey.ValidKey
import auth.analytics.AuthPropertyKey.FlowKey
import auth.analytics.AuthPropertyKey.UserIdKey
import authenticator.EntryPoint
import form.FormButtonType

/** The sign-in's analytics events. */
sealed class AnalyticsEvent(name: String, properties: Map<AnalyticsPropertyKey, PropertyValue<*>> = emptyMap()) :
    TrackedEvent(name, properties) {

    /**
     * Lives in the companion so subclasses can call these helpers inside their superclass
     * constructor calls, where no instance exists yet.
     */
    private companion object {
        /**
         * Example: step("password", null) gives registration_step "password" and phone_number "".
         */
        fun step(registrationStep: String, phoneNumber: String?) =
            mapOf(StepKey to registrationStep.toPropertyValue(), PhoneNumberKey to (phoneNumber ?: "").toPropertyValue())

        /**
         * Builds on step, so a form event carries registration_step, phone_number and country; a
         * null country is sent as "".
         */
        fun form(registrationStep: String, phone: String?, country: String?) =
            step(registrationStep, phone) + (CountryKey to (country ?: "").toPropertyValue())

        /**
         * Always yields all four keys. Callers pass null for what they don't know, so PolicyLink,
         * for example, sends country and phone_number as "".
         */
        fun phone(source: String, country: String?, phoneNumber: String?, sessionId: String?) = mapOf(
            SourceKey to source.toPropertyValue(), CountryKey to (country ?: "").toPropertyValue(),
            PhoneNumberKey to (phoneNumber ?: "").toPropertyValue(), SessionKey to (sessionId ?: "").toPropertyValue(),
        )
    }

    /**
     * Property-less events rely on the base constructor's default empty map.
     */
    data object WelcomeShown : AnalyticsEvent("auth-welcome_shown")

    data object EmailLoginTapped : AnalyticsEvent("auth-email_login_tapped")

    data object CallComplete : AnalyticsEvent("auth-call_complete")

    /**
     * Takes the provider as raw text, whereas InvalidMethodShown and LoginMethodSelected take a
     * LoginProvider and send its value.
     */
    data class LoginMethodTapped(val provider: String) :
        AnalyticsEvent("auth-login_method_tapped", mapOf(ProviderKey to provider.toPropertyValue()))

    /**
     * Sends the account type's value string under account_type.
     */
    data class AccountTypeSelected(val accountType: AccountType) :
        AnalyticsEvent("auth-account_type_selected", mapOf(AccountTypeKey to accountType.value.toPropertyValue()))

    /**
     * All three values are required text, sent as given with no empty-string fallback.
     */
    data class GoogleLoginTapped(val provider: String, val previousSource: String, val previousScreen: String) : AnalyticsEvent(
        "auth-google_login_tapped",
        mapOf(ProviderKey to provider.toPropertyValue(), PreviousSourceKey to previousSource.toPropertyValue(), PreviousScreenKey to previousScreen.toPropertyValue()),
    )

    /**
     * The provider's value string is what reaches analytics, not the enum itself.
     */
    data class InvalidMethodShown(val provider: LoginProvider) :
        AnalyticsEvent("auth-invalid_method_shown", mapOf(ProviderKey to provider.value.toPropertyValue()))

    data class LoginMethodSelected(val provider: LoginProvider) :
        AnalyticsEvent("auth-login_method_selected", mapOf(ProviderKey to provider.value.toPropertyValue()))

    /**
     * Carries only the step helper's two keys; InputInvalid below has the same shape.
     */
    data class CodeEntered(val registrationStep: String, val phoneNumber: String?) :
        AnalyticsEvent("auth-code_entered", step(registrationStep, phoneNumber))

    data class InputInvalid(val registrationStep: String, val phoneNumber: String?) :
        AnalyticsEvent("auth-input_invalid", step(registrationStep, phoneNumber))

    /**
     * Adds actor to the step map. Example: actor "rider", step "code" and a null phone give three
     * keys, with phone_number "". No key repeats, so nothing is replaced by the plus.
     */
    data class ScreenViewed(val actor: String, val registrationStep: String, val phoneNumber: String?) :
        AnalyticsEvent("auth-screen_viewed", step(registrationStep, phoneNumber) + (ActorKey to actor.toPropertyValue()))

    /**
     * Same keys as ScreenViewed under its own event name.
     */
    data class ContinueClicked(val actor: String, val registrationStep: String, val phoneNumber: String?) :
        AnalyticsEvent("auth-continue_clicked", step(registrationStep, phoneNumber) + (ActorKey to actor.toPropertyValue()))

    /**
     * status defaults to null and is then sent as "success", so an event reporting anything else
     * must pass a status explicitly.
     */
    data class VerificationResult(val actor: String, val status: String? = null, val phoneNumber: String?) : AnalyticsEvent(
        "auth-verification_result",
        mapOf(ActorKey to actor.toPropertyValue(), StatusKey to (status ?: "success").toPropertyValue(), PhoneNumberKey to (phoneNumber ?: "").toPropertyValue()),
    )

    /**
     * A null error message is sent as an empty error value.
     */
    data class CodeError(val registrationStep: String, val errorMessage: String?, val phoneNumber: String?) :
        AnalyticsEvent("auth-code_error", step(registrationStep, phoneNumber) + (ErrorKey to (errorMessage ?: "").toPropertyValue()))

    /**
     * Six keys. The source key takes the entry point's sourceValue as it is, with no
     * toPropertyValue conversion, while the nullable country, previous user id and previous source
     * fall back to "".
     */
    data class SignUpCompleted(
        val country: String?,
        val userId: String,
        val source: EntryPoint,
        val codeChannel: String,
        val previousUserId: String?,
        val previousSource: String?,
    ) : AnalyticsEvent(
        "auth-signup_completed",
        mapOf(
            CountryKey to (country ?: "").toPropertyValue(), SourceKey to source.sourceValue, UserIdKey to userId.toPropertyValue(),
            ChannelKey to codeChannel.toPropertyValue(), PreviousUserIdKey to (previousUserId ?: "").toPropertyValue(),
            PreviousSourceKey to (previousSource ?: "").toPropertyValue(),
        ),
    )

    /**
     * The sign-in counterpart of SignUpCompleted, without the user id and code channel keys.
     */
    data class LoginCompleted(val country: String?, val source: EntryPoint, val previousUserId: String?, val previousSource: String?) :
        AnalyticsEvent(
            "auth-login_completed",
            mapOf(
                CountryKey to (country ?: "").toPropertyValue(), SourceKey to source.sourceValue,
                PreviousUserIdKey to (previousUserId ?: "").toPropertyValue(), PreviousSourceKey to (previousSource ?: "").toPropertyValue(),
            ),
        )

    /**
     * AuthUrlCompleted and AuthUrlFailed carry no properties.
     */
    data object AuthUrlCompleted : AnalyticsEvent("auth-auth_url_completed")

    data object AuthUrlFailed : AnalyticsEvent("auth-auth_url_failed")

    /**
     * The failure reason supplies its own key and value pair through toAnalyticsProperty; the
     * email is sent as "" when null.
     */
    data class LoginFailed(val reason: LoginFailureReason, val email: String?) :
        AnalyticsEvent("auth-login_failed", mapOf(reason.toAnalyticsProperty(), EmailKey to (email ?: "").toPropertyValue()))

    // The phone number screen's events.
    data class Result(val result: String, val detail: String? = null) :
        AnalyticsEvent("auth-phone_hint_result", mapOf(StatusKey to result.toPropertyValue(), ErrorKey to (detail ?: "").toPropertyValue()))

    /**
     * Shares its event name with PrivacyPolicyClicked but sends the phone helper's four keys, with
     * country and phone_number empty, instead of source and registration_step.
     */
    data class PolicyLink(val source: String, val sessionId: String?) :
        AnalyticsEvent("auth-privacy_policy_tapped", phone(source, null, null, sessionId))

    /**
     * Pairs with PolicyLink the same way: same event name as TermsClicked, different property set.
     */
    data class TermsLink(val source: String, val sessionId: String?) :
        AnalyticsEvent("auth-terms_of_use_tapped", phone(source, null, null, sessionId))

    /**
     * The source is fixed to "UNKNOWN" and the country left empty; the country prefix is added
     * under country_prefix, "" when null.
     */
    data class SaveFields(val countryPrefix: String?, val phoneNumber: String?, val sessionId: String?) :
        AnalyticsEvent("auth-phone_back_tapped", phone("UNKNOWN", null, phoneNumber, sessionId) + (PrefixKey to (countryPrefix ?: "").toPropertyValue()))

    /**
     * valid is sent as the text "true" or "false", and message goes under error even when the
     * input is valid.
     */
    data class Validation(
        val source: String, val phoneNumber: String?, val country: String?, val valid: Boolean, val message: String, val sessionId: String?,
    ) : AnalyticsEvent(
        "auth-phone_validation",
        phone(source, country, phoneNumber, sessionId) + (ValidKey to valid.toString().toPropertyValue()) + (ErrorKey to message.toPropertyValue()),
    )

    /**
     * Source is fixed to "UNKNOWN"; field goes under its own field key.
     */
    data class VerificationFailure(val field: String, val country: String?, val phoneNumber: String?, val sessionId: String?) :
        AnalyticsEvent("auth-phone_verification_failed", phone("UNKNOWN", country, phoneNumber, sessionId) + (FieldKey to field.toPropertyValue()))

    /**
     * A null reason is sent as an empty error value.
     */
    data class UnknownError(val source: String, val reason: String?, val country: String?, val phoneNumber: String?, val sessionId: String?) :
        AnalyticsEvent("auth-phone_unknown_error", phone(source, country, phoneNumber, sessionId) + (ErrorKey to (reason ?: "").toPropertyValue()))

    /**
     * Only source and session id carry values; country and phone_number are empty.
     */
    data class SubmitFailure(val source: String, val sessionId: String?) :
        AnalyticsEvent("auth-phone_submit_failed", phone(source, null, null, sessionId))

    /**
     * Sends the country with an empty phone number.
     */
    data class Country(val country: String, val source: String, val sessionId: String?) :
        AnalyticsEvent("auth-phone_country_shown", phone(source, country, null, sessionId))

    /**
     * Shares its event name with CountrySelected but builds its properties through the phone
     * helper.
     */
    data class CountryPicked(val country: String, val source: String, val sessionId: String?) :
        AnalyticsEvent("auth-phone_country_picked", phone(source, country, null, sessionId))

    /**
     * The flow id is sent under session_id, as "" when null.
     */
    data class ShowKeyboard(val flow: String, val flowId: String?) :
        AnalyticsEvent("auth-show_keyboard", mapOf(FlowKey to flow.toPropertyValue(), SessionKey to (flowId ?: "").toPropertyValue()))

    // The social phone screen's events; screenNumber and screen name the screen (phone or verification).
    data class AuthReasonError(val source: String, val countryCode: String?, val phoneNumber: String?, val screenNumber: String) :
        AnalyticsEvent("auth-phone_auth_reason_error", phone(source, countryCode, phoneNumber, null) + (StepKey to screenNumber.toPropertyValue()))

    /**
     * Session id is always empty here because the helper gets null; the error code, "" when null,
     * and the screen number under registration_step are added.
     */
    data class SignInFailed(val source: String, val errorCode: String?, val countryCode: String?, val phoneNumber: String?, val screenNumber: String) :
        AnalyticsEvent(
            "auth-phone_sign_in_failed",
            phone(source, countryCode, phoneNumber, null) + (ErrorKey to (errorCode ?: "").toPropertyValue()) + (StepKey to screenNumber.toPropertyValue()),
        )

    /**
     * Only two keys; the screen name goes under registration_step.
     */
    data class PrivacyPolicyClicked(val source: String, val screen: String) :
        AnalyticsEvent("auth-privacy_policy_tapped", mapOf(SourceKey to source.toPropertyValue(), StepKey to screen.toPropertyValue()))

    /**
     * Same two-key shape as PrivacyPolicyClicked.
     */
    data class TermsClicked(val source: String, val screen: String) :
        AnalyticsEvent("auth-terms_of_use_tapped", mapOf(SourceKey to source.toPropertyValue(), StepKey to screen.toPropertyValue()))

    /**
     * Source is fixed to "UNKNOWN", and session id is empty.
     */
    data class PhoneScreenClosed(val countryCode: String?, val phoneNumber: String?, val screenNumber: String) :
        AnalyticsEvent("auth-phone_screen_closed", phone("UNKNOWN", countryCode, phoneNumber, null) + (StepKey to screenNumber.toPropertyValue()))

    /**
     * Two keys, source and the screen under registration_step.
     */
    data class PhoneFieldFocused(val source: String, val screen: String) :
        AnalyticsEvent("auth-phone_field_focused", mapOf(SourceKey to source.toPropertyValue(), StepKey to screen.toPropertyValue()))

    /**
     * Only the country is known at this point, so phone_number and session_id are empty.
     */
    data class PhoneVerificationStarted(val countryCode: String?, val source: String, val screen: String) :
        AnalyticsEvent("auth-phone_verification_started", phone(source, countryCode, null, null) + (StepKey to screen.toPropertyValue()))

    /**
     * Shares its event name with CountryPicked.
     */
    data class CountrySelected(val source: String, val screen: String, val screenNumber: String) :
        AnalyticsEvent("auth-phone_country_picked", mapOf(CountryKey to source.toPropertyValue(), SourceKey to screen.toPropertyValue(), StepKey to screenNumber.toPropertyValue()))

    data object PhoneScreenShown : AnalyticsEvent("auth-phone_hint_dismissed")

    /**
     * Same event name and keys as Result: the first value goes under status, and the reason, or
     * "", under error.
     */
    data class PhoneHintResult(val source: String, val reason: String? = null) :
        AnalyticsEvent("auth-phone_hint_result", mapOf(StatusKey to source.toPropertyValue(), ErrorKey to (reason ?: "").toPropertyValue()))

    /**
     * validFormat is sent as "true" or "false" and the server's verification outcome goes under
     * status; session id is empty.
     */
    data class PhoneNumberSubmitted(
        val source: String, val phoneNumber: String?, val countryCode: String?, val validFormat: Boolean, val serverVerification: String, val screenNumber: String,
    ) : AnalyticsEvent(
        "auth-phone_number_submitted",
        phone(source, countryCode, phoneNumber, null) + (ValidKey to validFormat.toString().toPropertyValue()) +
            (StatusKey to serverVerification.toPropertyValue()) + (StepKey to screenNumber.toPropertyValue()),
    )

    /**
     * Only the registration step is sent.
     */
    data class RecoveryEmailRequested(val registrationStep: String) :
        AnalyticsEvent("auth-recovery_email_requested", mapOf(StepKey to registrationStep.toPropertyValue()))

    /**
     * The button type supplies its own key and value pair through passwordFormButtonTypeProperty.
     */
    data class PasswordButtonClick(val registrationStep: String, val buttonType: FormButtonType) :
        AnalyticsEvent("auth-password_button_click", mapOf(StepKey to registrationStep.toPropertyValue(), buttonType.passwordFormButtonTypeProperty))

    data object BackClicked : AnalyticsEvent("auth-back_clicked")

    /**
     * Sent when the recovery email screen is shown; the email falls back to "".
     */
    data class ScreenAttached(val email: String?) : AnalyticsEvent("auth-recovery_email_shown", mapOf(EmailKey to (email ?: "").toPropertyValue()))

    /**
     * The error text is required; only the email can be null.
     */
    data class SendEmailError(val error: String, val email: String?) :
        AnalyticsEvent("auth-recovery_email_failed", mapOf(ErrorKey to error.toPropertyValue(), EmailKey to (email ?: "").toPropertyValue()))

    data class SendEmailSuccess(val email: String?) : AnalyticsEvent("auth-recovery_email_sent", mapOf(EmailKey to (email ?: "").toPropertyValue()))

    /**
     * The recovery code events from here to RecoveryCodeVerified carry no properties.
     */
    data object RecoveryCodeScreenViewed : AnalyticsEvent("auth-recovery_code_shown")

    data object RecoveryCodeEntered : AnalyticsEvent("auth-recovery_code_entered")

    data object RecoveryCodeInputInvalid : AnalyticsEvent("auth-recovery_code_input_invalid")

    data object RecoveryCodeContinueTapped : AnalyticsEvent("auth-recovery_code_continue")

    data object RecoveryCodeResendTapped : AnalyticsEvent("auth-recovery_code_resend")

    data object RecoveryCodeVerified : AnalyticsEvent("auth-recovery_code_verified")

    /**
     * Example: true is sent as error "connection" and false as error "code".
     */
    data class RecoveryCodeFailed(val isConnectionIssue: Boolean) :
        AnalyticsEvent("auth-recovery_code_failed", mapOf(ErrorKey to (if (isConnectionIssue) "connection" else "code").toPropertyValue()))

    /**
     * The reset password events carry no properties, except ResetFailed.
     */
    data object ScreenOpened : AnalyticsEvent("auth-reset_password_shown")

    data object HelpClicked : AnalyticsEvent("auth-reset_password_help")

    /**
     * The error code is required text, sent as given.
     */
    data class ResetFailed(val errorCode: String) : AnalyticsEvent("auth-reset_password_failed", mapOf(ErrorKey to errorCode.toPropertyValue()))

    data object ResetSucceeded : AnalyticsEvent("auth-reset_password_succeeded")

    /**
     * Adds the entry point's name under source, or "" when there is no entry point.
     */
    data class FormView(val registrationStep: String, val phone: String?, val country: String?, val source: EntryPoint?) :
        AnalyticsEvent("auth-form_viewed", form(registrationStep, phone, country) + (SourceKey to (source?.name ?: "").toPropertyValue()))

    /**
     * FormSubmit and FormSucceeded carry just the form helper's three keys.
     */
    data class FormSubmit(val registrationStep: String, val phone: String?, val country: String?) :
        AnalyticsEvent("auth-form_submit", form(registrationStep, phone, country))

    data class FormSucceeded(val registrationStep: String, val phone: String?, val country: String?) :
        AnalyticsEvent("auth-form_succeeded", form(registrationStep, phone, country))

    /**
     * The required error message is added under error.
     */
    data class FormFailed(val registrationStep: String, val errorMessage: String, val phone: String?, val country: String?) :
        AnalyticsEvent("auth-form_failed", form(registrationStep, phone, country) + (ErrorKey to errorMessage.toPropertyValue()))

    /**
     * Only the registration step is sent.
     */
    data class StartTyping(val registrationStep: String) : AnalyticsEvent("auth-form_start_typing", mapOf(StepKey to registrationStep.toPropertyValue()))

    /**
     * The name form events mirror the form events above, with the same keys and their own event
     * names.
     */
    data class NameFormView(val registrationStep: String, val phone: String?, val country: String?) :
        AnalyticsEvent("auth-name_form_viewed", form(registrationStep, phone, country))

    data class NameFormSubmit(val registrationStep: String, val phone: String?, val country: String?) :
        AnalyticsEvent("auth-name_form_submit", form(registrationStep, phone, country))

    data class NameFormSucceeded(val registrationStep: String, val phone: String?, val country: String?) :
        AnalyticsEvent("auth-name_form_succeeded", form(registrationStep, phone, country))

    /**
     * As FormFailed, under the name form's event name.
     */
    data class NameFormFailed(val registrationStep: String, val errorMessage: String, val phone: String?, val country: String?) :
        AnalyticsEvent("auth-name_form_failed", form(registrationStep, phone, country) + (ErrorKey to errorMessage.toPropertyValue()))

    /**
     * NameShowKeyboard, TermsOfUse and PrivacyPolicy each send only the registration step.
     */
    data class NameShowKeyboard(val registrationStep: String) : AnalyticsEvent("auth-name_form_keyboard", mapOf(StepKey to registrationStep.toPropertyValue()))

    data class TermsOfUse(val registrationStep: String) : AnalyticsEvent("auth-form_terms_of_use", mapOf(StepKey to registrationStep.toPropertyValue()))

    data class PrivacyPolicy(val registrationStep: String) : AnalyticsEvent("auth-form_privacy_policy", mapOf(StepKey to registrationStep.toPropertyValue()))

    /**
     * A null detail is sent as an empty error value.
     */
    data class FlowResult(val result: String, val detail: String?) :
        AnalyticsEvent("auth-hint_flow_result", mapOf(StatusKey to result.toPropertyValue(), ErrorKey to (detail ?: "").toPropertyValue()))

    /**
     * Sends only status; unlike FlowResult, there is no error key.
     */
    data class HintResultEvent(val result: String) : AnalyticsEvent("auth-hint_result", mapOf(StatusKey to result.toPropertyValue()))
}
