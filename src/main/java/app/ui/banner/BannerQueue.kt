/*
 * Holds banners waiting to be shown and reports changes of the visible one to a listener.
 */
package app.ui.banner

import app.banner.Banner
import app.banner.content.BannerViewContent

interface BannerQueue {

    fun clear()

    fun setCallback(callback: BannerQueueListener)

    fun enqueue(banner: BannerViewContent)

    fun removeByType(type: Banner.BannerType)
}
