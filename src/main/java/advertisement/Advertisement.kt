package advertisement

/** A banner ad as the screens hand it on: its campaign flattened, every text optional. */
data class Advertisement(
    val id: String?,
    val key: String,
    val type: BannerTypeDto,
    val campaignId: String?,
    val campaignSlug: String?,
    val imageUrl: String?,
    val description: String?,
    val cta: String?,
    val interactiveAction: InteractiveActionDto?,
    val campaignExternal: Boolean
) {
    /** The banner's names as its store and its events read them: the screen it was served for (its key), its campaign, creative and slug. */
    val screen: String get() = key
    val segmentName: String? get() = campaignId
    val placement: String? get() = id
    val campaign: String? get() = campaignSlug
    val interactive: Boolean? get() = interactiveAction != null

    enum class BannerTypeDto { NORMAL, WIDE }

    data class InteractiveActionDto(val type: String, val content: ActionContentDto?)

    data class ActionContentDto(
        val imageUrl: String?,
        val header: String,
        val attributedText: String?,
        val externalLink: ExternalLinkDto?
    )

    data class ExternalLinkDto(val url: String, val title: String)
}
