package app.support.route

import environment.Environment2
import user.AppUserResource

/**
 * Help pages live under the environment's host at support/<route path>. A route without a scope
 * takes the current user's: corporate for a company account, rider otherwise. Parameter values are
 * sent as they are given (SuccessCallbackParam's are already encoded).
 */
class HelpInAppUrlBuilder(
    private val appUserResource: AppUserResource,
    private val environment: Environment2
) : SupportUrlBuilder {

    override fun buildUrl(route: Route2, scopeParams: List<Param>): String {
        val scope = route.scope ?: Scope.forCorporate(appUserResource.getCurrentUser()?.isCompany == true)
        val params = listOf("scope" to scope.name) + (route.params + scopeParams).map { it.key to it.value }
        val query = params.joinToString("&") { (key, value) -> "$key=$value" }
        return "${environment.baseUrl()}support${route.path.orEmpty()}?$query"
    }
}
