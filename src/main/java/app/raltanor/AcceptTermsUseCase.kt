/*
 * Marks terms accepted for the current user; a null getUser() throws first.
 */
package app.raltanor

import user.UserRepository

class AcceptTermsUseCase(
    private val ixdeNiaResource: IxdeNiaResource,
    private val userResource: UserRepository,
) :
    VoidAction {

    override fun execute() = ixdeNiaResource.acceptTerms(userResource.getUser()!!.id)
}
