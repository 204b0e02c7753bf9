package authorization

import io.reactivex.Single

/** The authorization API: a new grant code for the signed-in rider on each subscription. */
interface AuthorizationApi {
    val grantCode: Single<String>
}
