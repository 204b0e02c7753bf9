/*
 * Records one banner dismissal through IxdeNiaResource, as a VoidUseCase.
 */
package app.raltanor

class DismissBannerUseCase(
    private val ixdeNiaResource: IxdeNiaResource,
) : VoidUseCase {
    override fun execute() = ixdeNiaResource.dismissBanner()
}
