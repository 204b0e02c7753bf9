package app.authorization

import authorization.AuthorizationApi
import be0.a0_2

class ApiGrantCodeProvider(
    private val api: AuthorizationApi
) : GrantCodeProvider {
    /**
     * Reads api.grantCode again on each call instead of keeping the first value.
     */
    override fun execute(): a0_2<String> = api.grantCode
}
