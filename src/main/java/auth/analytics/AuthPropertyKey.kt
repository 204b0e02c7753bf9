/*
 * Holds the property names that the sign-in analytics events send; each key wraps the exact name
 * that reaches analytics. Events pick keys from here and pair them with their values.
 */
package auth.analytics

import analytics3.AnalyticsPropertyKey

/** The property names of the sign-in's analytics events. */
object AuthPropertyKey {
    /**
     * FailureKey ("failure_reason") and FailReasonKey ("fail_reason") are distinct names and are
     * not interchangeable.
     */
    val FailureKey = AnalyticsPropertyKey("failure_reason")
    val ProviderKey = AnalyticsPropertyKey("provider")
    val AccountTypeKey = AnalyticsPropertyKey("account_type")
    val EmailKey = AnalyticsPropertyKey("email")
    val PreviousSourceKey = AnalyticsPropertyKey("previous_source")
    val PreviousScreenKey = AnalyticsPropertyKey("previous_screen")
    val ActorKey = AnalyticsPropertyKey("actor")
    /**
     * Also carries screen names and screen numbers on the phone screens' events.
     */
    val StepKey = AnalyticsPropertyKey("registration_step")
    val PhoneNumberKey = AnalyticsPropertyKey("phone_number")
    val StatusKey = AnalyticsPropertyKey("status")
    /**
     * Holds error messages, error codes, failure reasons and validation messages alike.
     */
    val ErrorKey = AnalyticsPropertyKey("error")
    val CountryKey = AnalyticsPropertyKey("country")
    val DeeplinkKey = AnalyticsPropertyKey("deeplink")
    val EntryPointKey = AnalyticsPropertyKey("entry_point")
    val FailReasonKey = AnalyticsPropertyKey("fail_reason")
    val FlowKey = AnalyticsPropertyKey("flow")
    val IamFlowKey = AnalyticsPropertyKey("iam_flow")
    val LoginMethodKey = AnalyticsPropertyKey("login_method")
    val NewChannelKey = AnalyticsPropertyKey("new_channel")
    val PasswordButtonTypeKey = AnalyticsPropertyKey("password_button_type")
    val PhoneCodeProviderKey = AnalyticsPropertyKey("phone_code_provider")
    val UserTypeKey = AnalyticsPropertyKey("user_type")
    val ValidKey = AnalyticsPropertyKey("valid")
    val SourceKey = AnalyticsPropertyKey("source")
    val UserIdKey = AnalyticsPropertyKey("user_id")
    val ChannelKey = AnalyticsPropertyKey("channel")
    val PreviousUserIdKey = AnalyticsPropertyKey("previous_user_id")
    /**
     * Also carries the flow id of ShowKeyboard.
     */
    val SessionKey = AnalyticsPropertyKey("session_id")
    val PrefixKey = AnalyticsPropertyKey("country_prefix")
    val FieldKey = AnalyticsPropertyKey("field")
}
