// Part of the backend stand-in (see StubServer): the sign-in (POST auth/api/authorization). Each
// call carries what the rider has entered; the answer is a session, or the one value still missing
// (a code is sent when the number or email first arrives), or a wrong-credential error.
package stubserver

import kotlin.random.Random

class AuthHandlers(private val state: BackendState) {

    fun register(routes: Routes) {
        routes.add("POST", "auth/api/authorization") { authorize(it.json().entrySet().associate { (k, v) -> k to (if (v.isJsonNull) null else v.asString) }) }
        routes.add("POST", "auth/api/password/recovery") { sendRecoveryCode(it.json().get("email")?.asString) }
        routes.add("POST", "auth/api/password/recovery/check") {
            val body = it.json()
            Response.json(mapOf("valid" to (state.sentCodes[RECOVERY + body.get("email").asString] == body.get("code").asString)))
        }
        routes.add("POST", "auth/api/password/reset") {
            val body = it.json()
            resetPassword(body.get("email").asString, body.get("code").asString, body.get("password").asString)
        }
    }

    private fun authorize(body: Map<String, String?>): Response =
        when (body["mode"]) {
            "email" -> byEmail(body)
            "social" -> byGoogle(body)
            else -> byPhone(body)
        }

    /** A Google account: its own account signs in; an email of a phone account is told to use the phone. */
    private fun byGoogle(body: Map<String, String?>): Response {
        val email = body["email"]
        if (email.isNullOrBlank() || body["social_token"].isNullOrBlank()) return missing("email", "login")
        val user = state.users.values.firstOrNull { it.email.equals(email, true) }
            ?: return missing("mobile", "signup", "email" to email)
        if (user.email !in state.googleAccounts) {
            return Response.json(mapOf("error" to mapOf("code" to "wrong_login_method", "login_method" to "cydaza_private",
                "message" to "This email signs in with its phone number")), 409)
        }
        return session(user, false)
    }

    private fun byPhone(body: Map<String, String?>): Response {
        val prefix = body["mobile_cc"]
        val number = body["mobile_num"]
        if (prefix.isNullOrBlank() || number.isNullOrBlank()) return missing("mobile", "login")
        val user = state.userByPhone(prefix, number)
        val flow = if (user == null) "signup" else "login"
        val code = body["verification_code"]
        if (code == null || body["resend_code"] == "true") {
            state.sentCodes[prefix + number] = newCode()
            return missing("verification_code", flow, "code_channel" to (body["code_channel"] ?: "sms"), "resend_after" to state.resendAfterSeconds)
        }
        if (state.sentCodes[prefix + number] != code) return wrong("verification_code", "The code is not right")
        val signedIn = user ?: run {
            val name = listOfNotNull(body["first_name"], body["last_name"]).joinToString(" ")
            if (name.isBlank()) return missing("name", flow)
            val email = body["email"] ?: return missing("email", flow)
            state.createUser(name, email, prefix, number)
        }
        state.sentCodes.remove(prefix + number)
        signedIn.mobileVerified = true
        return session(signedIn, user == null)
    }

    private fun byEmail(body: Map<String, String?>): Response {
        val email = body["email"]
        if (email.isNullOrBlank()) return missing("email", "login")
        val user = state.users.values.firstOrNull { it.email.equals(email, true) }
            ?: return missing("mobile", "signup", "email" to email)
        val password = body["password"]
        val code = body["email_code"]
        return when {
            password != null -> if (state.passwords[user.email] == password) session(user, false) else wrong("password", "The password is not right")
            code != null -> if (state.sentCodes[user.email] == code) session(user, false).also { state.sentCodes.remove(user.email) }
                else wrong("email_code", "The code is not right")
            state.passwords.containsKey(user.email) -> missing("password", "login", "email" to email)
            else -> {
                state.sentCodes[user.email] = newCode()
                missing("email_code", "login", "email" to email)
            }
        }
    }

    /** Password recovery: the account's email gets a code, kept under RECOVERY + email. */
    private fun sendRecoveryCode(email: String?): Response {
        val user = state.users.values.firstOrNull { it.email.equals(email, true) }
            ?: return Response.json(mapOf("errors" to mapOf("email" to "No account has this email")), 422)
        state.sentCodes[RECOVERY + email] = newCode()
        return Response.json(mapOf("status" to "sent", "user_id" to user.id))
    }

    private fun resetPassword(email: String, code: String, password: String): Response {
        val user = state.users.values.firstOrNull { it.email.equals(email, true) }
        if (user == null || state.sentCodes[RECOVERY + email] != code) return Response.error(401, "The recovery code is not right")
        if (password.length < 6) return Response.json(mapOf("errors" to mapOf("password" to "At least 6 characters")), 422)
        state.sentCodes.remove(RECOVERY + email)
        state.passwords[user.email] = password
        return Response.noContent()
    }

    private fun newCode() = "%06d".format(Random.nextInt(1000000))

    private fun session(user: BackendState.User, signup: Boolean): Response {
        val session = state.openSession(user)
        val names = user.name.split(" ", limit = 2)
        return Response.json(mapOf(
            "access_token" to session.accessToken, "refresh_token" to session.refreshToken, "user_id" to user.id, "signup" to signup,
            "user" to mapOf("id" to user.id, "name" to names.first(), "surname" to names.getOrElse(1) { "" }, "email" to user.email,
                "mobile_cc" to user.mobileCountryCode, "mobile_num" to user.mobileNumber),
            "pending_actions" to if (user.mobileVerified) emptyList() else listOf("update_mobile"),
        ))
    }

    private fun missing(field: String, flow: String, vararg extra: Pair<String, Any>) =
        Response.json(mapOf("error" to mapOf("code" to "missing_field", "field" to field, "flow" to flow) + extra), 422)

    private fun wrong(field: String, message: String) =
        Response.json(mapOf("error" to mapOf("code" to "wrong_credential", "field" to field, "message" to message)), 401)

    private companion object {
        const val RECOVERY = "recovery:"
    }
}
