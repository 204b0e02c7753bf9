/*
 * Supplies a grant code by returning the API's grantCode stream unchanged.
 */
package app.authorization

import authorization.AuthorizationApi
import io.reactivex.Single

class ApiGrantCodeProvider(
    private val api: AuthorizationApi
) : GrantCodeProvider {
    override fun execute(): Single<String> = api.grantCode
}
