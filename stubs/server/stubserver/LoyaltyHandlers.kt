// Part of the backend stand-in (see StubServer): the loyalty programme. A rider's level comes from
// the journeys they finished (BackendState.finishedJourneys); what each level gives, the partners
// and the challenges are fixed here; what the rider claimed is kept in BackendState.loyalty, and a
// claimed level discount joins the rider's vouchers (BackendState.discounts).
package stubserver

import java.util.concurrent.ConcurrentHashMap

class LoyaltyHandlers(private val state: BackendState) {

    /** What one rider has claimed: the level discount and the partners' unique codes. */
    class Member {
        var discountClaimed = false
        val codes = ConcurrentHashMap<String, String>()
    }

    class Partner(val slug: String, val name: String, val type: String, val minLevel: Int, val alliance: Boolean = false)

    private class Challenge(val id: String, val title: String, val image: String, val rides: Int)

    fun register(routes: Routes) {
        routes.add("GET", "rider/api/v3/program") { member(it) { user -> status(user) } }
        routes.add("GET", "rider/api/v3/program/details") { member(it) { user -> details(user) } }
        routes.add("GET", "rider/api/v1/program/discount") { member(it) { user -> discount(user) } }
        routes.add("PUT", "rider/api/v1/program/discount") { member(it) { user -> claimDiscount(user) } }
        routes.add("GET", "rider/api/v1/program/alliances") { member(it) { user -> alliances(user) } }
        routes.add("GET", "rider/api/v1/program/partner/{slug}") { r -> member(r) { partnerDetail(it, r.params["slug"]!!, false) } }
        routes.add("GET", "rider/api/v1/program/alliance/{slug}") { r -> member(r) { partnerDetail(it, r.params["slug"]!!, true) } }
        routes.add("POST", "rider/api/v1/program/partner/{slug}/claim") { r -> member(r) { claimCode(it, r.params["slug"]!!, false) } }
        routes.add("POST", "rider/api/v1/program/partner/{slug}/code") { r -> member(r) { claimCode(it, r.params["slug"]!!, true) } }
        routes.add("GET", "rider/api/v1/program/challenges") { member(it) { user -> challenges(user) } }
        routes.add("GET", "rider/api/v1/program/challenges/{id}") { r -> member(r) { challengeDetails(it, r.params["id"]!!) } }
    }

    private fun member(request: Request, answer: (BackendState.User) -> Response): Response =
        state.userFor(request.bearer())?.let(answer) ?: Response.error(401, "not signed in")

    private fun rides(user: BackendState.User) = state.finishedJourneys.values.count { it.userId == user.id && it.endState == "drop off" }

    /** 0 bronze, 1 silver (5 rides), 2 gold (15 rides). */
    private fun level(user: BackendState.User) = GOALS.indexOfLast { rides(user) >= it }

    private fun benefits(level: Int) = BENEFITS.take(level + 1).flatten()

    private fun status(user: BackendState.User) =
        Response.json(mapOf("enabled" to true, "level" to LEVELS[level(user)], "benefits" to benefits(level(user))))

    private fun entry(slug: String) = mapOf("slug" to slug, "title" to slug.replace('_', ' ').replaceFirstChar { it.uppercase() }, "interactable" to true)

    private fun partnerEntry(p: Partner) = mapOf(
        "slug" to p.slug, "title" to p.name, "subtitle" to "From ${LEVELS[p.minLevel]}", "caption" to p.type,
        "logo" to "https://img.example/${p.slug}.png", "background_color" to "#1F3A93",
    )

    private fun details(user: BackendState.User): Response {
        val level = level(user)
        val rides = rides(user)
        val next = GOALS.getOrNull(level + 1)
        return Response.json(mapOf(
            "level" to LEVELS[level],
            "program_title" to "Loyalty programme",
            "title" to "You are ${LEVELS[level]}",
            "subtitle" to mapOf("text" to "$rides rides so far", "placeholders" to emptyList<Any>()),
            "next_challenge" to next?.let {
                mapOf(
                    "title" to "Reach ${LEVELS[level + 1]}",
                    "subtitle" to mapOf("text" to "${it - rides} rides to go", "placeholders" to emptyList<Any>()),
                    "goals" to GOALS.indices.map { i -> mapOf("level" to LEVELS[i], "goal" to GOALS[i], "goal_formatted" to "${GOALS[i]} rides") },
                    "progress" to rides,
                )
            },
            "partnerships_list" to PARTNERS.filter { !it.alliance && it.minLevel <= level }.map(::partnerEntry),
            "benefits" to mapOf("title" to "Your benefits", "list" to benefits(level).map(::entry)),
            "levels_benefits" to mapOf(
                "title" to "Benefits per level", "footer" to "Levels are reviewed every month",
                "levels" to LEVELS.indices.map { i -> mapOf("title" to LEVELS[i].replaceFirstChar { it.uppercase() }, "level" to LEVELS[i], "list" to benefits(i).map(::entry)) },
            ),
            "footer" to "Rides of the last 12 months count",
            "extra_challenges" to CHALLENGES.count { rides < it.rides }.takeIf { it > 0 }?.let {
                mapOf("image" to "https://img.example/challenges.png", "text" to mapOf("text" to "$it challenges to complete", "placeholders" to emptyList<Any>()))
            },
        ))
    }

    private fun discount(user: BackendState.User): Response {
        val level = level(user)
        if ("discount" !in benefits(level)) return Response.error(404, "no discount at this level")
        return Response.json(mapOf(
            "title" to "Your ${LEVELS[level]} discount",
            "claimed" to state.loyalty.getOrPut(user.id, ::Member).discountClaimed,
            "discount" to levelDiscount(level),
            "footer" to "Once a month",
            "action_text" to "Claim",
        ))
    }

    private fun levelDiscount(level: Int) =
        DiscountsHandlers.Discount("loyalty-${LEVELS[level]}", "${DISCOUNT_PERCENT[level]}% off", "On your next ride", listOf("One ride", "Up to 5 €"))

    private fun claimDiscount(user: BackendState.User): Response {
        if ("discount" !in benefits(level(user))) return Response.error(403, "no discount at this level")
        val member = state.loyalty.getOrPut(user.id, ::Member)
        if (member.discountClaimed) return Response.error(409, "discount already claimed")
        member.discountClaimed = true
        state.discounts.getOrPut(user.id) { java.util.concurrent.CopyOnWriteArrayList() }.add(levelDiscount(level(user)))
        return Response.noContent()
    }

    private fun alliances(user: BackendState.User): Response {
        val available = PARTNERS.filter { it.alliance && it.minLevel <= level(user) }
        return Response.json(mapOf(
            "title" to "Alliances", "subtitle" to "Offers of our partners",
            "list" to available.map(::partnerEntry),
            "empty_list_message" to "Reach ${LEVELS[1]} to unlock alliances",
        ))
    }

    private fun partner(user: BackendState.User, slug: String, alliance: Boolean) =
        PARTNERS.firstOrNull { it.slug == slug && it.alliance == alliance && it.minLevel <= level(user) }

    private fun partnerDetail(user: BackendState.User, slug: String, alliance: Boolean): Response {
        val p = partner(user, slug, alliance) ?: return Response.error(404, "no such partner")
        val code = state.loyalty[user.id]?.codes?.get(slug)
        return Response.json(mapOf(
            "logo" to "https://img.example/${p.slug}.png", "background_color" to "#1F3A93", "name" to p.name,
            "description" to "Offer of ${p.name}", "type" to p.type, "title" to p.name,
            "data" to if (p.type == "code_per_claim") code else "${p.slug.uppercase()}-CYD",
            "instructions" to "Show the code at ${p.name}",
            "action" to if (p.type != "code_per_claim") null else mapOf("text" to "Get my code", "enabled" to (code == null)),
            "tos" to mapOf("type" to "text", "data" to "One use per rider"),
            "unique_partner_code" to if (p.type != "code_per_claim") null else mapOf(
                "code" to code, "code_placeholder" to "XXXX-XXXX",
                "claim_action" to if (code == null) mapOf("label" to "Get my code") else null,
                "not_available_label" to "Already claimed",
            ),
        ))
    }

    /** A partner that gives a code per claim gives each rider one code, once. */
    private fun claimCode(user: BackendState.User, slug: String, answerCode: Boolean): Response {
        val p = partner(user, slug, false) ?: return Response.error(404, "no such partner")
        if (p.type != "code_per_claim") return Response.error(422, "this partner has no codes to claim")
        val member = state.loyalty.getOrPut(user.id, ::Member)
        if (member.codes.containsKey(slug)) return Response.error(409, "code already claimed")
        val code = "${slug.uppercase()}-${state.newId().take(8).uppercase()}"
        member.codes[slug] = code
        return if (answerCode) Response.json(mapOf("code" to code)) else Response.noContent()
    }

    private fun challenges(user: BackendState.User): Response {
        val rides = rides(user)
        val open = CHALLENGES.filter { rides < it.rides }
        return Response.json(mapOf(
            "title" to "Challenges", "description" to "Complete challenges to level up",
            "challenges" to open.map { mapOf("id" to it.id, "title" to it.title, "image" to it.image, "subtitle" to "$rides/${it.rides} rides", "subtitle_class" to "featured") },
            "empty_state" to mapOf("image" to "https://img.example/done.png", "description" to "No challenges left"),
        ))
    }

    private fun challengeDetails(user: BackendState.User, id: String): Response {
        val challenge = CHALLENGES.firstOrNull { it.id == id } ?: return Response.error(404, "no such challenge")
        val rides = rides(user)
        val steps = (1..challenge.rides).map { mapOf("title" to "Ride $it", "description" to "Finish ride $it", "completed" to (rides >= it)) }
        return Response.json(mapOf(
            "image" to challenge.image, "name" to challenge.title, "conversion_label" to "${challenge.rides} rides",
            "completed" to (rides >= challenge.rides), "steps" to steps,
            "actions" to if (rides >= challenge.rides) emptyList() else listOf(mapOf("id" to "ride", "label" to "Book a ride", "subclass" to "primary", "deeplink" to "cydaza:///home")),
        ))
    }

    companion object {
        val LEVELS = listOf("bronze", "silver", "gold")
        val GOALS = listOf(0, 5, 15)
        private val BENEFITS = listOf(listOf("credit"), listOf("discount", "partnerships"), listOf("alliances", "premium_support", "priority_pass"))
        private val DISCOUNT_PERCENT = listOf(0, 10, 20)
        val PARTNERS = listOf(
            Partner("cinema", "Cinema", "code", 1),
            Partner("coffee", "Coffee", "code_per_claim", 1),
            Partner("hotel", "Hotel", "link", 2, alliance = true),
            Partner("airline", "Airline", "discount", 1, alliance = true),
        )
        private val CHALLENGES = listOf(
            Challenge("first-ride", "Your first ride", "https://img.example/first.png", 1),
            Challenge("five-rides", "Five rides", "https://img.example/five.png", 5),
        )
    }
}
