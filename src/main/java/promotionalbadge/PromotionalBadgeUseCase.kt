package promotionalbadge

/** The promotional badge shown on the home screen, if any: the link it opens, its tracking id and its icon. */
interface PromotionalBadgeUseCase {
    fun execute(): PromotionalBadge?
}

data class PromotionalBadge(val deeplink: String, val trackingId: String, val icon: String)
