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
import auth.analytics.AuthPropertyKey.UserIdKey
import authenticator.EntryPoint

/** The sign-in's analytics events. */
sealed class AnalyticsEvent(name: String, properties: Map<AnalyticsPropertyKey, PropertyValue<*>> = emptyMap()) :
    TrackedEvent(name, properties) {

    private companion object {
        fun step(registrationStep: String, phoneNumber: String?) =
            mapOf(StepKey to registrationStep.toPropertyValue(), PhoneNumberKey to (phoneNumber ?: "").toPropertyValue())
    }

    data object WelcomeShown : AnalyticsEvent("auth-welcome_shown")

    data object EmailLoginTapped : AnalyticsEvent("auth-email_login_tapped")

    data object CallComplete : AnalyticsEvent("auth-call_complete")

    data class LoginMethodTapped(val provider: String) :
        AnalyticsEvent("auth-login_method_tapped", mapOf(ProviderKey to provider.toPropertyValue()))

    data class AccountTypeSelected(val accountType: AccountType) :
        AnalyticsEvent("auth-account_type_selected", mapOf(AccountTypeKey to accountType.value.toPropertyValue()))

    data class GoogleLoginTapped(val provider: String, val previousSource: String, val previousScreen: String) : AnalyticsEvent(
        "auth-google_login_tapped",
        mapOf(ProviderKey to provider.toPropertyValue(), PreviousSourceKey to previousSource.toPropertyValue(), PreviousScreenKey to previousScreen.toPropertyValue()),
    )

    data class InvalidMethodShown(val provider: LoginProvider) :
        AnalyticsEvent("auth-invalid_method_shown", mapOf(ProviderKey to provider.value.toPropertyValue()))

    data class LoginMethodSelected(val provider: LoginProvider) :
        AnalyticsEvent("auth-login_method_selected", mapOf(ProviderKey to provider.value.toPropertyValue()))

    data class CodeEntered(val registrationStep: String, val phoneNumber: String?) :
        AnalyticsEvent("auth-code_entered", step(registrationStep, phoneNumber))

    data class InputInvalid(val registrationStep: String, val phoneNumber: String?) :
        AnalyticsEvent("auth-input_invalid", step(registrationStep, phoneNumber))

    data class ScreenViewed(val actor: String, val registrationStep: String, val phoneNumber: String?) :
        AnalyticsEvent("auth-screen_viewed", step(registrationStep, phoneNumber) + (ActorKey to actor.toPropertyValue()))

    data class ContinueClicked(val actor: String, val registrationStep: String, val phoneNumber: String?) :
        AnalyticsEvent("auth-continue_clicked", step(registrationStep, phoneNumber) + (ActorKey to actor.toPropertyValue()))

    data class VerificationResult(val actor: String, val status: String? = null, val phoneNumber: String?) : AnalyticsEvent(
        "auth-verification_result",
        mapOf(ActorKey to actor.toPropertyValue(), StatusKey to (status ?: "success").toPropertyValue(), PhoneNumberKey to (phoneNumber ?: "").toPropertyValue()),
    )

    data class CodeError(val registrationStep: String, val errorMessage: String?, val phoneNumber: String?) :
        AnalyticsEvent("auth-code_error", step(registrationStep, phoneNumber) + (ErrorKey to (errorMessage ?: "").toPropertyValue()))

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

    data class LoginCompleted(val country: String?, val source: EntryPoint, val previousUserId: String?, val previousSource: String?) :
        AnalyticsEvent(
            "auth-login_completed",
            mapOf(
                CountryKey to (country ?: "").toPropertyValue(), SourceKey to source.sourceValue,
                PreviousUserIdKey to (previousUserId ?: "").toPropertyValue(), PreviousSourceKey to (previousSource ?: "").toPropertyValue(),
            ),
        )

    data object AuthUrlCompleted : AnalyticsEvent("auth-auth_url_completed")

    data object AuthUrlFailed : AnalyticsEvent("auth-auth_url_failed")

    data class LoginFailed(val reason: LoginFailureReason, val email: String?) :
        AnalyticsEvent("auth-login_failed", mapOf(reason.toAnalyticsProperty(), EmailKey to (email ?: "").toPropertyValue()))
}
