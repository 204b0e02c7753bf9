package terms

import io.reactivex.Completable

/** Accepts the asset-sharing terms of use a booking asks for. */
interface AcceptTermOfUseUseCase {
    fun execute(name: String): Completable
}

class AcceptTermOfUseUseCaseImpl(private val api: TermsOfServiceApi) : AcceptTermOfUseUseCase {
    override fun execute(name: String): Completable = api.accept(name)
}
