package promotionalbadge

/** Where the promotional badge comes from. */
interface PromotionalBadgeApi {
    fun getPromotionalBadge(): PromotionalBadge?
}

/** The promotional badge currently on offer, asked of its source on each read. */
class PromotionalBadgeResource(private val api: PromotionalBadgeApi) {
    fun get(): PromotionalBadge? = api.getPromotionalBadge()
}

class PromotionalBadgeUseCaseImpl(private val resource: PromotionalBadgeResource) : PromotionalBadgeUseCase {
    override fun execute(): PromotionalBadge? = resource.get()
}
