// Part of the backend stand-in (see StubServer): the rider's vouchers and promotions. A promo code
// (BackendState.promoCodes) gives its discount once per rider; the loyalty discount claimed in
// LoyaltyHandlers lands here too. A refused code is answered with its constraint and reason.
package stubserver

class DiscountsHandlers(private val state: BackendState) {

    /** A discount as the API sends it. */
    data class Discount(val id: String, val title: String, val subtitle: String?, val details: List<String>)

    fun register(routes: Routes) {
        routes.add("GET", "rider/api/v1/discounts") { list(it) }
        routes.add("POST", "rider/api/v1/discounts") { claim(it) }
    }

    private fun list(request: Request): Response {
        val user = state.userFor(request.bearer()) ?: return Response.error(401, "not signed in")
        return Response.data(mapOf("discounts" to state.discounts[user.id].orEmpty()))
    }

    private fun claim(request: Request): Response {
        val user = state.userFor(request.bearer()) ?: return Response.error(401, "not signed in")
        val code = request.json().get("code")?.asString?.trim()?.uppercase().orEmpty()
        val discount = state.promoCodes[code] ?: return refusal(422, "not_found", "The code $code does not exist")
        val held = state.discounts.getOrPut(user.id) { java.util.concurrent.CopyOnWriteArrayList() }
        if (held.any { it.id == discount.id }) return refusal(409, "already_used", "You already used the code $code")
        held.add(discount)
        return Response.noContent()
    }

    /** A refused code: the constraint it failed and the reason shown to the rider. */
    private fun refusal(status: Int, constraint: String, message: String) =
        Response.json(mapOf("constraint" to constraint, "message" to message), status)

    companion object {
        fun seed() = mapOf(
            "WELCOME5" to Discount("promo-welcome5", "5 € off", "Your next ride", listOf("One ride", "Minimum fare 8 €")),
            "SUMMER" to Discount("promo-summer", "15% off", "Rides in July", listOf("Three rides", "Up to 4 € each")),
        )
    }
}
