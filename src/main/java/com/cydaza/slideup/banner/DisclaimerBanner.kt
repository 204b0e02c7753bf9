package com.cydaza.slideup.banner

import app.banner.Banner
import app.banner.content.BannerViewContent
import app.ui.TextResource
import com.cydaza.rider.domain.here.model.Disclaimer

/** The journey's disclaimer as a banner: its title and text, and its more-info link handed to [onLinkClick]. */
fun Disclaimer.toBannerContent(onLinkClick: (String) -> Unit): BannerViewContent =
    BannerViewContent(
        title = title?.let { TextResource(it) },
        body = description?.let { TextResource(it) },
        moreInfo = disclaimerMoreInfo?.let { url -> MoreInfoDisplay.IconDisplay(action = { onLinkClick(url) }) },
        type = Banner.BannerType.entries.firstOrNull { it.value == type } ?: Banner.BannerType.NONE,
    )
