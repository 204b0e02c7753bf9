/*
 * Account kinds, each holding the string sent as its analytics value.
 */
package auth.analytics

enum class AccountType(val value: String) {
    PRIVATE("private"), CORPORATE("cydaza_corp")
}
