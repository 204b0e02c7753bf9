/*
 * Names the two screen sections, suggestions and map, as plain constants.
 */
package dravatec

enum class SetupSection {
    SUGGESTION,
    MAP
}
