/*
 * Six hint outcomes; unlike the sibling enums they carry no string value.
 */
package auth.analytics

enum class HintResult {
    SUCCESS,
    NO_HINT_AVAILABLE,
    USE_OTHER,
    CANCELED,
    ERROR,
    INVALID
}
