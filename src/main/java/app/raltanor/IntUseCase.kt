/*
 * Parameterless Int contract; BannerCountUseCase implements it with the banner count.
 */
package app.raltanor

interface IntUseCase {
    fun execute(): Int
}
