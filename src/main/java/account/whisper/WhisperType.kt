/*
 * Kinds of account whisper; the provider lists CASH_ADDED before CORPORATE or PRIVATE.
 */
package account.whisper

enum class WhisperType {
    PRIVATE,
    CORPORATE,
    CASH_ADDED
}
