/*
 * Picks which screen openFirstStep installs as the root of the authentication flow.
 */
package authenticator

enum class FirstStep {
    WELCOME_VIEW,
    MOBILE_FLOW,
    CORPORATE_FLOW
}
