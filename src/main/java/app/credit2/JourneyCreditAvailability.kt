/*
 * Possible outcomes of the journey credit check, from fully available to hidden.
 */
package app.credit2

enum class JourneyCreditAvailability {
    AVAILABLE,
    NOT_AVAILABLE_FOR_JOURNEY,
    ONLY_TOGGLE,
    HIDDEN
}
