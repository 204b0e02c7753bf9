package terms

import io.reactivex.Completable

/** Records that the rider accepted the named terms of use. */
interface TermsOfServiceApi {
    fun accept(name: String): Completable
}
