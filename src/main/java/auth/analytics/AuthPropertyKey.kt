package auth.analytics

import analytics3.AnalyticsPropertyKey

/** The property names of the sign-in's analytics events. */
object AuthPropertyKey {
    val FailureKey = AnalyticsPropertyKey("failure_reason")
    val ProviderKey = AnalyticsPropertyKey("provider")
    val AccountTypeKey = AnalyticsPropertyKey("account_type")
    val EmailKey = AnalyticsPropertyKey("email")
    val PreviousSourceKey = AnalyticsPropertyKey("previous_source")
    val PreviousScreenKey = AnalyticsPropertyKey("previous_screen")
    val ActorKey = AnalyticsPropertyKey("actor")
    val StepKey = AnalyticsPropertyKey("registration_step")
    val PhoneNumberKey = AnalyticsPropertyKey("phone_number")
    val StatusKey = AnalyticsPropertyKey("status")
    val ErrorKey = AnalyticsPropertyKey("error")
}
