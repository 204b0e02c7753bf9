// Part of the backend stand-in (see StubServer): users, sessions and phone codes (the login jobs).
package stubserver

import kotlin.random.Random

class SessionHandlers(private val state: BackendState) {

    fun register(routes: Routes) {
        routes.add("GET", "rider/api/user") { currentUser(it) }
        routes.add("DELETE", "auth/api/authorization") { logout(it) }
        routes.add("POST", "rider/api/user/refresh_token") { refresh(it) }
        routes.add("POST", "rider/api/user/mobile_verification/validate") { sendCode(it) }
        routes.add("POST", "rider/api/user/mobile_verification/verify") { verifyCode(it) }
        routes.add("GET", "rider/api/v1/authorization/grant-code") { grantCode(it) }
    }

    /**
     * The app reads this answer two ways: the signed-in client as the bare user
     * (CurrentUserApiDefinition) and the session check of the start inside the API's envelope
     * (PublicUserRetrievalApiDefinition: ApiResponse, the user under "data"); the user comes both ways.
     */
    private fun currentUser(request: Request): Response {
        val user = state.userFor(request.bearer()) ?: return Response.error(401, "unauthorized")
        // With the payment method the rider pays with (their wallet's default) and any debt pending, as the profile's answer has it.
        val json = userJson(user) + ("current_payment_method_id" to state.wallets[user.id]?.defaultId) +
            ("payment_method" to paymentMethodJson(state.wallets[user.id])) + ("payment_debt" to paymentDebtJson(state.wallets[user.id]))
        return Response.json(json + ("data" to json))
    }

    private fun logout(request: Request): Response =
        if (request.bearer()?.let { state.sessions.remove(it) } != null) Response.noContent()
        else Response.error(401, "unauthorized")

    private fun refresh(request: Request): Response {
        val body = request.json()
        val token = (body.get("refresh_token") ?: body.get("refreshToken"))?.asString
        val old = state.sessions.values.firstOrNull { it.refreshToken == token }
            ?: return Response.error(401, "invalid refresh token")
        state.sessions.remove(old.accessToken)
        val session = state.openSession(state.users.getValue(old.userId))
        return Response.data(tokens(session))
    }

    /** Sends a new code to the number; the number must belong to the caller when one is signed in. */
    private fun sendCode(request: Request): Response {
        val body = request.json()
        val countryCode = body.get("country_code")?.asString
        val number = body.get("mobile_number")?.asString
        if (countryCode.isNullOrBlank() || number.isNullOrBlank()) return Response.error(422, "mobile number required")
        state.sentCodes[countryCode + number] = "%06d".format(Random.nextInt(1000000))
        return Response.noContent()
    }

    /** The code sent to the number verifies it: its owner's number, and a later profile change to it. */
    private fun verifyCode(request: Request): Response {
        val body = request.json()
        val phone = body.get("country_code")?.asString + body.get("mobile_number")?.asString
        val code = body.get("code")?.asString
        if (code == null || state.sentCodes[phone] != code) return Response.error(422, "invalid code")
        state.sentCodes.remove(phone)
        state.verifiedPhones += BackendState.phoneKey(body.get("country_code").asString, body.get("mobile_number").asString)
        val user = state.userFor(request.bearer())
            ?: state.users.values.firstOrNull { it.mobileCountryCode + it.mobileNumber == phone }
        user?.mobileVerified = true
        return Response.noContent()
    }

    private fun grantCode(request: Request): Response {
        val user = state.userFor(request.bearer()) ?: return Response.error(401, "unauthorized")
        val code = state.newId().also { state.grantCodes[it] = user.id }
        return Response.json(mapOf("code" to code))
    }

    companion object {
        fun tokens(session: BackendState.Session) = mapOf(
            "access_token" to session.accessToken,
            "refresh_token" to session.refreshToken,
            "token_type" to "Bearer",
            "expires_in" to 3600,
        )

        /** The method a rider pays with (their wallet's default): its gateway and status, and its title as the payment list sends it. */
        fun paymentMethodJson(wallet: PaymentHandlers.Wallet?) = wallet?.methods?.firstOrNull { it.id == wallet.defaultId }?.let {
            mapOf("id" to it.id, "gateway_type" to it.gatewayType, "status" to it.status, "title" to it.title)
        }

        /** The debt a rider's wallet holds, if any (cents). */
        fun paymentDebtJson(wallet: PaymentHandlers.Wallet?) = wallet?.debtCents?.takeIf { it > 0 }?.let {
            mapOf("amount" to it, "currency" to "EUR", "amount_formatted" to "%d.%02d €".format(it / 100, it % 100))
        }

        fun userJson(user: BackendState.User) = mapOf(
            "id" to user.id,
            "name" to user.name,
            "email" to user.email,
            "mobile_cc" to user.mobileCountryCode,
            "mobile_num" to user.mobileNumber,
            "mobile_verified" to user.mobileVerified,
            "surname" to user.surname,
            "home_address" to user.homeAddress,
            "avatar_url" to user.avatarUrl,
            "national_id_number" to user.nationalId,
            "national_id_name" to user.nationalIdName,
            "notifications_subscription" to user.notifications,
            "invitations_enabled" to true,
            "loyalty_program" to user.loyaltyCardNumber?.let { mapOf("card_number" to it, "program_id" to user.loyaltyProgramId) },
            "has_work_profile" to (user.workProfile != null),
            "has_fiscal_data" to (user.workProfile?.invoiceAddressName != null),
            "work_profile" to user.workProfile?.let { mapOf("default_invoice_address_name" to it.invoiceAddressName, "reports_frequency" to it.reportsFrequency, "default_invoice_address_id" to user.id) },
        )
    }
}
