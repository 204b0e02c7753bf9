/*
 * Auth screens, each paired with the screen name string it reports.
 */
package auth.analytics

enum class AuthScreen(val value: String) {
    PHONE_SOCIAL("app-auth_access_method_view"),
    PHONE_VERIFICATION("auth_phone_verification_number_view")
}
