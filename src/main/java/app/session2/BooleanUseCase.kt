/*
 * Contract for a use case that takes no arguments and returns one boolean.
 */
package app.session2

interface BooleanUseCase {
    fun execute(): Boolean
}
