/*
 * Exposes the IxdeNiaResource banner count as an IntUseCase.
 */
package app.raltanor

class BannerCountUseCase(
    private val ixdeNiaResource: IxdeNiaResource,
) : IntUseCase {
    override fun execute(): Int = ixdeNiaResource.getBannerCount()
}
