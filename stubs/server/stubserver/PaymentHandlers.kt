// Part of the backend stand-in (see StubServer): a rider's payment methods, credit and debt (the
// payments and wallet jobs). Card numbers are tokenised here as the card vault would do; no money
// moves. Each answer is worked out from the request and the rider's wallet below.
package stubserver

import java.util.concurrent.ConcurrentHashMap

class PaymentHandlers(private val state: BackendState) {

    data class Method(
        val id: String,
        val gatewayType: String,
        val title: String,
        var status: String = "valid",
        val editableByUser: Boolean = true,
        /** A card's issuer number (BIN), for the issuers that ask for strong customer authentication (BackendState.scaIssuers). */
        val bin: String? = null,
    )

    data class Movement(val id: String, val title: String, val cents: Long, val date: String)

    /** Google Pay where the riders are: offered or not, the cards and auth methods it takes, and the gateway that charges it. */
    data class GPayRegion(
        val enabled: Boolean,
        val authMethods: List<String>,
        val cardNetworks: List<String>,
        val gateway: String,
        val gatewayMerchantId: String,
        val merchantName: String,
    )

    /** What one rider holds: methods in the order added, the default, credit and debt (cents). */
    class Wallet {
        val methods = mutableListOf<Method>()
        var defaultId: String? = null
        var creditEnabled = true
        var creditCents = 0L
        var debtCents = 0L
        val walletId: String = java.util.UUID.randomUUID().toString()

        /** The asset-sharing (Kash) wallet: its balance and movements, newest first (cents). */
        var kashCents = 0L
        val movements = mutableListOf<Movement>()

        /** Payments waiting for strong customer authentication, by payment data: the step due. */
        val scaPayments = ConcurrentHashMap<String, String>()

        /** Journeys and recharges paid with a card whose issuer asks for authentication: the card's BIN, by payment data (the journey's id, the recharge's order id). */
        val scaOrders = ConcurrentHashMap<String, String>()
        /** Those whose payment the rider authenticated: they may be made (once). */
        val authorizedOrders: MutableSet<String> = ConcurrentHashMap.newKeySet()

        /** Refused with the device step when paid with [method] of an issuer that asks for authentication and not yet authenticated. */
        fun scaRefusal(state: BackendState, orderId: String, method: Method?): Response? {
            val bin = method?.bin?.takeIf { state.scaIssuers.containsKey(it) } ?: return null
            if (authorizedOrders.remove(orderId)) return null
            scaPayments[orderId] = "fingerprint"
            scaOrders[orderId] = bin
            return fingerprintRequired(orderId)
        }

        /** The popup offered with a gateway's option (title, link_text, items, icon, dismiss_button_text), by gateway. */
        val optionPopups = mutableMapOf<String, Map<String, Any>>()
    }

    fun register(routes: Routes) {
        routes.add("GET", "rider/api/v2/payment_methods") { withWallet(it) { w -> Response.data(methodsJson(w, it.query["use_case"])) } }
        routes.add("DELETE", "rider/api/v1/payment_methods/{id}") { withWallet(it) { w -> remove(it, w) } }
        routes.add("POST", "rider/api/v2/payment_methods/create") { withWallet(it) { w -> create(it, w) } }
        routes.add("GET", "rider/api/v1/payment_methods/new") { withWallet(it) { _ -> gatewayPage(it) } }
        routes.add("PUT", "rider/api/v1/payment_methods/confirm") { withWallet(it) { w -> confirm(it, w) } }
        routes.add("POST", "gateway/agreements/{id}") { withWallet(it) { w -> pageAnswer(it, w) } }
        routes.add("GET", "rider/api/v4/payment_method/options") { withWallet(it) { w -> options(w) } }
        routes.add("POST", "rider/api/v1/debt/collect") { withWallet(it) { w -> collectDebt(it, w) } }
        routes.add("GET", "rider/api/v1/credit") { withWallet(it) { w -> Response.json(creditJson(w)) } }
        routes.add("PUT", "rider/api/v1/credit") { withWallet(it) { w -> setCredit(it, w) } }
        routes.add("POST", "v1/payment_methods.json") { tokenise(it) }
        routes.add("GET", "asset-sharing/api/v1/wallet/movements") { withWallet(it) { w -> movements(it, w) } }
        routes.add("GET", "asset-sharing/api/v1/wallet/movements/{id}/receipt") { withWallet(it) { w -> receipt(it, w) } }
        routes.add("GET", "asset-sharing/api/v1/wallet/recharge_options") { withWallet(it) { w -> rechargeOptions(w) } }
        routes.add("POST", "asset-sharing/api/v1/wallet/recharge") { withWallet(it) { w -> recharge(it, w) } }
        routes.add("POST", "rider-cp/api/v1/payments/psd2/fingerprint") { withWallet(it) { w -> scaStep(it, w, "fingerprint") } }
        routes.add("POST", "rider-cp/api/v1/payments/psd2/challenge") { withWallet(it) { w -> scaStep(it, w, "challenge") } }
        routes.add("GET", "rider/api/v1/payment_methods/gpay/config") { withWallet(it) { _ -> gPayConfig() } }
        routes.add("PUT", "rider/api/v1/payment_methods/gpay") { withWallet(it) { w -> setGPay(it, w) } }
    }

    private fun withWallet(request: Request, answer: (Wallet) -> Response): Response {
        val user = state.userFor(request.bearer()) ?: return Response.error(401, "unauthorized")
        return answer(state.wallets.getOrPut(user.id) { Wallet() })
    }

    private fun methodJson(w: Wallet, m: Method) = mapOf(
        "id" to m.id, "name" to m.title, "title" to m.title, "gateway_type" to m.gatewayType,
        "status" to m.status, "is_default" to (m.id == w.defaultId), "editable_by_user" to m.editableByUser,
    )

    /** For paying a debt or recharging the wallet only methods that charge at once count: not cash (nor the wallet itself). */
    private fun methodsJson(w: Wallet, useCase: String?) =
        mapOf("payment_methods" to w.methods.filter { (useCase != "debt" && useCase != "kash_wallet") || it.gatewayType != "cash" }
            .filter { useCase != "kash_wallet" || it.gatewayType != "as_wallet" }.map { methodJson(w, it) })

    private fun add(w: Wallet, method: Method): Method {
        w.methods.add(method)
        // The first method a rider adds becomes the default.
        if (w.defaultId == null) w.defaultId = method.id
        return method
    }

    private fun remove(request: Request, w: Wallet): Response {
        val method = w.methods.firstOrNull { it.id == request.params["id"] } ?: return Response.error(404, "no such payment method")
        if (w.debtCents > 0 && w.methods.size == 1) return Response.error(422, "a payment method is needed while a debt is pending")
        w.methods.remove(method)
        if (w.defaultId == method.id) w.defaultId = w.methods.firstOrNull()?.id
        return Response.data(mapOf("payment_method" to methodJson(w, method)))
    }

    /** A card by its vault token, or a method of a gateway that needs no page (cash, wallet). */
    private fun create(request: Request, w: Wallet): Response {
        val body = request.json()
        val card = body.getAsJsonObject("credit_card")
        val method = if (card != null) {
            val token = card.get("token")?.asString ?: return Response.error(422, "card token required")
            val vaulted = cards[token] ?: return Response.error(422, "unknown card token")
            val added = Method(state.newId(), "spreedly", "${vaulted.first} •••• ${vaulted.second}")
            // A card whose issuer asks for strong customer authentication is added once the rider passed it.
            bins[token]?.takeIf { state.scaIssuers.containsKey(it) }?.let { return fingerprintRequired(w, added, it) }
            added
        } else {
            val gateway = body.get("gateway_type")?.asString ?: return Response.error(422, "gateway_type required")
            if (gateway !in DIRECT_GATEWAYS) return Response.error(422, "gateway $gateway needs its page")
            Method(state.newId(), gateway, titleOf(gateway))
        }
        add(w, method)
        return Response.data(mapOf("payment_method" to methodJson(w, method), "payment_methods" to listOf(methodJson(w, method))))
    }

    /** Refuses the card until the rider's device is fingerprinted: the 3DS2 step, with the directory server's key to encrypt the device's data. */
    private fun fingerprintRequired(w: Wallet, card: Method, bin: String): Response {
        val paymentData = state.newId()
        w.scaPayments[paymentData] = "fingerprint"
        scaCards[paymentData] = card to bin
        return fingerprintRequired(paymentData)
    }

    private fun gatewayPage(request: Request): Response {
        val gateway = request.query["gateway_type"] ?: return Response.error(422, "gateway_type required")
        val agreement = state.newId()
        pendingAgreements[agreement] = gateway
        val anchor = request.query["mobile_anchor"] ?: "action"
        return Response.json(mapOf("url" to "https://gateway.example/$gateway/agreements/$agreement#$anchor", "agreement_id" to agreement))
    }

    private fun confirm(request: Request, w: Wallet): Response {
        val body = request.json()
        val gateway = pendingAgreements.remove(body.get("agreement_id")?.asString ?: "") ?: return Response.error(422, "unknown agreement")
        if (body.get("code")?.asString.isNullOrBlank()) return Response.error(422, "the gateway gave no code")
        add(w, Method(state.newId(), gateway, titleOf(gateway)))
        return Response.noContent()
    }

    /**
     * The gateway's page (loaded with the rider's authorization) answered by the rider: approved,
     * the method is added at once; either way the page moves on to its success or cancel address.
     */
    private fun pageAnswer(request: Request, w: Wallet): Response {
        val gateway = pendingAgreements.remove(request.params["id"]) ?: return Response.error(422, "unknown agreement")
        val approved = request.json().get("approved")?.asBoolean == true
        if (approved) add(w, Method(state.newId(), gateway, titleOf(gateway)))
        return Response.json(mapOf("redirect_url" to "https://gateway.example/$gateway/${if (approved) "success" else "cancel"}"))
    }

    /** Gateways a rider can add; a rider in debt is offered cards only. */
    private fun options(w: Wallet): Response {
        val gateways = if (w.debtCents > 0) listOf("spreedly") else listOf("spreedly") + PAGE_GATEWAYS + DIRECT_GATEWAYS
        return Response.data(mapOf("options" to gateways.map {
            mapOf("id" to it, "gateway_type" to it, "name" to it, "title" to titleOf(it), "icon_url" to iconUrl(it), "needs_web" to (it in PAGE_GATEWAYS), "payment_method_popup" to w.optionPopups[it])
        }))
    }

    /** The region's Google Pay configuration; 404 where it has none. */
    private fun gPayConfig(): Response {
        val region = state.gPayRegion ?: return Response.error(404, "no Google Pay configuration in this region")
        return Response.data(mapOf("enabled" to region.enabled, "allowed_auth_methods" to region.authMethods, "allowed_card_networks" to region.cardNetworks))
    }

    /** Google Pay on: the rider's way to pay (added once); off: it is gone and the default falls back. */
    private fun setGPay(request: Request, w: Wallet): Response {
        val gPay = w.methods.firstOrNull { it.gatewayType == "gpay" }
        if (request.json().get("enabled")?.asBoolean == true) {
            w.defaultId = (gPay ?: add(w, Method(state.newId(), "gpay", titleOf("gpay")))).id
        } else if (gPay != null) {
            w.methods.remove(gPay)
            if (w.defaultId == gPay.id) w.defaultId = w.methods.firstOrNull()?.id
        }
        return Response.noContent()
    }

    private fun titleOf(gateway: String) = gateway.replace('_', ' ').replaceFirstChar { it.uppercase() }

    private fun collectDebt(request: Request, w: Wallet): Response {
        val id = request.json().get("payment_method_id")?.asString
        val method = w.methods.firstOrNull { it.id == id } ?: return Response.error(422, "no such payment method")
        if (method.status == "expired") return Response.error(422, "the payment method has expired")
        w.debtCents = 0
        return Response.noContent()
    }

    private fun creditJson(w: Wallet) = mapOf(
        "enabled" to w.creditEnabled, "amount" to w.creditCents, "currency" to "EUR",
        "amount_formatted" to "%d.%02d €".format(w.creditCents / 100, w.creditCents % 100),
        "should_display" to (w.creditCents > 0), "wallet_id" to w.walletId,
    )

    private fun setCredit(request: Request, w: Wallet): Response {
        w.creditEnabled = request.json().get("enabled")?.asBoolean ?: return Response.error(422, "enabled required")
        return Response.noContent()
    }

    /**
     * One authentication step of a payment: a device fingerprint, then the rider's answer to the
     * bank's challenge ("Y" when the rider passed it). A step out of turn or without a result refuses
     * the payment.
     */
    private fun scaStep(request: Request, w: Wallet, step: String): Response {
        val body = request.json()
        val paymentData = body.get("payment_data")?.asString ?: return Response.error(422, "payment_data required")
        val due = w.scaPayments[paymentData] ?: return Response.error(404, "no payment awaits authentication")
        val result = body.get("result")?.asString.orEmpty()
        val state = when {
            due != step || result.isBlank() -> "refused"
            // The issuer of a card waiting here may take the device's fingerprint alone (frictionless).
            step == "fingerprint" && (scaCards[paymentData]?.second ?: w.scaOrders[paymentData])?.let { this.state.scaIssuers[it] } == false -> "authorized"
            step == "fingerprint" -> "challenge_required"
            result == "Y" -> "authorized"
            else -> "refused"
        }
        if (state == "challenge_required") w.scaPayments[paymentData] = "challenge" else w.scaPayments.remove(paymentData)
        if (state != "challenge_required") scaCards.remove(paymentData)?.takeIf { state == "authorized" }?.let { add(w, it.first) }
        if (state == "authorized" && w.scaOrders.remove(paymentData) != null) w.authorizedOrders += paymentData
        val challenge = mapOf("acsTransID" to paymentData, "acsReferenceNumber" to DIRECTORY_SERVER_ID, "acsURL" to "https://acs.example/challenge",
            "messageVersion" to "2.1.0", "threeDSServerTransID" to paymentData)
        val action = if (state == "challenge_required") mapOf("payment_data" to paymentData, "token" to base64(Request.gson.toJson(challenge)), "type" to "threeDS2Challenge") else null
        return Response.data(mapOf("status" to state, "action" to action, "timeout" to 600))
    }

    /** The wallet's movements, PAGE_SIZE a page from page 1; the balance expires a year after the last recharge. */
    private fun movements(request: Request, w: Wallet): Response {
        val page = request.query["page"]?.toIntOrNull()?.takeIf { it >= 1 } ?: return Response.error(422, "page required")
        val pages = maxOf(1, (w.movements.size + PAGE_SIZE - 1) / PAGE_SIZE)
        val items = w.movements.drop((page - 1) * PAGE_SIZE).take(PAGE_SIZE)
        val expiry = w.movements.firstOrNull { it.cents > 0 }?.date?.let { API_TIME.format(java.time.Instant.parse(it).plus(java.time.Duration.ofDays(365))) }
        return Response.data(mapOf(
            "total_balance" to euros(w.kashCents), "expiry_date" to expiry, "current_page" to page, "total_pages" to pages,
            "movements" to items.map { mapOf("id" to it.id, "title" to it.title, "amount_formatted" to euros(it.cents), "date" to it.date) },
        ))
    }

    private fun receipt(request: Request, w: Wallet): Response {
        val movement = w.movements.firstOrNull { it.id == request.params["id"] } ?: return Response.error(404, "no such movement")
        return Response.data(mapOf("url" to "https://receipts.example/wallet/${w.walletId}/${movement.id}.pdf"))
    }

    private fun rechargeOptions(w: Wallet) = Response.data(mapOf(
        "balance" to euros(w.kashCents), "tos_url" to "https://legal.example/wallet-terms",
        "options" to RECHARGE_CENTS.map { mapOf("id" to "recharge-$it", "amount_formatted" to euros(it), "gift_text" to "+${euros(0)}", "price" to euros(it), "total_message" to euros(w.kashCents + it)) },
    ))

    /** Adds the option's amount, paid with one of the rider's methods (or Google Pay with its token). */
    private fun recharge(request: Request, w: Wallet): Response {
        val body = request.json()
        val cents = RECHARGE_CENTS.firstOrNull { "recharge-$it" == body.get("recharge_option_id")?.asString } ?: return Response.error(422, "unknown recharge option")
        val info = body.getAsJsonObject("payment_info") ?: return Response.error(422, "payment_info required")
        val methodId = info.getAsJsonObject("journeyPaymentMethod")?.get("id")?.asString
        val paidWithGPay = info.getAsJsonObject("gPayInfo")?.get("token")?.asString.isNullOrBlank().not()
        if (!paidWithGPay && w.methods.none { it.id == methodId && it.status != "expired" }) return Response.error(422, "no valid payment method")
        if (!paidWithGPay) body.get("order_id")?.asString?.let { w.scaRefusal(state, it, w.methods.firstOrNull { m -> m.id == methodId }) }?.let { return it }
        w.kashCents += cents
        w.movements.add(0, Movement(state.newId(), "Recharge", cents, API_TIME.format(java.time.Instant.now())))
        return Response.data(mapOf("balance" to euros(w.kashCents)))
    }

    /** The card vault: keeps the brand and last four digits of a valid card under a new token. */
    private fun tokenise(request: Request): Response {
        if (request.query["environment_key"].isNullOrBlank()) return Response.error(401, "environment key required")
        val card = request.json().getAsJsonObject("payment_method")?.getAsJsonObject("credit_card")
            ?: return Response.error(422, "credit_card required")
        val number = card.get("number")?.asString?.filter(Char::isDigit).orEmpty()
        if (number.length !in 12..19 || !luhn(number)) return Response.json(mapOf("error" to mapOf("attribute" to "number", "message" to "is invalid")), 422)
        val brand = when (number.first()) { '4' -> "visa"; '5' -> "master"; '3' -> "american_express"; else -> "card" }
        val token = state.newId()
        cards[token] = brand to number.takeLast(4)
        bins[token] = number.take(6)
        return Response.json(mapOf("transaction" to mapOf("succeeded" to true, "payment_method" to mapOf("token" to token, "card_type" to brand, "last_four_digits" to number.takeLast(4)))))
    }

    private fun luhn(number: String) = number.reversed().mapIndexed { i, c ->
        val d = c.digitToInt()
        if (i % 2 == 1) (d * 2).let { if (it > 9) it - 9 else it } else d
    }.sum() % 10 == 0

    private val cards = ConcurrentHashMap<String, Pair<String, String>>()
    private val pendingAgreements = ConcurrentHashMap<String, String>()
    /** The issuer's number (BIN, the first six digits) of each vaulted card, by token. */
    private val bins = ConcurrentHashMap<String, String>()
    /** Cards waiting for strong customer authentication, with their BIN, by payment data. */
    private val scaCards = ConcurrentHashMap<String, Pair<Method, String>>()

    companion object {
        /** The refusal of a payment whose device step is due (a card added, or a journey paid with it, see JourneyRequestHandlers). */
        fun fingerprintRequired(paymentData: String): Response {
            val token = base64(Request.gson.toJson(mapOf("directoryServerId" to DIRECTORY_SERVER_ID, "directoryServerPublicKey" to base64(directoryServerKey),
                "threeDSServerTransID" to paymentData, "threeDSMessageVersion" to "2.1.0")))
            val action = mapOf("payment_data" to paymentData, "token" to token, "type" to "threeDS2Fingerprint", "payment_method_type" to "scheme")
            return Response.data(mapOf("errors" to listOf(mapOf("code" to "psd2_fingerprint_required", "message" to "the card's issuer asks for authentication")),
                "detail" to mapOf("attributes" to mapOf("fields" to emptyList<String>(), "action" to action, "timeout" to 600))), 422)
        }

        /** An amount in cents as the app shows prices ("10.05 €"). */
        fun euros(cents: Long) = (if (cents < 0) "-" else "") + "%d.%02d €".format(Math.abs(cents) / 100, Math.abs(cents) % 100)

        /** A gateway's icon, as its payment option shows it. */
        fun iconUrl(gateway: String) = "https://icons.example/$gateway.png"

        fun base64(text: String): String = java.util.Base64.getEncoder().encodeToString(text.toByteArray())

        /** The directory server's public key (a JWK), as 3DS2 SDKs take it to encrypt the device's data. */
        private val directoryServerKey: String by lazy {
            val key = java.security.KeyPairGenerator.getInstance("RSA").apply { initialize(2048) }.generateKeyPair().public as java.security.interfaces.RSAPublicKey
            val url = java.util.Base64.getUrlEncoder().withoutPadding()
            fun unsigned(n: java.math.BigInteger) = n.toByteArray().let { if (it[0] == 0.toByte()) it.copyOfRange(1, it.size) else it }
            Request.gson.toJson(mapOf("kty" to "RSA", "e" to url.encodeToString(unsigned(key.publicExponent)), "n" to url.encodeToString(unsigned(key.modulus))))
        }

        val PAGE_GATEWAYS = listOf("paypal", "mercadopago_argentina")
        val DIRECT_GATEWAYS = listOf("cash", "as_wallet", "gpay")
        val RECHARGE_CENTS = listOf(1000L, 2000L, 5000L)
        const val PAGE_SIZE = 10
        const val DIRECTORY_SERVER_ID = "F000000001"
        /** Times as the API writes them: UTC with milliseconds. */
        val API_TIME: java.time.format.DateTimeFormatter =
            java.time.format.DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'").withZone(java.time.ZoneOffset.UTC)
    }
}
