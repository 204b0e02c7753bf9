/*
 * Login providers, each holding the string reported as its analytics value.
 */
package auth.analytics

enum class LoginProvider(val value: String) {
    PHONE("cydaza"),
    GOOGLE("google")
}
