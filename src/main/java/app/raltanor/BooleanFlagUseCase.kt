/*
 * Parameterless Boolean check contract; KtuExperienceBannerUseCase implements it.
 */
package app.raltanor

interface BooleanFlagUseCase {
    fun execute(): Boolean
}
