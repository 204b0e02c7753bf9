package com.cydaza.slideup.banner

import app.banner.Banner
import app.banner.content.BannerViewContent
import app.journey.navigation.FloatingBannerState
import app.ui.ImageSource
import app.ui.TextResource
import loyalty2.LoyaltyBanner

/** A banner as the sheet's banner view shows it; a tap on its link runs [onClick]. */
fun Banner.toBannerViewContent(onClick: () -> Unit) = BannerViewContent(
    title = title?.let(::TextResource),
    body = body?.let(::TextResource),
    moreInfo = moreInfo?.let { MoreInfoDisplay.TextDisplay(TextResource(it.text), onClick) },
    leftIcon = icon?.let(ImageSource::UrlSource),
    style = BannerStyle.fromValue(style.value),
    type = type,
)

/** A loyalty banner floating over the map; a tap runs [onClick]. */
fun Banner.toFloatingBanner(onClick: () -> Unit) = FloatingBannerState(
    style = LoyaltyBanner.fromStyle(style),
    title = title.orEmpty(),
    description = body,
    leftImage = icon,
    onClick = onClick,
)
