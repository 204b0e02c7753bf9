/*
 * Reports whether the current user accepted the terms; a null getUser() throws instead of
 * answering false.
 */
package app.raltanor

import user.UserRepository

class TermsAcceptedUseCase(
    private val ixdeNiaResource: IxdeNiaResource,
    private val userResource: UserRepository,
) :
    BooleanUseCase {

    override fun execute(): Boolean =
        ixdeNiaResource.hasAcceptedTerms(userResource.getUser()!!.id)
}
