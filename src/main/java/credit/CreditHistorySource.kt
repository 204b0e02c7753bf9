/*
 * Contract for building the authorized credit history request from an optional source.
 */
package credit

import io.reactivex.Single
import request.AuthorizedRequest

interface CreditHistorySource {
    fun fetch(source: String?): Single<AuthorizedRequest>
}
