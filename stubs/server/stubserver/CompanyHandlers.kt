// Part of the backend stand-in (see StubServer): "My company", the company a rider administers,
// with its users in their activation states (active, pending, disabled) and the links it shares,
// the billing e-mails its invoices go to (one of them the principal one), its data form and its invoices;
// each user's own data form (name and surname).
package stubserver

class CompanyHandlers(private val state: BackendState) {

    /** A company; a non-micro one is managed on the corporate site (externalUsersUrl). */
    data class Company(
        val users: MutableList<CompanyUser> = java.util.concurrent.CopyOnWriteArrayList(),
        var inviteUsersUrl: String? = null,
        var externalUsersUrl: String? = null,
        val billingEmails: MutableList<BillingEmail> = java.util.concurrent.CopyOnWriteArrayList(),
        val info: MutableList<InfoField> = java.util.concurrent.CopyOnWriteArrayList(),
        val invoices: MutableList<Invoice> = java.util.concurrent.CopyOnWriteArrayList(),
    )

    /** One of the company's invoices (date yyyy-MM-dd), its journeys and where its document downloads from. */
    data class Invoice(val id: String, val code: String, val date: String, val journeys: Int, val amount: Float, val currency: String, val receiptUrl: String)

    data class BillingEmail(val email: String, val isPrincipal: Boolean)

    data class InfoField(val key: String, val label: String, var value: String, val required: Boolean = false)

    data class CompanyUser(val id: String, var fullName: String, var role: String, var state: String, var avatarUrl: String? = null)

    fun register(routes: Routes) {
        routes.add("GET", "rider/api/v1/user/micro/users/stats") { stats(it) }
        routes.add("GET", "rider/api/v1/user/micro/users") { users(it) }
        routes.add("PATCH", "rider/api/v1/user/micro/users/{user_id}/state") { setState(it) }
        routes.add("GET", "rider/api/v1/user/micro/billing") { billing(it) }
        routes.add("PATCH", "rider/api/v1/user/micro/billing") { setBillingEmails(it) }
        routes.add("GET", "rider/api/v1/user/micro/account/form") { info(it) }
        routes.add("PATCH", "rider/api/v1/user/micro/account") { setInfo(it) }
        routes.add("GET", "rider/api/v1/user/micro/invoices") { invoices(it) }
        routes.add("GET", "rider/api/v1/user/micro/invoices/{invoice_id}/download") { receipt(it) }
        routes.add("GET", "rider/api/v1/user/micro/users/{user_id}") { userForm(it) }
        routes.add("PATCH", "rider/api/v1/user/micro/users/{user_id}") { setUserForm(it) }
    }

    private fun company(request: Request) = state.userFor(request.bearer())?.let { state.companies[it.id] }

    private fun stats(request: Request): Response {
        val company = company(request) ?: return Response.error(404, "no company")
        val totals = mapOf(
            "current" to company.users.size,
            "active" to company.users.count { it.state == "active" },
            "pending" to company.users.count { it.state == "pending" },
        )
        return Response.data(mapOf("totals" to totals, "invite_users_url" to company.inviteUsersUrl, "external_users_url" to company.externalUsersUrl))
    }

    private fun users(request: Request): Response {
        val company = company(request) ?: return Response.error(404, "no company")
        return Response.data(mapOf("items" to company.users.filter { it.state == request.query["state"] }.map {
            mapOf("id" to it.id, "full_name" to it.fullName, "role" to it.role, "state" to it.state, "avatar_url" to it.avatarUrl)
        }))
    }

    private fun setState(request: Request): Response {
        val company = company(request) ?: return Response.error(404, "no company")
        val user = company.users.find { it.id == request.params["user_id"] } ?: return Response.error(404, "no such user")
        user.state = request.json().get("state")?.asString ?: return Response.error(422, "state missing")
        return Response.noContent()
    }

    private fun billing(request: Request): Response {
        val company = company(request) ?: return Response.error(404, "no company")
        return Response.data(mapOf("form" to null, "emails" to company.billingEmails.map { mapOf("email" to it.email, "is_principal" to it.isPrincipal) }))
    }

    /** Keeps the e-mails sent; they need one principal address and no address twice. */
    private fun setBillingEmails(request: Request): Response {
        val company = company(request) ?: return Response.error(404, "no company")
        val emails = request.json().getAsJsonArray("emails")?.map { it.asJsonObject }
            ?.map { BillingEmail(it.get("email").asString, it.get("is_principal")?.asBoolean ?: false) }
            ?: return Response.error(422, "emails missing")
        if (emails.count { it.isPrincipal } != 1 || emails.distinctBy { it.email }.size != emails.size) return Response.error(422, "invalid emails")
        company.billingEmails.clear()
        company.billingEmails += emails
        return Response.noContent()
    }

    private fun info(request: Request): Response {
        val company = company(request) ?: return Response.error(404, "no company")
        return Response.data(mapOf("form" to mapOf("items" to company.info.map {
            mapOf("key" to it.key, "label" to it.label, "value" to it.value, "required" to it.required)
        })))
    }

    /** Takes the values sent for the form's fields; a required field left empty or an unknown key is refused. */
    private fun setInfo(request: Request): Response {
        val company = company(request) ?: return Response.error(404, "no company")
        val values = request.json().getAsJsonObject("form")?.entrySet()?.associate { it.key to it.value.asString }
            ?: return Response.error(422, "form missing")
        values.forEach { (key, value) ->
            val field = company.info.find { it.key == key } ?: return Response.error(422, "unknown field $key")
            if (field.required && value.isBlank()) return Response.error(422, "$key is required")
        }
        company.info.forEach { field -> values[field.key]?.let { field.value = it } }
        return Response.noContent()
    }

    /** The page asked for (page from 1, per invoices a page) and the count of all the company's invoices. */
    private fun invoices(request: Request): Response {
        val company = company(request) ?: return Response.error(404, "no company")
        val page = request.query["page"]?.toIntOrNull()?.takeIf { it > 0 } ?: 1
        val per = request.query["per"]?.toIntOrNull()?.takeIf { it > 0 } ?: 20
        val items = company.invoices.drop((page - 1) * per).take(per).map {
            mapOf("id" to it.id, "number_of_sales" to it.journeys, "date" to it.date, "code" to it.code,
                "total" to mapOf("formatted" to String.format(java.util.Locale.US, "%.2f %s", it.amount, it.currency), "currency" to it.currency, "amount" to it.amount))
        }
        return Response.data(mapOf("items" to items, "current_page" to page, "total_count" to company.invoices.size))
    }

    private fun receipt(request: Request): Response {
        val company = company(request) ?: return Response.error(404, "no company")
        val invoice = company.invoices.find { it.id == request.params["invoice_id"] } ?: return Response.error(404, "no such invoice")
        return Response.data(mapOf("url" to invoice.receiptUrl))
    }

    /** A user's form: the name and surname of their full name, both required. */
    private fun userForm(request: Request): Response {
        val company = company(request) ?: return Response.error(404, "no company")
        val user = company.users.find { it.id == request.params["user_id"] } ?: return Response.error(404, "no such user")
        val (name, surname) = user.fullName.split(" ", limit = 2).let { it[0] to it.getOrElse(1) { "" } }
        return Response.data(mapOf("form" to mapOf("items" to listOf(
            mapOf("key" to "name", "label" to "Name", "value" to name, "required" to true),
            mapOf("key" to "surname", "label" to "Surname", "value" to surname, "required" to true),
        ))))
    }

    /** Takes the user's name and surname; an empty one or an unknown key is refused. */
    private fun setUserForm(request: Request): Response {
        val company = company(request) ?: return Response.error(404, "no company")
        val user = company.users.find { it.id == request.params["user_id"] } ?: return Response.error(404, "no such user")
        val values = request.json().getAsJsonObject("form")?.entrySet()?.associate { it.key to it.value.asString }
            ?: return Response.error(422, "form missing")
        values.keys.firstOrNull { it != "name" && it != "surname" }?.let { return Response.error(422, "unknown field $it") }
        val name = values["name"] ?: return Response.error(422, "name missing")
        val surname = values["surname"] ?: return Response.error(422, "surname missing")
        if (name.isBlank() || surname.isBlank()) return Response.error(422, "name and surname are required")
        user.fullName = "$name $surname"
        return Response.noContent()
    }
}
