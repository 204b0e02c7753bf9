/*
 * Parameterless Boolean contract; TermsAcceptedUseCase implements it for terms acceptance.
 */
package app.raltanor

interface BooleanUseCase {
    fun execute(): Boolean
}
