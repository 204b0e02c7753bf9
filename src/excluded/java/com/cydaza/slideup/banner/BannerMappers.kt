/*
 * Converts domain banners and disclaimers into the two presentation models, BannerViewContent for
 * the inline banner view and FloatingBannerState for the floating banner. Each mapper takes a tap
 * callback from its caller and wraps it into the model's link or click action, so the model holds
 * no navigation of its own. Missing optional fields stay null in the result, except the floating
 * title, which falls back to an empty string.
 */
package com.cydaza.slideup.banner

import app.banner.Banner
import app.banner.BannerElementType
import app.banner.MoreInfo
import app.banner.content.BannerViewContent
import app.banner.content.CloseActionConfig
import app.journey.navigation.FloatingBannerState
import app.ui.toTextResource
import app.ui.toUrlSource
import com.cydaza.rider.domain.here.model.Disclaimer
import loyalty2.LoyaltyBanner

fun Banner.toBannerModel(linkAction: () -> Unit) = BannerViewContent(
    title = title?.toTextResource(),
    body = body?.toTextResource(),
    moreInfo = moreInfo?.run {
        // A TEXT display becomes a tappable text link; any other display type becomes an icon with
        // no resource id, so BannerView shows its default chevron.
        when (display) {
            BannerElementType.TEXT -> MoreInfoDisplay.TextDisplay(
                text = text.toTextResource(),
                action = { linkAction() }
            )

            else -> MoreInfoDisplay.IconDisplay(
                iconRes = null,
                action = { linkAction() }
            )
        }
    },
    leftIcon = icon?.toUrlSource(),
    style = BannerStyle.fromValue(style),
    type = type
)

/**
 * The title is kept only when a description also exists; without one the title moves into the
 * body, so title "A" with no description gives no title and body "A".
 */
fun Disclaimer.disclaimerToBannerModel(
    closeActionConfig: CloseActionConfig? = null,
    linkAction: (String) -> Unit = {}
) = BannerViewContent(
    title = title?.takeIf { description != null }?.toTextResource(),
    body = (description ?: title).toTextResource(),
    moreInfo = disclaimerMoreInfo?.let {
        // The callback receives the deeplink of the more-info entry, unlike the Banner mappers,
        // whose callback takes no argument.
        MoreInfoDisplay.TextDisplay(
            text = it.text.toTextResource(),
            action = { linkAction(it.deeplink) }
        )
    },
    leftIcon = iconUrl?.toUrlSource(),
    style = BannerStyle.FEATURED,
    type = Banner.Type.fromValue(type.value),
    closeActionConfig = closeActionConfig
)

/**
 * Icon displays yield null so the floating banner shows no action text; any other display yields
 * the text.
 */
fun MoreInfo.subtitleOf() =
    if (display == BannerElementType.ICON) null else text

/**
 * onClick is set only when more info exists; without it the floating banner gets a null click
 * handler.
 */
fun Banner.toBannerInfo(linkAction: () -> Unit) = FloatingBannerState(
    title = title ?: "",
    description = body,
    style = LoyaltyBanner.fromValue(style),
    leftImage = icon,
    onClick = moreInfo?.let { linkAction },
    actionText = moreInfo?.subtitleOf()
)
