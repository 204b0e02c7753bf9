// Part of the backend stand-in (see StubServer): the rider's profile (PATCH rider/api/user), which
// changes the profile's fields (the trusted contact among them) or, when the body carries a new
// password, the password; the account menu's hidden entries (GET rider/api/v2/menus/sidebar); and
// the rider's work profile, created by POST rider/api/user/work_profile and changed by PATCH, and its
// invoices (GET rider/api/v1/user/work_profile/invoices, a page at a time) with their receipts; its
// tax details form (GET rider/api/user/work_profile/forms/{id}, checked by POST), whose values the
// PATCH saves.
package stubserver

import com.google.gson.JsonObject

class ProfileHandlers(private val state: BackendState) {

    fun register(routes: Routes) {
        routes.add("PATCH", "rider/api/user") { patchUser(it) }
        routes.add("GET", "rider/api/user/profile") { profile(it) }
        routes.add("GET", "rider/api/v2/menus/sidebar") { sidebar(it) }
        routes.add("POST", "rider/api/user/work_profile") { createWorkProfile(it) }
        routes.add("PATCH", "rider/api/user/work_profile") { updateWorkProfile(it) }
        routes.add("GET", "rider/api/v1/user/work_profile/invoices") { workProfileInvoices(it) }
        routes.add("GET", "rider/api/v1/user/work_profile/invoices/{invoice_id}/download") { workProfileReceipt(it) }
        routes.add("GET", "rider/api/user/work_profile/forms/{invoice_address_id}") { fiscalDataForm(it) }
        routes.add("POST", "rider/api/user/work_profile/forms/{invoice_address_id}") { checkFiscalDataForm(it) }
    }

    /** The tax details form with the values saved for the rider. */
    private fun fiscalDataForm(request: Request): Response {
        val user = state.userFor(request.bearer()) ?: return Response.error(401, "unauthorized")
        return Response.data(mapOf("form" to fiscalForm(state.workProfileFiscalData[user.id].orEmpty())))
    }

    /** Checks the tax details sent (every field is required) and gives the form back with them. */
    private fun checkFiscalDataForm(request: Request): Response {
        state.userFor(request.bearer()) ?: return Response.error(401, "unauthorized")
        val items = request.json().getAsJsonObject("form")?.getAsJsonArray("items") ?: return Response.error(400, "no form")
        val values = items.map { it.asJsonObject }.associate { it.get("key").asString to it.get("value").asString }
        FISCAL_FIELDS.firstOrNull { (key, _) -> values[key].isNullOrBlank() }?.let { (key, label) -> return fieldErrors(listOf(key to "$label is required")) }
        return Response.data(mapOf("form" to fiscalForm(values)))
    }

    private fun fiscalForm(values: Map<String, String>) = mapOf(
        "title" to "Tax details",
        "description" to "Your company's details for the invoices",
        "items" to FISCAL_FIELDS.map { (key, label) -> mapOf("key" to key, "label" to label, "value" to values[key].orEmpty(), "required" to true, "editable" to true) },
    )

    /** The page asked for (page from 1, per invoices a page) of the rider's work profile invoices, and the count of all. */
    private fun workProfileInvoices(request: Request): Response {
        val user = state.userFor(request.bearer()) ?: return Response.error(401, "unauthorized")
        val invoices = state.workProfileInvoices[user.id].orEmpty()
        val page = request.query["page"]?.toIntOrNull()?.takeIf { it > 0 } ?: 1
        val per = request.query["per"]?.toIntOrNull()?.takeIf { it > 0 } ?: 20
        val items = invoices.drop((page - 1) * per).take(per)
            .map { mapOf("id" to it.id, "date" to it.date, "code" to it.code, "number_of_journeys" to it.journeys) }
        return Response.data(mapOf("invoices" to mapOf("invoices" to items, "total" to invoices.size)))
    }

    /** Where one of the rider's work profile invoices downloads from (404 for one not theirs). */
    private fun workProfileReceipt(request: Request): Response {
        val user = state.userFor(request.bearer()) ?: return Response.error(401, "unauthorized")
        val invoice = state.workProfileInvoices[user.id]?.find { it.id == request.params["invoice_id"] }
            ?: return Response.error(404, "no such invoice")
        return Response.data(mapOf("url" to invoice.receiptUrl))
    }

    /** Changes the rider's work profile: the reports frequency, weekly or monthly. */
    private fun updateWorkProfile(request: Request): Response {
        val user = state.userFor(request.bearer()) ?: return Response.error(401, "unauthorized")
        val workProfile = user.workProfile ?: return Response.error(404, "no work profile")
        val frequency = request.json().string("reports_frequency")
        if (frequency != null && frequency !in listOf("weekly", "monthly")) return fieldErrors(listOf("reports_frequency" to "Unknown frequency"))
        frequency?.let { workProfile.reportsFrequency = it }
        val fiscalData = FISCAL_FIELDS.mapNotNull { (key, _) -> request.json().string(key)?.let { key to it } }.toMap()
        if (fiscalData.isNotEmpty()) {
            state.workProfileFiscalData.getOrPut(user.id) { mutableMapOf() }.putAll(fiscalData)
            fiscalData["company_name"]?.let { workProfile.invoiceAddressName = it }
        }
        return Response.noContent()
    }

    /** A rider has one work profile: creating it again keeps the one they have. */
    private fun createWorkProfile(request: Request): Response {
        val user = state.userFor(request.bearer()) ?: return Response.error(401, "unauthorized")
        if (user.workProfile == null) user.workProfile = BackendState.WorkProfile()
        return Response.noContent()
    }

    /** The user, the phone prefixes (the user's own first) and the airline programmes offered. */
    private fun profile(request: Request): Response {
        val user = state.userFor(request.bearer()) ?: return Response.error(401, "unauthorized")
        return Response.data(mapOf(
            "user" to userJson(user),
            "mobile_data" to StartHandlers.mobileData(user.mobileCountryCode),
            "loyalty_programs" to LOYALTY_PROGRAMS.map { (id, name) -> mapOf("id" to id, "name" to name) },
        ))
    }

    /** The account menu: no server-made entries here, and the ids of the entries hidden for the rider. */
    private fun sidebar(request: Request): Response {
        val user = state.userFor(request.bearer()) ?: return Response.error(401, "unauthorized")
        return Response.data(mapOf("items" to emptyList<Any>(), "hidden_items" to state.hiddenMenuItems[user.id].orEmpty().toList()))
    }

    private fun patchUser(request: Request): Response {
        val user = state.userFor(request.bearer()) ?: return Response.error(401, "unauthorized")
        val body = request.json()
        return if (body.has("password")) changePassword(user, body) else updateProfile(user, body)
    }

    /** The current password must match the one set (an account with none has none to give). */
    private fun changePassword(user: BackendState.User, body: JsonObject): Response {
        val current = body.string("current_password")
        val password = body.string("password").orEmpty()
        val errors = mutableListOf<Pair<String, String>>()
        if (state.passwords[user.email] != null && state.passwords[user.email] != current) {
            errors += "current_password" to "The current password is not right"
        }
        if (password.length < 8) errors += "password" to "The password needs at least 8 characters"
        if (password != body.string("password_confirmation")) errors += "password_confirmation" to "The passwords do not match"
        if (errors.isNotEmpty()) return fieldErrors(errors)
        state.passwords[user.email] = password
        return Response.noContent()
    }

    /** Takes the fields sent; a blank name or an email another rider has is refused. */
    private fun updateProfile(user: BackendState.User, body: JsonObject): Response {
        val email = body.string("email") ?: user.email
        val errors = mutableListOf<Pair<String, String>>()
        if (body.has("name") && body.string("name").isNullOrBlank()) errors += "name" to "The name is required"
        if (state.users.values.any { it.id != user.id && it.email.equals(email, ignoreCase = true) }) {
            errors += "email" to "The email is taken"
        }
        val loyalty = body.get("loyalty_program")?.takeUnless { it.isJsonNull }?.asJsonObject
        val programId = loyalty?.string("program_id")
        if (programId != null && LOYALTY_PROGRAMS.none { it.first == programId }) errors += "loyalty_program" to "Unknown programme"
        val paymentMethodId = body.string("current_payment_method_id")
        val wallet = state.wallets[user.id]
        if (paymentMethodId != null && paymentMethodId != wallet?.defaultId && wallet?.methods?.none { it.id == paymentMethodId } != false) {
            errors += "current_payment_method_id" to "Unknown payment method"
        }
        val nationalId = body.string("national_id_number")
        if (nationalId != null && nationalId != user.nationalId && user.nationalIdName == "DNI" && !isDni(nationalId)) {
            errors += "national_id_number" to "This is not a valid DNI"
        }
        if (errors.isNotEmpty()) return fieldErrors(errors)
        if (body.has("loyalty_program")) {
            user.loyaltyProgramId = programId
            user.loyaltyCardNumber = loyalty?.string("card_number")?.takeIf { programId != null }
        }
        state.passwords.remove(user.email)?.let { state.passwords[email] = it }
        user.email = email
        body.string("name")?.let { user.name = it }
        body.string("surname")?.let { user.surname = it }
        body.string("mobile_cc")?.let { user.mobileCountryCode = it }
        body.string("mobile_num")?.let {
            if (it != user.mobileNumber) user.mobileVerified = BackendState.phoneKey(user.mobileCountryCode, it) in state.verifiedPhones
            user.mobileNumber = it
        }
        if (body.has("home_address")) user.homeAddress = body.string("home_address")
        if (body.has("avatar_url")) user.avatarUrl = body.string("avatar_url")
        if (body.has("national_id_number")) user.nationalId = body.string("national_id_number")
        // The trusted contact: one with no name removes it.
        body.get("trusted_contact")?.takeIf { it.isJsonObject }?.asJsonObject?.let { contact ->
            if (contact.string("name") == null) state.trustedContacts.remove(user.id)
            else state.trustedContacts[user.id] = contact.keySet().associateWith { contact.string(it) }
        }
        body.string("notifications_subscription")?.let { user.notifications = it }
        // The method chosen becomes the rider's default one.
        if (paymentMethodId != null) wallet?.defaultId = paymentMethodId
        return Response.json(userJson(user))
    }

    /** The user with the payment method they pay with (their wallet's default) and any debt pending. */
    private fun userJson(user: BackendState.User) =
        SessionHandlers.userJson(user) + ("current_payment_method_id" to state.wallets[user.id]?.defaultId) +
            ("payment_method" to SessionHandlers.paymentMethodJson(state.wallets[user.id])) +
            ("payment_debt" to SessionHandlers.paymentDebtJson(state.wallets[user.id])) +
            ("trusted_contact" to state.trustedContacts[user.id])

    companion object {
        val LOYALTY_PROGRAMS = listOf("iberia_plus" to "Iberia Plus", "flying_blue" to "Flying Blue", "avianca_lifemiles" to "LifeMiles")

        /** The work profile's tax details, key to label. */
        val FISCAL_FIELDS = listOf("company_name" to "Company name", "tax_id" to "Tax ID", "fiscal_address" to "Fiscal address")
    }

    /** Eight digits and the letter their remainder by 23 gives. */
    private fun isDni(id: String): Boolean {
        val match = Regex("([0-9]{8})([A-Z])").matchEntire(id.uppercase()) ?: return false
        return "TRWAGMYFPDXBNJZSQVHLCKE"[match.groupValues[1].toInt() % 23] == match.groupValues[2][0]
    }

    private fun JsonObject.string(name: String): String? = get(name)?.takeUnless { it.isJsonNull }?.asString

    private fun fieldErrors(errors: List<Pair<String, String>>) =
        Response.json(mapOf("errors" to errors.map { (field, message) -> mapOf("field" to field, "message" to message) }), 422)
}
