/*
 * Enumerates the entry points the authenticator distinguishes, including UNKNOWN.
 */
package authenticator

enum class EntryPoint {
    CORP_TO_PRIVATE,
    ACCOUNTS,
    DEEPLINK,
    UNKNOWN
}
