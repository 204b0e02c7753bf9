/*
 * Converts advertisement DTOs to domain BannerAd values and back. Each direction maps nested
 * interactive actions, action content and external links field by field, and keeps a null at every
 * nullable level. Going from DTO to domain, null campaign id, slug, image URL and id become empty
 * strings. Going back, those empty strings are written as given, so a DTO with campaignId = null
 * returns with campaignId = "".
 */
package app.advertisement.mapping

import com.cydaza.rider.domain.ads.AdvertisementConfiguration.BannerAd
import com.cydaza.rider.domain.ads.AdvertisementConfiguration.BannerType
import com.cydaza.rider.domain.ads.AdvertisementConfiguration.Campaign

import advertisement.Advertisement
import advertisement.Advertisement.ActionContentDto
import advertisement.Advertisement.ExternalLinkDto
import advertisement.Advertisement.InteractiveActionDto

/**
 * A null content stays null and a null externalLink stays null, so a partial action survives the
 * mapping without invented defaults.
 */
fun InteractiveActionDto.toInteractiveAction(): BannerAd.InteractiveAction {
    return BannerAd.InteractiveAction(
        type = type,
        content = content?.let { content ->
            BannerAd.ActionContent(
                imageUrl = content.imageUrl,
                header = content.header,
                attributedText = content.attributedText,
                externalLink = content.externalLink?.let {
                    BannerAd.ExternalLink(it.url, it.title)
                }
            )
        }
    )
}

/**
 * This mirrors toInteractiveAction field by field, so the two are inverses for every value they
 * can hold.
 */
fun BannerAd.InteractiveAction.toInteractiveActionDto(): InteractiveActionDto {
    return InteractiveActionDto(
        type = type,
        content = content?.let { content ->
            ActionContentDto(
                imageUrl = content.imageUrl,
                header = content.header,
                attributedText = content.attributedText,
                externalLink = content.externalLink?.let {
                    ExternalLinkDto(it.url, it.title)
                }
            )
        }
    )
}

/**
 * Only campaignId, campaignSlug, imageUrl and id are defaulted to "". The fields key, description,
 * cta and campaignExternal are copied as they are.
 */
fun Advertisement.toBannerAd(): BannerAd = BannerAd(
    campaign = Campaign(
        id = campaignId ?: "",
        external = campaignExternal,
        slug = campaignSlug ?: ""
    ),
    key = key,
    type = type.toBannerType(),
    imageUrl = imageUrl ?: "",
    description = description,
    cta = cta,
    id = id ?: "",
    interactiveAction = interactiveAction?.toInteractiveAction()
)

/**
 * Campaign fields are flattened back into campaignId, campaignSlug and campaignExternal on the
 * DTO.
 */
fun BannerAd.toBannerAdDto(): Advertisement {
    return Advertisement(
        id = id,
        key = key,
        type = type.toBannerTypeDto(),
        campaignId = campaign.id,
        campaignSlug = campaign.slug,
        imageUrl = imageUrl,
        description = description,
        cta = cta,
        interactiveAction = interactiveAction?.toInteractiveActionDto(),
        campaignExternal = campaign.external
    )
}

// Anything other than WIDE is treated as a normal banner.
fun Advertisement.BannerTypeDto.toBannerType() = when (this) {
    Advertisement.BannerTypeDto.WIDE -> BannerType.WIDE
    else -> BannerType.NORMAL
}

/**
 * Every value other than WIDE becomes NORMAL. Together with toBannerType, this means WIDE and
 * NORMAL round-trip unchanged, and any other DTO value ends up as NORMAL.
 */
fun BannerType.toBannerTypeDto() = when (this) {
    BannerType.WIDE -> Advertisement.BannerTypeDto.WIDE
    else -> Advertisement.BannerTypeDto.NORMAL
}
