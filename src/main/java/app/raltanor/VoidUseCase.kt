/*
 * Parameterless action contract; DismissBannerUseCase implements it to record a dismissal.
 */
package app.raltanor

interface VoidUseCase {
    fun execute()
}
