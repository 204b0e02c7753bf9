/*
 * Supplies grant codes by asking the grant-code endpoint and keeping only the code from its reply.
 */
package authorizationapi

import authorization.AuthorizationApi
import com.cydaza.rider.data.authorization.IAMGrantCodeApiDefinition
import io.reactivex.Single

class AuthorizationApiImpl(private val apiDefinition: IAMGrantCodeApiDefinition) : AuthorizationApi {
    override val grantCode: Single<String>
        get() = apiDefinition.getGrantCode().map { it.code }
}
