package promotionalbadge

/** The promotional badge shown on the home screen, if any: the link it opens and its tracking id. */
interface PromotionalBadgeUseCase {
    fun execute(): PromotionalBadge?
}

data class PromotionalBadge(val deeplink: String, val trackingId: String)
