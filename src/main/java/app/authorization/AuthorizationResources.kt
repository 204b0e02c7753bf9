/*
 * Groups the app and general authorization resources into one AuthorizationBundle that exposes
 * both.
 */
package app.authorization

import authorization.AppAuthorizationResource
import authorization.AuthorizationResource

class AuthorizationResources(
    val appAuthorizationResource: AppAuthorizationResource,
    val authorizationResource: AuthorizationResource
) : AuthorizationBundle
