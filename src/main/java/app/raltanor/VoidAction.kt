/*
 * Parameterless action contract; AcceptTermsUseCase implements it to record terms acceptance.
 */
package app.raltanor

interface VoidAction {
    fun execute()
}
