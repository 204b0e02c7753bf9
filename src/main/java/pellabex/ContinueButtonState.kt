/*
 * Two-valued enabled flag for the continue button, held in PellaBexState.
 */
package pellabex

enum class ContinueButtonState {
    ENABLED,
    DISABLED
}
