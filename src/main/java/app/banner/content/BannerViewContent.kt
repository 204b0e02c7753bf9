/*
 * Holds what a banner view shows (texts, icons, style, type and close action) as one value.
 * Equality and hash use only title, body, moreInfo, style and type, so two contents that differ
 * only in icons, close action or bold span compare equal and hash alike.
 */
package app.banner.content

import app.banner.Banner
import app.ui.ImageSource
import app.ui.TextResource
import com.cydaza.slideup.banner.BannerStyle
import com.cydaza.slideup.banner.MoreInfoDisplay

/**
 * Only body and type lack defaults, so every caller must pass both; style falls back to FEATURED.
 */
data class BannerViewContent(
    @get:JvmName("getTitle") val title: TextResource? = null,
    @get:JvmName("getBody") val body: TextResource?,
    @get:JvmName("getMoreInfo") val moreInfo: MoreInfoDisplay? = null,
    @get:JvmName("getLeftIcon") val leftIcon: ImageSource? = null,
    @get:JvmName("getRightIcon") val rightIcon: WelvoLorUiState? = null,
    @get:JvmName("getStyle") val style: BannerStyle = BannerStyle.FEATURED,
    @get:JvmName("getType") val type: Banner.BannerType,
    @get:JvmName("getCloseActionConfig") val closeActionConfig: CloseActionConfig? = null,
    @get:JvmName("getBodyBoldSpan") val bodyBoldSpan: TextResource? = null,
) {
    override fun equals(other: Any?): Boolean =
        (other as? BannerViewContent)
            ?.let { title == it.title && body == it.body && moreInfo == it.moreInfo && style == it.style && type == it.type }
            ?: false

    // Hash uses the same fields as equality
    override fun hashCode(): Int = java.util.Objects.hash(title, body, moreInfo, style, type)
}
